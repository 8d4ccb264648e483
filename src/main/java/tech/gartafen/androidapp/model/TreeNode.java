/*
 * Tree of named nodes, each with an id, an integer image value and a list of children of the same
 * type.
 */
package tech.gartafen.androidapp.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TreeNode {

    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("image")
    private int image;

    @SerializedName("child")
    private List<TreeNode> children;

    /**
     * Used when Gson fills the object; if "child" is missing, children stays null rather than
     * empty.
     */
    public TreeNode() {}

    public TreeNode(int id, String name, int image) {
        this.id = id;
        this.name = name;
        this.image = image;
        // A fresh mutable list, so a leaf built this way can take children later through
        // getChildren().add.
        children = new ArrayList<>();
    }

    public TreeNode(int id, String name, int image, List<TreeNode> children) {
        this.id = id;
        this.name = name;
        this.image = image;
        // Stores the caller's list itself, so later changes to that list show up in this node;
        // getChildren likewise returns the stored list.
        this.children = children;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getImage() {
        return image;
    }

    public List<TreeNode> getChildren() {
        return children;
    }
}
