package com.hetatech.android.core.uiutils;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * One app-wide progress dialog. Callable from any thread: the work is posted to the UI thread of
 * the activity that showed it, in call order.
 */
public final class LoadingDialog {

    private static volatile Activity activity;

    // touched on the UI thread only
    private static ProgressDialog dialog;

    public static void show(final Activity owner, final String message) {
        activity = owner;
        owner.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                close();
                dialog = ProgressDialog.show(owner, null, message, true);
            }
        });
    }

    public static void hide() {
        Activity owner = activity;
        if (owner != null) {
            owner.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    close();
                }
            });
        }
    }

    public static void dismiss() {
        hide();
    }

    private static void close() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
