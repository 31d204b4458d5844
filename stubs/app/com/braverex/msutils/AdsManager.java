// Stand-in for the ad service: it finds the layout the ads would go into and shows no ad.
package com.braverex.msutils;

import android.app.Activity;
import android.view.View;

public class AdsManager {

    private static final AdsManager instance = new AdsManager();

    public static AdsManager getInstance() {
        return instance;
    }

    public void showAds(Activity activity, int layoutId) {
        View adsLayout = activity.findViewById(layoutId);
        if (adsLayout != null) {
            adsLayout.setVisibility(View.GONE);
        }
    }
}
