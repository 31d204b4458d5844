/*
 * Shows image documents as thumbnails in a staggered grid and opens the tapped one through the
 * host activity. onCreateView builds the grid and its ThumbnailAdapter, and setDocuments later
 * swaps in a new list. setDocuments needs that adapter, so it must run after onCreateView. A
 * scroll position saved on each tap is shared by all instances and reapplied whenever a new list
 * arrives.
 */
package com.braverex.poly.catclient.gallery;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.braverex.poly.catclient.CatClientSettings;
import com.braverex.poly.catclient.DrawableRes;
import com.braverex.poly.catclient.LayoutIds;
import com.braverex.poly.catclient.ViewIds;
import com.braverex.poly.catclient.activity.DocumentOpener;
import com.origamilabs.library.views.StaggeredGridView;
import com.origamilabs.library.views.StaggeredGridView.OnItemClickListener;
import com.dradato.polydata.data.Document;
import com.dradato.polydata.data.DocumentList;
import com.dradato.polydata.ui.fragment.GridFragment;

/**
 * Fragment to display collection of images in staggered grid
 */
public class ImageGridFragment extends GridFragment {

    /**
     * Static, so it outlives each fragment and is shared by all of them; it is set on every tap
     * and nothing in this class clears it.
     */
    static Parcelable scrollState = null;

    /**
     * Starts empty so the adapter and the click handler have a list before setDocuments runs.
     */
    protected DocumentList documents = new DocumentList();

    protected ThumbnailAdapter adapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        StaggeredGridView gridView = (StaggeredGridView) view.findViewById(ViewIds.staggeredGridView);

        gridView.setItemMargin(5); // set the GridView margin


        gridView
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(StaggeredGridView parent, View view, int position, long id) {
                        // The position is saved before the new screen opens so that setDocuments
                        // can restore it. The lookup below reads the documents field at tap time,
                        // which is the list last passed to setDocuments.
                        scrollState = parent.onSaveInstanceState();

                        Document document = documents.get(position);
                        DocumentOpener opener = (DocumentOpener) getActivity();
                        opener.openDocument(document);
                    }
                });

        adapter = new ThumbnailAdapter(CatClientSettings.getInstance().getContext(), documents, LayoutIds.image_grid_item,
                ViewIds.imageView, DrawableRes.loading);

        gridView.setAdapter(adapter);

        return view;
    }

    public void setDocuments(DocumentList documents) {
        this.documents = documents;
        // The adapter gets the same list the click handler reads, so tap positions and shown
        // thumbnails stay in step.
        adapter.setImages(documents);
        adapter.notifyDataSetChanged();

        StaggeredGridView gridView = getStaggeredGridView();
        // With no tap yet, the grid keeps its own position.
        if (scrollState != null) {
            gridView.onRestoreInstanceState(scrollState);
        }
    }
}
