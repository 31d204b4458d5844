/*
 * Shows a document's images one at a time from the URL list stored in the document under the
 * settings' URLs key, with the inherited currentImage index as the shared position. next and back
 * move that index and then rebuild the title as "[position/total] title". doDownloadImage saves
 * the image at the current index on a worker thread and reports back on the UI thread. In random
 * mode a dice menu item loads another random document, and lifecycle hooks lock the drawer, show
 * ads and track analytics.
 */
package com.braverex.poly.catclient.activity.imageview;

import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.DrawerLayout;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.hetatech.android.core.uiutils.AdsHelper;
import com.hetatech.android.core.uiutils.ProgressUtils;
import com.hetatech.android.core.utils.Utils;
import com.braverex.poly.catclient.CatClientSettings;
import com.braverex.poly.catclient.DrawableRes;
import com.braverex.poly.catclient.ViewIds;
import com.braverex.poly.catclient.gallery.ImagePageFragment;
import com.dradato.polydata.PolyAppCore;
import com.dradato.polydata.data.Document;
import com.dradato.polydata.ui.activity.AbstractGalleryImageViewActivity;
import com.dradato.polydata.ui.activity.AbstractImageViewActivity;
import com.dradato.polydata.ui.fragment.GalleryImageViewFragment;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class GalleryImageViewActivity extends AbstractGalleryImageViewActivity {

    @Override
    public List<AbstractImageViewActivity.MenuFeatures> getMenuFeatures() {
        return CatClientSettings.getInstance().getMenuFeatures();
    }

    @Override
    protected void doRefresh() {
        getGalleryImageViewFragment().refresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Locking on every resume keeps the drawer from being swiped open while images are shown,
        // also after returning from another screen.
        final DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(ViewIds.drawer_layout);
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        AdsHelper.getInstance().showAds(this, ViewIds.adsLayout);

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
    public boolean onCreateOptionsMenu(Menu menu) {
        // in random mode a dice item loads another random document
        if (getIntent().getExtras().getBoolean("isRandom")){
            // The empty title means only the dice icon shows, and it is placed in the action bar
            // rather than the overflow menu.
            MenuItem menuItem = menu.add("");
            menuItem.setIcon(DrawableRes.dices);
            MenuItemCompat.setShowAsAction(menuItem, MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
            menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    CatClientSettings.getInstance().loadRandomDocument(GalleryImageViewActivity.this, true);
                    return true;
                }
            });
        }
        // The dice item is added first and the base menu's result is returned unchanged; under
        // Android's rules a false result keeps the menu hidden.
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    protected void setTitleFromDoc() {
        List<String> imgs = (List<String>) getDoc().get(CatClientSettings.getInstance().getUrlsKey());
        // currentImage is zero-based, so index 2 with five URLs gives a title starting "[3/5] ".
        // The document title is parsed as HTML, and "" + turns a missing title into the text null.
        setTitle("[" + (currentImage + 1) + "/" + imgs.size() + "] " + Html.fromHtml("" + getDoc().get(CatClientSettings.getInstance().getTitleKey())));
    }


    @Override
    protected void back() {
        // The base class moves the index; the title is rebuilt only afterwards so that it shows
        // the new position.
        super.back();
        setTitleFromDoc();
    }

    @Override
    protected void next() {
        List<String> imgs = (List<String>) getDoc().get(CatClientSettings.getInstance().getUrlsKey());
        // This stays on the last image: with four URLs and currentImage 3, the test 3 < 3 fails
        // and nothing moves, but the title is still rebuilt.
        if (currentImage < imgs.size() - 1) {
            currentImage++;
            getGalleryImageViewFragment().showImage();
        }
        setTitleFromDoc();

    }

    @Override
    protected void doDownloadImage() {
        // Network and file work run off the UI thread. The message field carries the outcome from
        // this thread to the UI runnable below.
        Thread download = new Thread() {
            String message = "";
            @Override
            public void run() {
                Document doc = getDoc();
                // one folder per document, named after its title
                String folderForSave = PolyAppCore.getInstance().getSavePath() + "/" + ("" + Html.fromHtml("" + doc.get(CatClientSettings.getInstance().getTitleKey()))).replace("/", "");
                // Slashes were stripped from the title so it stays a single folder under the save
                // path. mkdirs also creates missing parent folders, and its result is not checked.
                new File(folderForSave).mkdirs();

                ProgressUtils.showProgress(GalleryImageViewActivity.this,"Downloading...");
                try {
                    // Waits 100 ms after the progress indicator is shown; an interrupt only ends
                    // the wait early.
                    Thread.sleep(100);
                } catch (InterruptedException e) {

                }
                // The index is read when the thread reaches this line, not when the download was
                // requested.
                String urlToDl = ""+(((List<String>) getDoc().get(CatClientSettings.getInstance().getUrlsKey())).get(currentImage));
                // Files are named by one-based position: the first image, with extension jpg,
                // becomes 1.jpg.
                String imgName = ((currentImage + 1) + "." + Utils.getExtension(urlToDl));
                String fullpath = folderForSave + "/" + imgName;
                try {
                    // createNewFile returns false and leaves an existing file alone, so
                    // downloading the same image again targets the same path.
                    new File(fullpath).createNewFile();
                    Utils.saveUrl(fullpath,urlToDl);
                    message = "Image downloaded into "+fullpath;
                } catch (IOException e) {
                    e.printStackTrace();
                    message = "Download failed...";
                }
                // Hiding the progress indicator and showing the toast must happen on the UI
                // thread, so they are posted through runOnUiThread.
                GalleryImageViewActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ProgressUtils.hideProgress();
                        Toast.makeText(GalleryImageViewActivity.this.getApplicationContext(),message,Toast.LENGTH_SHORT).show();
                    }
                });
            }
        };
        download.start();
    }

    @Override
    public GalleryImageViewFragment createImageViewFragment() {
        return new ImagePageFragment();
    }

    /**
     * Each icon getter hands the base class one of this app's drawables for its menu and
     * navigation buttons.
     */
    @Override
    protected int getMainMenuIcon() {
        return DrawableRes.menu;
    }

    @Override
    protected int getDownloadMenuIcon() {
        return DrawableRes.download;
    }

    @Override
    protected int getAddFavoritesIcon() {
        return DrawableRes.favorites_add;
    }

    @Override
    protected int getRemoveFromFavoritesIcon() {
        return DrawableRes.favorites_delete;
    }
    @Override
    protected int getRefreshIcon() {
        return DrawableRes.refresh;
    }

    @Override
    protected int getRateIcon() {
        return DrawableRes.vote;
    }

    @Override
    protected int getCommentsIcon() {
        return DrawableRes.comment_add;

    }

    @Override
    protected int getNextImageResource() {
        return DrawableRes.next;
    }

    @Override
    protected int getBackImageResource() {
        return DrawableRes.back;
    }
}
