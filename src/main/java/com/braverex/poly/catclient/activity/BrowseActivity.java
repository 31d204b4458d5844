/*
 * Shows a page of documents as a list or an image grid, driven by an integer mode from the
 * launching intent: 0 browses the shared news navigator by category, 1 browses it by tag, and 10
 * and 20 page through a static document list that setStaticDocuments must set beforehand. onCreate
 * fixes the navigator, drawer and navigation flags before calling the superclass. onResume wires
 * the category drawer, whose picks reload the shared navigator on a worker thread. reloadUI then
 * pushes currentPageList into whichever fragment buildContentFragment made, and openDocument
 * fetches a full document off the UI thread and opens it in the image viewer.
 */
package com.braverex.poly.catclient.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.hetatech.android.core.uiutils.LoadingDialog;
import com.braverex.core.PolyDataManager;
import com.braverex.msutils.AdsManager;
import com.braverex.msutils.NetworkUtils;
import com.braverex.poly.catclient.CatClientSettings;
import com.braverex.poly.catclient.DisplayMode;
import com.braverex.poly.catclient.DrawableRes;
import com.braverex.poly.catclient.StringIds;
import com.braverex.poly.catclient.ViewIds;
import com.braverex.poly.catclient.activity.imageview.GalleryImageViewActivity;
import com.braverex.poly.catclient.gallery.GalleryInfoFragment;
import com.braverex.poly.catclient.gallery.ImageGridFragment;
import com.dradato.polydata.data.Document;
import com.dradato.polydata.data.DocumentList;
import com.dradato.polydata.navigator.NavigatorWithBackend;
import com.dradato.polydata.navigator.NewNavigator;
import com.dradato.polydata.navigator.StaticListNavigator;
import com.dradato.polydata.ui.activity.AbstractGalleryNavigationActivity;

import java.util.ArrayList;
import java.util.List;

public class BrowseActivity extends AbstractGalleryNavigationActivity implements DocumentOpener {

    /**
     * Shared by every instance and set only through setStaticDocuments; modes 10 and 20 page
     * through it, so it must be set before such a screen is created.
     */
    private static DocumentList staticDocuments = new DocumentList();
    /**
     * Category names for the drawer, filled by MenuActivity through setCategories; while the list
     * is empty the drawer stays disabled.
     */
    private static List<String> categories = new ArrayList<String>();

    protected DrawerLayout drawerLayout;
    protected ActionBarDrawerToggle drawerToggle = null;

    /**
     * Launch mode from the intent extra "mode". Any value other than 0, 1, 10 or 20 gets an empty
     * title, no drawer, no navigation controls and the shared navigator set up as in mode 0.
     */
    private int mode = 0;
    /**
     * Ends up true only for mode 0 with a non-empty category list; it gates the home button, the
     * toggle callbacks and the drawer lock.
     */
    private boolean drawerEnabled = true;
    private boolean navigationEnabled = true;

    /**
     * Either a StaticListNavigator over staticDocuments or the NewNavigator shared through
     * PolyDataManager; the superclass reads it through getNavigator.
     */
    private NavigatorWithBackend navigator;

