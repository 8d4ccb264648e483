/*
 * Assigns the five views of an achievement row holder from the row layout: two texts, an image, a
 * progress bar and a progress caption. It also nulls them all on unbind. The binding remembers its
 * holder only until unbind, which clears that reference first, so a second call throws instead of
 * clearing twice.
 */
package tech.gartafen.androidapp.android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tech.gartafen.androidapp.R;

public class AchievementRecycleViewAdapter$ViewHolder_ViewBinding implements Unbinder {

    private AchievementRecycleViewAdapter.ViewHolder target;

    public AchievementRecycleViewAdapter$ViewHolder_ViewBinding(AchievementRecycleViewAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the quoted field if the id is absent or the view
        // has a different type.
        target.titleTXT = Utils.findRequiredViewAsType(source, R.id.titleTXT, "field 'titleTXT'", TextView.class);
        target.descriptionTXT = Utils.findRequiredViewAsType(source, R.id.descriptionTXT, "field 'descriptionTXT'", TextView.class);
        target.achievementIV = Utils.findRequiredViewAsType(source, R.id.achievementIV, "field 'achievementIV'", ImageView.class);
        target.achievementPB = Utils.findRequiredViewAsType(source, R.id.achievementPB, "field 'achievementPB'", ProgressBar.class);
        target.progressTXT = Utils.findRequiredViewAsType(source, R.id.progressTXT, "field 'progressTXT'", TextView.class);
    }

    @Override public void unbind() {
        AchievementRecycleViewAdapter.ViewHolder target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTXT = null;
        target.descriptionTXT = null;
        target.achievementIV = null;
        target.achievementPB = null;
        target.progressTXT = null;
    }
}
