/*
 * Adds gallery stepping to the image-view activity. The content fragment comes from
 * createImageViewFragment. The Back and Next action items move currentImage within the URL list
 * that the document stores under the settings' URLs key, and then ask the fragment to redraw. The
 * title is set from the document once the base set-up is done.
 */
package com.dradato.polydata.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.view.Menu;
import android.view.MenuItem;

import com.braverex.poly.catclient.CatClientSettings;
import com.dradato.polydata.ui.fragment.GalleryImageViewFragment;

import java.util.List;

/**
 * Steps through the document's image URLs; currentImage is the one shown.
 */
public abstract class AbstractGalleryImageViewActivity extends AbstractImageViewActivity {

    /**
     * These ids are kept apart from the base class's feature ids, which start at 2000, so both
     * sets of items share one menu without clashing.
     */
    private static final int BACK_ITEM_ID = 3001;
    private static final int NEXT_ITEM_ID = 3002;

    protected int currentImage = 0;

    public int getCurrentImage() {
        return currentImage;
    }

    public abstract GalleryImageViewFragment createImageViewFragment();

    protected abstract void setTitleFromDoc();

    protected abstract int getBackImageResource();

    protected abstract int getNextImageResource();

    @Override
    public Fragment buildContentFragment() {
        return createImageViewFragment();
    }

    public GalleryImageViewFragment getGalleryImageViewFragment() {
        return (GalleryImageViewFragment) findContentFragment();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleFromDoc();
    }

    protected void back() {
        // On the first image nothing changes and nothing redraws.
        if (currentImage > 0) {
            currentImage--;
            getGalleryImageViewFragment().showImage();
        }
    }

    protected void next() {
        List urls = (List) getDoc().get(CatClientSettings.getInstance().getUrlsKey());
        // Example: with 3 URLs, currentImage moves 0, 1, 2 and then stays at 2. The value must be
        // a List, and it is read again from the document on each click.
        if (currentImage < urls.size() - 1) {
            currentImage++;
            getGalleryImageViewFragment().showImage();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuItem backItem = menu.add(Menu.NONE, BACK_ITEM_ID, Menu.NONE, "Back");
        backItem.setIcon(getBackImageResource());
        MenuItemCompat.setShowAsAction(backItem, MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
        MenuItem nextItem = menu.add(Menu.NONE, NEXT_ITEM_ID, Menu.NONE, "Next");
        nextItem.setIcon(getNextImageResource());
        MenuItemCompat.setShowAsAction(nextItem, MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
        // The base call adds the document's feature items after these two.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == BACK_ITEM_ID) {
            back();
            return true;
        }
        if (item.getItemId() == NEXT_ITEM_ID) {
            next();
            return true;
        }
        // Other ids go to the base class, which handles the home button and the feature items.
        return super.onOptionsItemSelected(item);
    }
}
