/*
 * Looks up the title, content, author and date text views of an announcement row and stores them
 * in the holder, which here is a plain object rather than a RecyclerView holder.
 */
package tech.gartafen.androidapp.android.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.gartafen.androidapp.R;

public class AnnouncementAdapter$ViewHolder_ViewBinding implements Unbinder {

    private AnnouncementAdapter.ViewHolder target;

    public AnnouncementAdapter$ViewHolder_ViewBinding(AnnouncementAdapter.ViewHolder target, View source) {
        this.target = target;

        target.nameTXT = Utils.findRequiredViewAsType(source, R.id.nameTXT, "field 'nameTXT'", TextView.class);
        target.descriptionTXT = Utils.findRequiredViewAsType(source, R.id.descriptionTXT, "field 'descriptionTXT'", TextView.class);
        target.authorTXT = Utils.findRequiredViewAsType(source, R.id.authorTXT, "field 'authorTXT'", TextView.class);
        target.dateTXT = Utils.findRequiredViewAsType(source, R.id.dateTXT, "field 'dateTXT'", TextView.class);
    }

    /**
     * After the first call the stored holder is null, so a repeat call throws, and the cleared
     * fields no longer keep the row views reachable from the holder.
     */
    @Override public void unbind() {
        AnnouncementAdapter.ViewHolder target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nameTXT = null;
        target.descriptionTXT = null;
        target.authorTXT = null;
        target.dateTXT = null;
    }
}
