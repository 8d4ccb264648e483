/*
 * Feeds a two-level expandable menu from a list of TreeNode groups; each group's getChildren()
 * list gives the second level. setGroups swaps the list and tells the view to redraw, and every
 * count, lookup and id is then read from that list by position. Group rows show a name, a
 * Glide-loaded icon and a caret. Child rows show only a name.
 */
package tech.gartafen.androidapp.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.model.TreeNode;

public class MenuExpandableListAdapter extends BaseExpandableListAdapter {
    private Context context;
    /**
     * Starts empty, so all counts are zero until setGroups is called. The list passed in is kept
     * by reference, not copied.
     */
    private List<TreeNode> groups;

    public MenuExpandableListAdapter(Context context) {
        this.context = context;
        groups = new ArrayList<>();
    }

    /**
     * Replaces the whole list and calls notifyDataSetChanged so the list view asks again for
     * counts and rows.
     */
    public void setGroups(List<TreeNode> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getChildren().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getChildren().get(childPosition).getId();
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {

        TreeNode child = (TreeNode) getChild(groupPosition, childPosition);

        // A recycled row is reused as it is; only a new row is inflated from the sub-menu layout.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.adapter_main_sub_menu, null);
        }

        TextView submenuTXT = (TextView) convertView.findViewById(R.id.submenuTXT);
        submenuTXT.setText(child.getName());
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).getChildren().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groups.get(groupPosition).getId();
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        TreeNode group = (TreeNode) getGroup(groupPosition);

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.adapter_main_header_menu, null);
        }

        TextView headerTXT = (TextView) convertView.findViewById(R.id.headerTXT);
        ImageView iconIV = (ImageView) convertView.findViewById(R.id.iconIV);
        ImageView carretIV = (ImageView) convertView.findViewById(R.id.carretIV);
        headerTXT.setText(group.getName());
        // The icon skips the memory cache and keeps the source image in the disk cache, so each
        // bind decodes it again rather than reusing a bitmap held in memory.
        Glide.with(context).load(group.getImage()).dontAnimate().crossFade().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(iconIV);

        // A childless group gets an INVISIBLE caret rather than GONE, so the row keeps the caret's
        // space.
        if (group.getChildren().size() > 0) {
            carretIV.setVisibility(View.VISIBLE);
        } else carretIV.setVisibility(View.INVISIBLE);
        // An expanded group shows the caret turned 180 degrees and a collapsed one 0. The angle is
        // set on every bind because a recycled row may still carry the other angle.
        int rotationAngle = isExpanded ? 180 : 0;
        carretIV.setRotation(rotationAngle);

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
