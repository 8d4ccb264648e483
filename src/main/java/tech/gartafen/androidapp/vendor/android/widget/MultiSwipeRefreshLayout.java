/*
 * Decides whether a pull-to-refresh may start by asking the registered children, found by id,
 * whether any can scroll up. Until children are registered, the layout keeps SwipeRefreshLayout's
 * own check.
 */
package tech.gartafen.androidapp.vendor.android.widget;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;

/**
 * A SwipeRefreshLayout whose pull starts only when none of the swipeable children (given by id)
 * can scroll up.
 */
public class MultiSwipeRefreshLayout extends SwipeRefreshLayout {

    private View[] swipeableChildren;

    public MultiSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeableChildren(int... ids) {
        // Ids are looked up once, at call time, so this must run after the children exist. An id
        // that is not found leaves a null entry, which canChildScrollUp skips.
        swipeableChildren = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            swipeableChildren[i] = findViewById(ids[i]);
        }
    }

    @Override
    public boolean canChildScrollUp() {
        if (swipeableChildren == null) return super.canChildScrollUp();
        for (View view : swipeableChildren) {
            // Direction -1 means scrolling up, and hidden children are ignored. If no child can
            // scroll, or the id list was empty, the result is false and the pull may start.
            if (view != null && view.isShown() && ViewCompat.canScrollVertically(view, -1)) return true;
        }
        return false;
    }
}
