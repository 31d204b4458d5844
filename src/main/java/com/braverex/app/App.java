package com.braverex.app;

import android.app.Application;

import com.braverex.poly.catclient.CatClientSettings;
import com.dradato.polydata.PolyAppCore;
import com.dradato.polydata.PolyDataClient;
import com.dradato.polydata.data.DocumentList;

/**
 * The Application named in the manifest: sets up the settings, the store client and PolyAppCore.
 */
public class App extends Application {

    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        CatClientSettings settings = CatClientSettings.getInstance();
        settings.setContext(this);
        // one client serves every caller for the life of the process
        if (settings.getPolyDataClient() == null) {
            settings.setPolyDataClient(new PolyDataClient("store.example", "catclient"));
        }
        PolyAppCore.getInstance().setContext(this);
    }

    public DocumentList getFavorites() {
        return PolyAppCore.getInstance().getFavorites();
    }

    public PolyDataClient getPolyDataClient() {
        return com.braverex.core.App.get().getPolyDataClient();
    }
}
