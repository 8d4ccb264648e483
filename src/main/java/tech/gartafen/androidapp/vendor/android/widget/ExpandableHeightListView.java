/*
 * A list view that, when expanded, measures to the height of all its rows rather than scrolling
 * itself. setExpanded switches the mode, and onMeasure reads the flag on each pass.
 */
package tech.gartafen.androidapp.vendor.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * A ListView that, when expanded, takes the height of all its rows (for use inside a scroll view). It starts
 * expanded, as every layout puts it in a scroll view.
 */
public class ExpandableHeightListView extends ListView {

    /**
     * Starts true, unlike the grid, so the list is expanded without any call.
     */
    private boolean expanded = true;

    public ExpandableHeightListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        // The flag is read only in onMeasure, so without requestLayout a change would wait for
        // some unrelated layout.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (expanded) {
            // AT_MOST with the largest size a measure spec can carry lets the list measure every
            // row instead of a clipped window.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(View.MEASURED_SIZE_MASK, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
