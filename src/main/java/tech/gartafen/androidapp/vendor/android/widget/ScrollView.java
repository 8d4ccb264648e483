/*
 * Holds ObservableRecyclerView, a RecyclerView with only the constructor that layout inflation
 * calls. Layouts name it through the outer class.
 */
package tech.gartafen.androidapp.vendor.android.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * Scrolling views; in layouts, ScrollView$ObservableRecyclerView.
 */
public class ScrollView {

    public static class ObservableRecyclerView extends RecyclerView {

        public ObservableRecyclerView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
    }
}