    /**
     * Picks the fragment from the global display mode setting. reloadUI later casts the found
     * fragment by the same setting, so the two must agree. Grid mode passes 3 columns under the
     * key "columens".
     */
    @Override
    public Fragment buildContentFragment() {
        Fragment contentFragment;
        if (CatClientSettings.getInstance().getMode() == DisplayMode.LIST) {
            contentFragment = new GalleryInfoFragment();
        } else {
            contentFragment = new ImageGridFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("columens", 3);
            contentFragment.setArguments(bundle);
        }
        return contentFragment;
    }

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
    protected void onCreate(Bundle savedInstanceState) {
        // The intent extras must be present. Example: mode 1 gives drawerEnabled false and
        // navigationEnabled true, while mode 10 gives both false.
        mode = getIntent().getExtras().getInt("mode");

        if (mode == 0) {
            drawerEnabled = true;
        } else {
            drawerEnabled = false;
        }

        if (mode == 0 || mode == 1) {
            navigationEnabled = true;
        } else {
            navigationEnabled = false;
        }

        // Modes 10 and 20 read from staticDocuments rather than from the shared navigator,
        // together with the configured poly data client.
        if (mode == 10 || mode == 20) {
            navigator = new StaticListNavigator(staticDocuments, CatClientSettings.getInstance().getPolyDataClient());
        } else {
            // Modes 1 and 0 share the single NewNavigator held by PolyDataManager. It is always
            // set to the screen's tag (mode 1) and the configured page size, as a restore may
            // follow a killed process and so meet a fresh navigator. Only a fresh start resets
            // it to the first page, so the current position survives recreation.
            if (mode == 1) {
                NewNavigator tagListNavigator = PolyDataManager.getInstance().getNewNavigator();
                String tag = getIntent().getExtras().getString("tag");
                tagListNavigator.setTag(tag);
                if (savedInstanceState == null) {
                    tagListNavigator.startOver();
                }
                tagListNavigator.setItemPerPage(CatClientSettings.getInstance().getPageSize());
                navigator = tagListNavigator;
            } else {
                NewNavigator newsNavigator = PolyDataManager.getInstance().getNewNavigator();
                if (savedInstanceState == null) {
                    // A fresh news screen clears any tag left by an earlier mode 1 screen, since
                    // both modes use one navigator.
                    newsNavigator.setTag(null);
                    newsNavigator.startOver();
                }
                newsNavigator.setItemPerPage(CatClientSettings.getInstance().getPageSize());
                navigator = newsNavigator;
            }
        }

        // disable drawer in case of missing categories
        if (getCategories().isEmpty()) {
            drawerEnabled = false;
        }
        // Called only after the navigator and all flags are final.
        super.onCreate(savedInstanceState);

        switch (mode) {
            case 0:
                // Mode 0 titles the screen with the shared navigator's category, falling back to
                // the new_title string when the category is null or empty.
                String category = PolyDataManager.getInstance().getNewNavigator().getCategory();
                if (category == null || category.isEmpty()) {
                    setTitle(StringIds.new_title);
                } else {
                    setTitle(category);
                }
                break;
            case 1:
                //from specific tag
                setTitle(PolyDataManager.getInstance().getNewNavigator().getTag());
                break;
            case 10:
                //top rated
                setTitle(getString(StringIds.top_rated));
                break;
            case 20:
                //favorites
                setTitle(getString(StringIds.favorites));
                break;
            default:
                setTitle("");
        }


        // Only a usable drawer gets the home button that the toggle turns into its open control.
        if (drawerEnabled) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Looked up again on every resume, and the toggle is rebuilt against it, so each resume
        // installs a fresh drawer listener.
        drawerLayout = (DrawerLayout) findViewById(ViewIds.drawer_layout);

        if (!drawerEnabled) {
            // lock drawer
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }

        // The toggle first exists in onResume. On first creation onPostCreate runs before
        // onResume, which is why it and the other callers check the toggle for null.
        drawerToggle = new ActionBarDrawerToggle(
                this,
                drawerLayout,
                DrawableRes.ic_drawer,
                StringIds.drawer_open,
                StringIds.drawer_close
        );

        drawerLayout.setDrawerListener(drawerToggle);
        drawerToggle.syncState();

        // Without a connection, a non-cancelable dialog offers only OK, which finishes this
        // screen; the rest of onResume still runs in the meantime.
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
        }

