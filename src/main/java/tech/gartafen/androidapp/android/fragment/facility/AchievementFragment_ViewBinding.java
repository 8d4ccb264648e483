/*
 * Connects the achievement fragment's list field to its view in the layout and clears it on
 * unbind.
 */
package tech.gartafen.androidapp.android.fragment.facility;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.vendor.android.base.fragment.BaseFragment_ViewBinding;

public class AchievementFragment_ViewBinding extends BaseFragment_ViewBinding {
    private AchievementFragment target;

    public AchievementFragment_ViewBinding(AchievementFragment target, View source) {
        super(target, source);

        this.target = target;

        // Required lookup with a type check; the layout must have achievementRV as a RecyclerView.
        target.achievementRV = Utils.findRequiredViewAsType(source, R.id.achievementRV, "field 'achievementRV'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AchievementFragment target = this.target;
        // Unbinding twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.achievementRV = null;

        super.unbind();
    }
}
