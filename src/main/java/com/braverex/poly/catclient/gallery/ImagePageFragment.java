/*
 * Returns the address of the image the host activity reports as current, picked by that position
 * from the URL list in the document.
 */
package com.braverex.poly.catclient.gallery;

import com.braverex.poly.catclient.CatClientSettings;
import com.dradato.polydata.ui.activity.AbstractGalleryImageViewActivity;
import com.dradato.polydata.ui.fragment.GalleryImageViewFragment;

import java.util.List;

public class ImagePageFragment extends GalleryImageViewFragment {
    @Override
    protected String getImageUrl() {
        AbstractGalleryImageViewActivity holderActivity = (AbstractGalleryImageViewActivity) getActivity();
        int position = holderActivity.getCurrentImage();
        // The position must lie inside the list, or get throws IndexOutOfBoundsException.
        String url = "" + ((List) getDoc().get(CatClientSettings.getInstance().getUrlsKey())).get(position);
        return url;
    }
}
