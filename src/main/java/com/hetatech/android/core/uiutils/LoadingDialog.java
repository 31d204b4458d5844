package com.hetatech.android.core.uiutils;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * One app-wide indeterminate progress dialog. All methods may be called from any thread; the
 * work is posted to the UI thread. Requests are numbered so a hide always cancels the shows
 * requested before it, whatever order their posts run in.
 */
public final class LoadingDialog {

    private static final Object LOCK = new Object();

    private static Activity activity;
    private static int requested;
    private static int hidden;

    // Touched on the UI thread only.
    private static ProgressDialog dialog;
    private static int dialogId;

    private LoadingDialog() {
    }

    public static void show(final Activity owner, final String message) {
        final int id;
        synchronized (LOCK) {
            id = ++requested;
            activity = owner;
        }
        owner.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                synchronized (LOCK) {
                    if (id <= hidden) {
                        return;
                    }
                }
                close(id);
                if (owner.isFinishing()) {
                    return;
                }
                ProgressDialog progressDialog = new ProgressDialog(owner);
                progressDialog.setIndeterminate(true);
                progressDialog.setCancelable(false);
                progressDialog.setMessage(message);
                progressDialog.show();
                dialog = progressDialog;
                dialogId = id;
            }
        });
    }

    public static void hide() {
        final int id;
        final Activity owner;
        synchronized (LOCK) {
            id = requested;
            hidden = id;
            owner = activity;
        }
        if (owner == null) {
            return;
        }
        owner.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                close(id);
            }
        });
    }

    public static void dismiss() {
        hide();
    }

    private static void close(int upTo) {
        if (dialog != null && dialogId <= upTo) {
            try {
                dialog.dismiss();
            } catch (RuntimeException e) {
                // the window is already gone with its activity
            }
            dialog = null;
        }
    }
}
