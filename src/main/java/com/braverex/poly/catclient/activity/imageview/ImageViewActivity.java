/*
 * Shows one document's image in an ImageViewFragment that receives the document through its
 * arguments. Menu features come from the shared settings. The main menu gets the launcher icon and
 * every other menu icon is 0, while lifecycle hooks track analytics, lock the drawer closed and
 * show ads.
 */
package com.braverex.poly.catclient.activity.imageview;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;

import com.google.analytics.tracking.android.EasyTracker;
import com.braverex.msutils.AdsManager;
import com.braverex.poly.catclient.CatClientSettings;
import com.braverex.poly.catclient.DrawableRes;
import com.braverex.poly.catclient.ViewIds;
import com.dradato.polydata.data.Document;
import com.dradato.polydata.ui.activity.AbstractImageViewActivity;
import com.dradato.polydata.ui.fragment.ImageViewFragment;

import java.util.List;

public class ImageViewActivity extends AbstractImageViewActivity {

    @Override
    public void onStart() {
        super.onStart();
        EasyTracker.getInstance().activityStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EasyTracker.getInstance().activityStop(this);
    }

    @Override
    public List<MenuFeatures> getMenuFeatures() {
        return CatClientSettings.getInstance().getMenuFeatures();
    }

    @Override
    protected int getMainMenuIcon() {
        return DrawableRes.ic_launcher;
    }

    @Override
    protected int getDownloadMenuIcon() {
        // 0 is also returned for the favorites, refresh, rate and comments icons; what the base
        // class does with 0 is decided there.
        return 0;
    }

    @Override
    protected int getAddFavoritesIcon() {
        return 0;
    }

    @Override
    protected int getRemoveFromFavoritesIcon() {
        return 0;
    }

    @Override
    protected int getRefreshIcon() {
        return 0;
    }

    @Override
    protected int getRateIcon() {
        return 0;
    }

    @Override
    protected int getCommentsIcon() {
        return 0;
    }

    @Override
    protected void doRefresh() {
        // Assumes the content fragment is the ImageViewFragment made by buildContentFragment; a
        // fragment of any other type fails the cast.
        ImageViewFragment imgFragment = (ImageViewFragment) findContentFragment();
        imgFragment.refresh();
    }

    @Override
    public Fragment buildContentFragment() {
        ImageViewFragment imageViewFragment = new ImageViewFragment();
        Document doc = getDoc();
        Bundle fragmentArguments = new Bundle();
        // Passing the document in the arguments bundle keeps it available if Android recreates the
        // fragment.
        fragmentArguments.putParcelable("doc_key", doc);
        imageViewFragment.setArguments(fragmentArguments);
        return imageViewFragment;
    }

    @Override
    protected void onResume() {
        super.onResume();
        final DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(ViewIds.drawer_layout);
        // The drawer is locked closed on each resume so it cannot be swiped open over the image.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        AdsManager.getInstance().showAds(this, ViewIds.adsLayout);

    }
}
