/*
 * Fragment that inflates the grid layout and sets the StaggeredGridView's column count from its
 * arguments; callers fill the grid through getStaggeredGridView.
 */
package com.dradato.polydata.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.braverex.poly.catclient.LayoutIds;
import com.braverex.poly.catclient.ViewIds;
import com.origamilabs.library.views.StaggeredGridView;

/**
 * A staggered grid; its column count comes from the "columens" argument.
 */
public class GridFragment extends Fragment {

    private StaggeredGridView staggeredGridView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.grid, container, false);
        staggeredGridView = (StaggeredGridView) view.findViewById(ViewIds.staggeredGridView);
        // Arguments must be set before the view is built, under the key spelled "columens"; if the
        // key is missing, getInt returns 0.
        staggeredGridView.setColumnCount(getArguments().getInt("columens"));
        return view;
    }

    /**
     * Returns null until onCreateView has run.
     */
    public StaggeredGridView getStaggeredGridView() {
        return staggeredGridView;
    }
}
