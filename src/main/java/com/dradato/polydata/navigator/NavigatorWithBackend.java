package com.dradato.polydata.navigator;

import com.dradato.polydata.data.DocumentList;

/**
 * Pages through documents. nextPage and previousPage may ask the store, so they run off the UI
 * thread; they return false when there is no such page or the fetch failed.
 */
public interface NavigatorWithBackend {

    DocumentList getCurrentPageDocs();

    boolean nextPage();

    boolean previousPage();
}
