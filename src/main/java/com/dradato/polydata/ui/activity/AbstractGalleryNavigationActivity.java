/*
 * Subclasses supply the navigator and the rendering. On creation, and on each Back or Next click,
 * a background thread moves the navigator, copies its current page into currentPageList and calls
 * reloadUI. A volatile loading flag lets only one such thread run at a time. While a click's page
 * loads, the tapped item shows the loader icon.
 */
package com.dradato.polydata.ui.activity;

import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.view.Menu;
import android.view.MenuItem;

import com.hetatech.android.core.uiutils.AbstractActivity;
import com.dradato.polydata.data.DocumentList;
import com.dradato.polydata.navigator.NavigatorWithBackend;

/**
 * Shows the navigator's current page; Back and Next action items page it. Paging runs off the UI
 * thread and ends with reloadUI(), which must post its own UI work.
 */
public abstract class AbstractGalleryNavigationActivity extends AbstractActivity {

    /**
     * Fixed ids let onOptionsItemSelected tell the two paging items apart from items added by a
     * subclass or the base class.
     */
    private static final int BACK_ITEM_ID = 1001;
    private static final int NEXT_ITEM_ID = 1002;

    /**
     * Starts empty, so a subclass that reads it before the first load sees no documents rather
     * than null. It is reassigned from background threads.
     */
    protected DocumentList currentPageList = new DocumentList();

    /** True while a page loads; clicks on Back and Next are ignored meanwhile. */
    private volatile boolean loading = false;

    public abstract NavigatorWithBackend getNavigator();

    protected abstract void reloadUI();

    protected abstract boolean enableNavigationControls();

    protected abstract int getBackImageResource();

    protected abstract int getNextImageResource();

    protected abstract int getLoaderImageItemResource();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fresh start loads the first page; a restore shows the page the navigator is on.
        final boolean firstPage = savedInstanceState == null;
        // Set before the thread starts, so a click that arrives during the first load is ignored.
        loading = true;
        new Thread() {
            @Override
            public void run() {
                try {
                    if (firstPage) {
                        getNavigator().nextPage();
                    }
                    currentPageList = getNavigator().getCurrentPageDocs();
                    reloadUI();
                } finally {
                    // Cleared in finally, so an exception from the navigator or reloadUI does not
                    // block clicks for good. Here it is cleared on the worker thread, while
                    // changePage clears it on the UI thread.
                    loading = false;
                }
            }
        }.start();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // When the subclass turns the controls off, no paging items exist, and only the initial
        // load moves the navigator.
        if (enableNavigationControls()) {
            addNavigationItem(menu, BACK_ITEM_ID, "Back", getBackImageResource());
            addNavigationItem(menu, NEXT_ITEM_ID, "Next", getNextImageResource());
        }
        return super.onCreateOptionsMenu(menu);
    }

    private void addNavigationItem(Menu menu, int id, String title, int icon) {
        MenuItem item = menu.add(Menu.NONE, id, Menu.NONE, title);
        item.setIcon(icon);
        MenuItemCompat.setShowAsAction(item, MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == BACK_ITEM_ID || id == NEXT_ITEM_ID) {
            changePage(item, id == NEXT_ITEM_ID);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void changePage(final MenuItem item, final boolean forward) {
        // The check and the set both run on the UI thread, where menu clicks arrive, so two clicks
        // cannot both get past this point.
        if (loading) {
            return;
        }
        loading = true;
        // The normal icon is chosen now, so the finally block can restore it in place of the
        // loader icon.
        final int icon = forward ? getNextImageResource() : getBackImageResource();
        item.setIcon(getLoaderImageItemResource());
        new Thread() {
            @Override
            public void run() {
                try {
                    if (forward) {
                        // The boolean result is ignored. On a failure or at either end, the page
                        // stays the same and reloadUI still runs.
                        getNavigator().nextPage();
                    } else {
                        getNavigator().previousPage();
                    }
                    currentPageList = getNavigator().getCurrentPageDocs();
                    reloadUI();
                } finally {
                    // The icon reset goes to the UI thread, which owns the menu item, and the flag
                    // is cleared only after the icon is back.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            item.setIcon(icon);
                            loading = false;
                        }
                    });
                }
            }
        }.start();
    }
}
