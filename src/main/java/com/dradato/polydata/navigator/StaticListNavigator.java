/*
 * Wraps a fixed DocumentList so that screens expecting a NavigatorWithBackend can show it. Both
 * paging calls return false and make no store call, and the list is returned as given.
 */
package com.dradato.polydata.navigator;

import com.dradato.polydata.PolyDataClient;
import com.dradato.polydata.data.DocumentList;

/**
 * A list already in hand: the whole list is its one page.
 */
public class StaticListNavigator implements NavigatorWithBackend {

    private final DocumentList documents;

    public StaticListNavigator(DocumentList documents, PolyDataClient polyDataClient) {
        this.documents = documents;
    }

    @Override
    public DocumentList getCurrentPageDocs() {
        return documents;
    }

    @Override
    public boolean nextPage() {
        // There is nothing beyond the one page, so the screen keeps showing the same list.
        return false;
    }

    @Override
    public boolean previousPage() {
        return false;
    }
}
