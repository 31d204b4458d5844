/*
 * Static pass-throughs to LoadingDialog, so progress shown from either class uses the same single
 * dialog.
 */
package com.hetatech.android.core.uiutils;

import android.app.Activity;

/**
 * Same dialog as LoadingDialog.
 */
public final class ProgressUtils {

    private ProgressUtils() {
    }

    public static void showProgress(Activity activity, String message) {
        LoadingDialog.show(activity, message);
    }

    public static void hideProgress() {
        LoadingDialog.hide();
    }
}
