/*
 * Fragment that loads the cover image of a Document, passed as the "doc_key" parcelable argument,
 * into its ImageView, using the cover key from CatClientSettings.
 */
package com.dradato.polydata.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.hetatech.android.core.utils.Utils;
import com.braverex.poly.catclient.CatClientSettings;
import com.braverex.poly.catclient.LayoutIds;
import com.braverex.poly.catclient.ViewIds;
import com.dradato.polydata.data.Document;

/**
 * Shows the cover image of the document in the "doc_key" argument.
 */
public class ImageViewFragment extends Fragment {

    private ImageView imageView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.image_view, container, false);
        imageView = (ImageView) view.findViewById(ViewIds.imageView);
        refresh();
        return view;
    }

    public void refresh() {
        Document doc = getArguments().getParcelable("doc_key");
        // The empty-string concatenation turns a missing cover value into the text "null", and
        // that text becomes the URL to load.
        Utils.loadImage(imageView, "" + doc.get(CatClientSettings.getInstance().getCoverKey()));
    }
}
