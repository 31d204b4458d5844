/*
 * Shows gallery documents as a list whose rows carry the title and image count, and opens the
 * tapped gallery through the host activity. The base list fragment builds the view and calls
 * renderDocumentToView for each row, while this class adds only the click handling and the row
 * text.
 */
package com.braverex.poly.catclient.gallery;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.braverex.poly.catclient.CatClientSettings;
import com.braverex.poly.catclient.ViewIds;
import com.braverex.poly.catclient.activity.DocumentOpener;
import com.dradato.polydata.data.Document;
import com.dradato.polydata.ui.fragment.GalleryListFragment;

public class GalleryInfoFragment extends GalleryListFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);

        ListView listView = (ListView) v.findViewById(ViewIds.listView);

        // The host activity has to implement DocumentOpener, or the cast fails on the first tap;
        // position i indexes straight into the base class's documentList.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Document doc = documentList.get(i);
                ((DocumentOpener) getActivity()).openDocument(doc);
            }
        });
        return v;
    }

    @Override
    protected void renderDocumentToView(Document doc, View v) {
        TextView title = (TextView) v.findViewById(ViewIds.gallery_title);
        String galleryTitle = "" + doc.get(CatClientSettings.getInstance().getTitleKey());
        // Html.fromHtml decodes markup and entities, so "Tom &amp; Jerry" shows as "Tom & Jerry",
        // and the "" prefix keeps only the plain text.
        title.setText("" + Html.fromHtml(galleryTitle));
        // A document without the count key shows "Images: null", because concatenating a null
        // gives the text "null".
        String imageCount = "" + doc.get(CatClientSettings.getInstance().getCountKey());

        TextView galInfo = (TextView) v.findViewById(ViewIds.gallery_info);
        galInfo.setText("Images: " + imageCount);
    }
}
