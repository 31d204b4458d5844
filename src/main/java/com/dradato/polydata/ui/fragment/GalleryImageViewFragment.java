/*
 * Abstract fragment that inflates the image_view layout and passes its ImageView, with the URL a
 * subclass gives through getImageUrl, to Utils.loadImage, which downloads off the UI thread.
 * showImage and refresh read the imageView set in onCreateView, so they work only after that call
 * has run.
 */
package com.dradato.polydata.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.hetatech.android.core.utils.Utils;
import com.braverex.poly.catclient.LayoutIds;
import com.braverex.poly.catclient.ViewIds;
import com.dradato.polydata.data.Document;
import com.dradato.polydata.ui.activity.AbstractImageViewActivity;

/**
 * Shows the image at getImageUrl() of the host AbstractImageViewActivity's document.
 */
public abstract class GalleryImageViewFragment extends Fragment {

    private ImageView imageView;

    protected abstract String getImageUrl();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.image_view, container, false);
        imageView = (ImageView) view.findViewById(ViewIds.imageView);
        showImage();
        return view;
    }

    public Document getDoc() {
        // The cast holds only while the host is an AbstractImageViewActivity; any other host
        // throws ClassCastException.
        return ((AbstractImageViewActivity) getActivity()).getDoc();
    }

    public void showImage() {
        Utils.loadImage(imageView, getImageUrl());
    }

    public void refresh() {
        showImage();
    }
}
