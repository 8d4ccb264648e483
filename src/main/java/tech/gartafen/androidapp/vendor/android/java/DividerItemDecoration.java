/*
 * Item decoration for lists with a linear layout. getItemOffsets reserves dividerHeight pixels
 * after each item, below it for VERTICAL and to its right otherwise, and onDraw paints the theme
 * divider into that gap for every visible child.
 */
package tech.gartafen.androidapp.vendor.android.java;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Puts the theme's list divider, dividerHeight pixels thick, between the items of a list.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;
    private final int orientation;
    private int dividerHeight;

    public DividerItemDecoration(Context context, int orientation) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        divider = a.getDrawable(0);
        a.recycle();
        this.orientation = orientation;
        // A drawable without an intrinsic height reports -1, so max raises it to 1. With no
        // divider in the theme, 1 pixel is still reserved but nothing is drawn.
        dividerHeight = divider != null ? Math.max(divider.getIntrinsicHeight(), 1) : 1;
    }

    /**
     * Returns this for chaining; the new height is used both for the reserved gap and for the
     * drawn bounds.
     */
    public DividerItemDecoration setDividerHeight(int dividerHeight) {
        this.dividerHeight = dividerHeight;
        return this;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) outRect.set(0, 0, 0, dividerHeight);
        else outRect.set(0, 0, dividerHeight, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) return;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation == LinearLayoutManager.VERTICAL) {
                // Spans the list width inside its padding, from the child's bottom down by
                // dividerHeight; for example, a child ending at y=120 with height 2 fills y 120 to
                // 122.
                divider.setBounds(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(), child.getBottom() + dividerHeight);
            } else {
                divider.setBounds(child.getRight(), parent.getPaddingTop(), child.getRight() + dividerHeight, parent.getHeight() - parent.getPaddingBottom());
            }
            divider.draw(c);
        }
    }
}
