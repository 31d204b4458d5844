/*
 * Shows the tag list carried in the launching intent, with the navigation drawer locked closed and
 * ads shown on each resume.
 */
package com.braverex.poly.catclient.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;

import com.google.analytics.tracking.android.EasyTracker;
import com.hetatech.android.core.uiutils.AbstractActivity;
import com.hetatech.android.core.uiutils.AdsHelper;
import com.braverex.poly.catclient.gallery.TagListFragment;
import com.braverex.poly.catclient.ViewIds;
import com.dradato.polydata.data.DocumentList;

public class TagListActivity extends AbstractActivity {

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
    protected boolean enableInfiniteLoading() {
        return false;
    }

    @Override
    public Fragment buildContentFragment() {
        Fragment result = new TagListFragment();
        // The caller must put a DocumentList parcelable under "tag_list"; it is passed on to the
        // fragment's arguments under the same key.
        DocumentList docs = getIntent().getExtras().getParcelable("tag_list");
        Bundle bundle = new Bundle();
        bundle.putParcelable("tag_list", docs);
        result.setArguments(bundle);
        return result;
    }

    @Override
    protected void onResume() {
        super.onResume();
        DrawerLayout drawer = (DrawerLayout) findViewById(ViewIds.drawer_layout);
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        // Ads here go through AdsHelper, not the AdsManager that the browse and menu screens use.
        AdsHelper.getInstance().showAds(this, ViewIds.adsLayout);
    }
}
