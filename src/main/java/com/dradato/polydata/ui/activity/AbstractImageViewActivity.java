/*
 * Reads the shown document from the starting intent on every call. It puts an up arrow with the
 * subclass's icon in the action bar and builds one action item for each feature the subclass
 * lists. Favorites are toggled through PolyAppCore on the UI thread. Votes and downloads run on
 * new threads and report through a toast posted back to the UI thread. Refresh is left to the
 * subclass.
 */
package com.dradato.polydata.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.view.MenuItemCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.hetatech.android.core.uiutils.AbstractActivity;
import com.hetatech.android.core.utils.Utils;
import com.braverex.core.PolyDataManager;
import com.braverex.poly.catclient.CatClientSettings;
import com.dradato.polydata.PolyAppCore;
import com.dradato.polydata.data.Document;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * Shows the document of the "doc" intent extra, with an options menu built from
 * getMenuFeatures(). An icon of 0 leaves the item's title showing.
 */
public abstract class AbstractImageViewActivity extends AbstractActivity {

    /**
     * Order matters, because each feature's ordinal sets its menu item id, so reordering or
     * inserting values changes the ids.
     */
    public enum MenuFeatures {
        FAVORITES, REFRESH, RATE, DOWNLOAD
    }

    /** Item ids are this plus the feature's ordinal. */
    private static final int FEATURE_ITEM_BASE = 2000;
    /**
     * These are the dialog labels. The tapped index plus one is sent as the score, so "1" sends 1
     * and "5" sends 5.
     */
    private static final String[] VOTES = {"1", "2", "3", "4", "5"};

    public abstract List<MenuFeatures> getMenuFeatures();

    protected abstract void doRefresh();

    protected abstract int getMainMenuIcon();

    protected abstract int getDownloadMenuIcon();

    protected abstract int getAddFavoritesIcon();

    protected abstract int getRemoveFromFavoritesIcon();

    protected abstract int getRefreshIcon();

    protected abstract int getRateIcon();

    protected abstract int getCommentsIcon();

    public Document getDoc() {
        // The starting intent must carry a Document under "doc". Each feature action reads it from
        // the intent again.
        return (Document) getIntent().getParcelableExtra("doc");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A tap on this up arrow finishes the activity rather than starting a parent activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getMainMenuIcon());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        for (MenuFeatures feature : getMenuFeatures()) {
            String title;
            int icon;
            // Any feature not matched above falls to default, which here can only be DOWNLOAD.
            switch (feature) {
                case FAVORITES:
                    title = "Favorites";
                    // The icon shows the stored state when the menu is built: the remove icon for
                    // a current favorite, the add icon otherwise.
                    icon = favoritesIcon();
                    break;
                case REFRESH:
                    title = "Refresh";
                    icon = getRefreshIcon();
                    break;
                case RATE:
                    title = "Rate";
                    icon = getRateIcon();
                    break;
                default:
                    title = "Download";
                    icon = getDownloadMenuIcon();
            }
            // Example: RATE has ordinal 2, so its item id is 2002.
            MenuItem item = menu.add(Menu.NONE, FEATURE_ITEM_BASE + feature.ordinal(), Menu.NONE, title);
            if (icon != 0) {
                item.setIcon(icon);
            }
            // IF_ROOM lets items move to the overflow menu on a narrow bar, where their titles
            // show instead of their icons.
            MenuItemCompat.setShowAsAction(item, MenuItemCompat.SHOW_AS_ACTION_IF_ROOM);
        }
        return super.onCreateOptionsMenu(menu);
    }

    private int favoritesIcon() {
        return PolyAppCore.getInstance().isFavorite(getDoc().getId())
                ? getRemoveFromFavoritesIcon() : getAddFavoritesIcon();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        int index = id - FEATURE_ITEM_BASE;
        // Ids outside 2000 to 2003 belong to subclasses or the system, so they go to the base
        // class.
        if (index < 0 || index >= MenuFeatures.values().length) {
            return super.onOptionsItemSelected(item);
        }
        switch (MenuFeatures.values()[index]) {
            case FAVORITES:
                toggleFavorite(item);
                break;
            case REFRESH:
                doRefresh();
                break;
            case RATE:
                askVote();
                break;
            default:
                doDownloadImage();
        }
        return true;
    }

    private void toggleFavorite(MenuItem item) {
        Document doc = getDoc();
        PolyAppCore core = PolyAppCore.getInstance();
        // The stored state is read again instead of relying on the icon, so the toggle follows
        // storage even after another screen has changed it.
        if (core.isFavorite(doc.getId())) {
            core.removeFavorite(doc.getId());
            Toast.makeText(this, "Removed from favorites", Toast.LENGTH_SHORT).show();
        } else {
            core.addFavorite(doc);
            Toast.makeText(this, "Added to favorites", Toast.LENGTH_SHORT).show();
        }
        // Asked again after the change, so the icon now offers the opposite action. An icon of 0
        // keeps the current one.
        int icon = favoritesIcon();
        if (icon != 0) {
            item.setIcon(icon);
        }
    }

    private void askVote() {
        new AlertDialog.Builder(this)
                .setTitle("Rate")
                .setItems(VOTES, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the zero-based index of the tapped row.
                        sendVote(which + 1);
                    }
                })
                .show();
    }

    private void sendVote(final int vote) {
        final String docId = getDoc().getId();
        // ANDROID_ID is read before the thread starts and goes with the vote to identify the
        // device.
        final String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        new Thread() {
            @Override
            public void run() {
                // A null result from the client counts as a failed vote.
                Document result = PolyDataManager.getInstance().getPolyDataClient().vote(docId, vote, deviceId);
                toastOnUiThread(result == null ? "Vote failed" : "Vote sent");
            }
        }.start();
    }

    /**
     * Saves the document's cover image into the save path, named after the document id.
     */
    protected void doDownloadImage() {
        final Document doc = getDoc();
        new Thread() {
            @Override
            public void run() {
                String folder = PolyAppCore.getInstance().getSavePath();
                // String concatenation turns any cover value, even null, into text before it is
                // used as the URL.
                String url = "" + doc.get(CatClientSettings.getInstance().getCoverKey());
                // The file name is the document id, a dot, and whatever Utils.getExtension returns
                // for the URL.
                String path = folder + "/" + doc.getId() + "." + Utils.getExtension(url);
                String message;
                try {
                    // Creates any missing parent folders. It returns false without throwing when
                    // the folder already exists.
                    new File(folder).mkdirs();
                    Utils.saveUrl(path, url);
                    message = "Image downloaded into " + path;
                } catch (IOException e) {
                    // Only an IOException is caught here, and the toast then reports the failure
                    // without a path.
                    message = "Download failed...";
                }
                toastOnUiThread(message);
            }
        }.start();
    }

    private void toastOnUiThread(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Uses the application context because the worker thread may end after the
                // activity has finished.
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
