/*
 * Shows the main menu with its drawer locked and, when online, loads the category list that the
 * browse screens use. On resume it first checks connectivity. Offline, it shows a dialog whose
 * only button finishes the activity. Online, and with no categories yet held by BrowseActivity, a
 * worker thread fetches them, shows the title-bar spinner while it runs, and stores a cleaned,
 * sorted list through BrowseActivity.setCategories.
 */
package com.braverex.poly.catclient.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.hetatech.android.core.uiutils.AbstractActivity;
import com.braverex.core.PolyDataManager;
import com.braverex.msutils.AdsManager;
import com.braverex.msutils.NetworkUtils;
import com.braverex.poly.catclient.ViewIds;
import com.braverex.poly.catclient.gallery.MainMenuFragment;
import com.braverex.poly.catclient.StringIds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MenuActivity extends AbstractActivity {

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
        return true;
    }

    @Override
    public Fragment buildContentFragment() {
        return new MainMenuFragment();
    }

    @Override
    protected void onResume() {
        super.onResume();
        DrawerLayout drawer = (DrawerLayout) findViewById(ViewIds.drawer_layout);
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        if (!NetworkUtils.getInstance().isConnectedToInternet()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(StringIds.internet_connection_required)
                    .setCancelable(false)
                    .setPositiveButton(StringIds.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            finish();
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
        } else {
            // The spinner starts hidden; only the fetch below turns it on.
            setSupportProgressBarIndeterminateVisibility(false);

            // make a call to server and get all categories
            if (BrowseActivity.getCategories().isEmpty()) {
                new Thread() {
                    @Override
                    public void run() {
                        // Spinner changes are posted to the UI thread because this code runs on a
                        // worker thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                setSupportProgressBarIndeterminateVisibility(true);
                            }
                        });
                        try {
                            List<String> categories = PolyDataManager.getInstance().getPolyDataClient().getCategories();
                            // A null result shows a toast and continues with an empty list, which
                            // keeps the drawer disabled in BrowseActivity.
                            if (categories == null) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(getApplicationContext(), "Failed to get categories... check network", Toast.LENGTH_SHORT).show();
                                    }
                                });
                                categories = new ArrayList<String>();
                            }
                            // List.remove(Object) drops only the first empty name. Example: ["b",
                            // "", "a"] becomes ["a", "b"] after sorting.
                            categories.remove("");
                            Collections.sort(categories); // alphabeticaly sorted
                            BrowseActivity.setCategories(categories);
                        } finally {
                            // The finally block hides the spinner even when the fetch throws.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    setSupportProgressBarIndeterminateVisibility(false);
                                }
                            });
                        }
                    }
                }.start();
            }
        }

        AdsManager.getInstance().showAds(this, ViewIds.adsLayout);
    }
}
