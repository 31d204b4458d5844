/*
 * Shows the shared settings fragment under a settings title, with the navigation drawer locked
 * closed on every resume.
 */
package com.braverex.poly.catclient.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;

import com.google.analytics.tracking.android.EasyTracker;
import com.hetatech.android.core.uiutils.AbstractActivity;
import com.braverex.poly.catclient.DrawableRes;
import com.braverex.poly.catclient.ViewIds;
import com.braverex.poly.catclient.StringIds;
import com.dradato.polydata.ui.fragment.SettingsFragment;

public class SettingsActivity extends AbstractActivity {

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
        // The fragment receives the apply and cancel button drawable ids under the keys
        // "APPLY_IMAGE" and "CANCEL_IMAGE".
        Fragment result = new SettingsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("APPLY_IMAGE", DrawableRes.apply);
        bundle.putInt("CANCEL_IMAGE", DrawableRes.cancel);
        result.setArguments(bundle);
        return result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The title is set after super.onCreate, once the superclass has built the screen.
        setTitle(StringIds.settings);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Locking on resume keeps the inherited drawer from being opened by a swipe on this
        // screen.
        DrawerLayout drawer = (DrawerLayout) findViewById(ViewIds.drawer_layout);
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }
}
