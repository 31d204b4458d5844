// Stand-in for the ad service helper: it hands on to the AdsManager stand-in, which shows no ad.
package com.hetatech.android.core.uiutils;

import android.app.Activity;

import com.braverex.msutils.AdsManager;

public class AdsHelper {

    private static final AdsHelper instance = new AdsHelper();

    public static AdsHelper getInstance() {
        return instance;
    }

    public void showAds(Activity activity, int layoutId) {
        AdsManager.getInstance().showAds(activity, layoutId);
    }
}
