/*
 * Builds one process-wide manager on first request and, also on first request, one NewNavigator
 * bound to the store client held in the core App settings, so every screen that asks for the
 * navigator pages through the same state.
 */
package com.braverex.core;

import com.dradato.polydata.PolyDataClient;
import com.dradato.polydata.navigator.NewNavigator;

/**
 * Holds the one NewNavigator that the new-documents and tag screens share.
 */
public class PolyDataManager {

    private static PolyDataManager instance;

    private NewNavigator newNavigator;

    public static synchronized PolyDataManager getInstance() {
        if (instance == null) {
            instance = new PolyDataManager();
        }
        return instance;
    }

    public synchronized NewNavigator getNewNavigator() {
        if (newNavigator == null) {
            // The client is read only when the navigator is first created, so a client set in App
            // later is not picked up by this navigator.
            newNavigator = new NewNavigator(getPolyDataClient());
        }
        return newNavigator;
    }

    public PolyDataClient getPolyDataClient() {
        return App.get().getPolyDataClient();
    }
}
