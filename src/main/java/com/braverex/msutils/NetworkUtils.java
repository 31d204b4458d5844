/*
 * Reports whether the device has an active, connected network, using the Context stored in the
 * core App settings, so that context must be set before the first call.
 */
package com.braverex.msutils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.braverex.core.App;

public class NetworkUtils {

    private static final NetworkUtils instance = new NetworkUtils();

    public static NetworkUtils getInstance() {
        return instance;
    }

    public boolean isConnectedToInternet() {
        ConnectivityManager manager = (ConnectivityManager) App.get().getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // With no active network this value is null, which counts as offline instead of failing.
        return network != null && network.isConnected();
    }
}
