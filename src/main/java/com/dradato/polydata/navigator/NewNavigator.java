/*
 * Holds the current page, the start key of the page shown, the key of the page after it, and a
 * stack of start keys of earlier pages. nextPage fetches from nextKey and pushes the old current
 * key. previousPage fetches from the top key and pops it only after success. The paging and reset
 * methods are synchronized, so only one of them runs at a time on a given navigator.
 */
package com.dradato.polydata.navigator;

import com.dradato.polydata.PolyDataClient;
import com.dradato.polydata.data.DocumentList;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through the newest documents, optionally of one category or tag. Each fetch asks for one
 * document more than a page: that extra document's id is the start key of the next page.
 */
public class NewNavigator implements NavigatorWithBackend {

    private final PolyDataClient polyDataClient;

    private String tag;
    private String category;
    /**
     * Each fetch asks for itemPerPage + 1 documents. With the default of 20, up to 21 arrive and
     * only the first 20 are kept.
     */
    private int itemPerPage = 20;

    private DocumentList currentPage = new DocumentList();
    /**
     * Before the first load, nextPage fetches from a null key, which starts at the newest
     * documents.
     */
    private boolean started = false;
    private String currentKey;
    private String nextKey;
    private final List<String> previousKeys = new ArrayList<String>();

    public NewNavigator(PolyDataClient polyDataClient) {
        this.polyDataClient = polyDataClient;
    }

    /**
     * Back to before the first page: the next nextPage() loads it.
     */
    public synchronized void startOver() {
        started = false;
        currentKey = null;
        nextKey = null;
        previousKeys.clear();
    }

    public synchronized void clearCachedDocs() {
        currentPage = new DocumentList();
    }

    @Override
    public synchronized DocumentList getCurrentPageDocs() {
        return currentPage;
    }

    @Override
    public synchronized boolean nextPage() {
        if (started && nextKey == null) {
            return false;
        }
        // Example: the first call loads with key null and gets 21 documents, so nextKey becomes
        // the 21st document's id. The second call fetches from that id and pushes null onto
        // previousKeys.
        String key = started ? nextKey : null;
        if (!load(key)) {
            return false;
        }
        // Only after the first load is there a shown page whose key must be kept for going back.
        // On the second call that key is the first page's null.
        if (started) {
            previousKeys.add(currentKey);
        }
        started = true;
        currentKey = key;
        return true;
    }

    @Override
    public synchronized boolean previousPage() {
        if (previousKeys.isEmpty()) {
            return false;
        }
        String key = previousKeys.get(previousKeys.size() - 1);
        // The key is popped only after a successful fetch, so a failed fetch leaves the history
        // intact for another try.
        if (!load(key)) {
            return false;
        }
        previousKeys.remove(previousKeys.size() - 1);
        currentKey = key;
        return true;
    }

    private boolean load(String startKey) {
        // A null result counts as a failure and leaves the current page and keys as they were.
        DocumentList docs = polyDataClient.getNewDocs(startKey, category, tag, itemPerPage + 1);
        if (docs == null) {
            return false;
        }
        DocumentList page = new DocumentList();
        for (int i = 0; i < docs.size() && i < itemPerPage; i++) {
            page.getList().add(docs.get(i));
        }
        // Fewer than itemPerPage + 1 documents marks the last page. nextKey becomes null, and the
        // next nextPage call returns false without fetching.
        nextKey = docs.size() > itemPerPage ? docs.get(itemPerPage).getId() : null;
        currentPage = page;
        return true;
    }

    public String getTag() {
        return tag;
    }

    /**
     * A new filter takes effect on the next fetch only. The keys still belong to the old filter
     * until startOver is called.
     */
    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getItemPerPage() {
        return itemPerPage;
    }

    public void setItemPerPage(int itemPerPage) {
        this.itemPerPage = itemPerPage;
    }
}
