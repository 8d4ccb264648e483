package tech.gartafen.androidapp.android.adapter;

import android.support.v4.a.i;
import android.support.v4.a.n;
import android.support.v4.a.s;

import java.util.ArrayList;
import java.util.List;

public class FragmentListAdapter extends s {
    /**
     * Pages keep the order addFragment was called in; index i maps straight to the list, and an
     * index past the end throws.
     */
    private List<i> fragments;

    public FragmentListAdapter(n fm) {
        super(fm);
        fragments = new ArrayList<>();
    }

    @Override
    public i a(int i) {
        return fragments.get(i);
    }

    public void addFragment(i fragment) {
        fragments.add(fragment);
    }

    @Override
    public int b() {
        return fragments.size();
    }

}