        // fill in drawer list
        ListView drawerList = (ListView) findViewById(ViewIds.drawerList);
        // The list is filled in every mode, though the drawer stays locked closed whenever
        // drawerEnabled is false.
        drawerList.setAdapter(new ArrayAdapter<String>(
                this,
                android.R.layout.simple_list_item_1,
                getCategories()));
        drawerList.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                drawerLayout.closeDrawer(Gravity.START);
                final String category = getCategories().get(position);
                setTitle(category);
                LoadingDialog.show(BrowseActivity.this, "Loading...");
                new Thread() {
                    @Override
                    public void run() {
                        PolyDataManager.getInstance().getNewNavigator().setCategory(category);
                        PolyDataManager.getInstance().getNewNavigator().clearCachedDocs();
                        PolyDataManager.getInstance().getNewNavigator().startOver();
                        PolyDataManager.getInstance().getNewNavigator().nextPage();
                        // In mode 0, getNavigator returns that same shared navigator, so this
                        // reads the page just loaded.
                        currentPageList = getNavigator().getCurrentPageDocs();
                        LoadingDialog.hide();
                        reloadUI();
                    }
                }.start();
            }
        });

        // Ads are placed into the adsLayout view on each resume.
        AdsManager.getInstance().showAds(this, ViewIds.adsLayout);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle consumes the home button press to open or close the drawer; any other item,
        // or any press with no drawer, falls through to the superclass.
        if (drawerEnabled && drawerToggle != null) {
            if (drawerToggle.onOptionsItemSelected(item)) {
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Sync the toggle state after onRestoreInstanceState has occurred.
        if (drawerEnabled && drawerToggle != null) {
            drawerToggle.syncState();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Pass any configuration change to the drawer toggle
        if (drawerEnabled && drawerToggle != null) {
            drawerToggle.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void openDocument(final Document document) {
        // The chosen document is fetched again by id on a worker thread, and the result is handled
        // back on the UI thread.
        LoadingDialog.show(BrowseActivity.this, "Loading...");
        new Thread() {
            @Override
            public void run() {
                try {
                    final Document fullDoc = PolyDataManager.getInstance().getPolyDataClient().getDoc(document.getId());
                    runOnUiThread(
                            new Runnable() {
                                @Override
                                public void run() {
                                    // A null result from getDoc shows a short toast and stays on
                                    // this screen.
                                    if (fullDoc == null) {
                                        Toast.makeText(getApplicationContext(), "Failed to get details...", Toast.LENGTH_SHORT).show();
                                    } else {
                                        Intent intent = new Intent(BrowseActivity.this, GalleryImageViewActivity.class);
                                        Bundle bundle = new Bundle();
                                        // The viewer receives the full document as a parcelable
                                        // under the key "doc".
                                        bundle.putParcelable("doc", fullDoc);
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                    }
                                }
                            }
                    );
                } finally {
                    // The loading dialog is hidden whether the fetch returns or throws.
                    LoadingDialog.hide();
                }
            }
        }.start();
    }

    @Override
    public NavigatorWithBackend getNavigator() {
        return navigator;
    }

    @Override
    protected void reloadUI() {
        runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        if (CatClientSettings.getInstance().getMode() == DisplayMode.LIST) {
                            GalleryInfoFragment galleryInfoFragment = (GalleryInfoFragment) findContentFragment();
                            galleryInfoFragment.displayList(currentPageList);
                        } else {
                            ImageGridFragment imageGridFragment = (ImageGridFragment) findContentFragment();
                            imageGridFragment.setDocuments(currentPageList);
                        }
                    }
                }
        );
    }

    @Override
    protected boolean enableNavigationControls() {
        return navigationEnabled;
    }

    @Override
    protected int getBackImageResource() {
        return DrawableRes.back;
    }

    @Override
    protected int getNextImageResource() {
        return DrawableRes.next;
    }

    @Override
    protected int getLoaderImageItemResource() {
        return DrawableRes.loading;
    }

    /**
     * Must be called before launching mode 10 or 20, because onCreate builds the static navigator
     * from this field.
     */
    public static void setStaticDocuments(DocumentList staticDocs) {
        BrowseActivity.staticDocuments = staticDocs;
    }

    /**
     * Returns the shared list itself, not a copy; onCreate, the drawer adapter and the item click
     * listener all read it.
     */
    public static List<String> getCategories() {
        return categories;
    }

    /**
     * Replaces the shared list reference; each BrowseActivity screen reads it at create and resume
     * time.
     */
    public static void setCategories(List<String> categories) {
        BrowseActivity.categories = categories;
    }
}
