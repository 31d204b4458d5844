package com.braverex.core;

import android.content.Context;

import com.dradato.polydata.PolyDataClient;
import com.hetatech.android.core.utils.AppContext;

/**
 * Base of the app settings; the instance lives in AppContext under "polyCore".
 */
public class App {

    private PolyDataClient polyDataClient;
    private Context context;
    private String password = "";

    public static App get() {
        return (App) AppContext.getInstance("polyCore");
    }

    public PolyDataClient getPolyDataClient() {
        return polyDataClient;
    }

    public void setPolyDataClient(PolyDataClient polyDataClient) {
        this.polyDataClient = polyDataClient;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * An empty password leaves the login open.
     */
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
