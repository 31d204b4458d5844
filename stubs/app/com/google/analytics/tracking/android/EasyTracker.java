// Stand-in for the Google Analytics EasyTracker (an analytics service that can't be had here):
// it takes the screens' start and stop calls and tracks nothing.
package com.google.analytics.tracking.android;

import android.app.Activity;

public class EasyTracker {

    private static final EasyTracker instance = new EasyTracker();

    public static EasyTracker getInstance() {
        return instance;
    }

    public void activityStart(Activity activity) {
    }

    public void activityStop(Activity activity) {
    }
}
