/*
 * Keeps at most one shared progress dialog: showing a new one first dismisses the old one, and
 * cancel clears the static reference.
 */
package com.qualatro.moequest.utils;

import android.app.ProgressDialog;
import android.content.Context;

public class CircleProgress {

    private static ProgressDialog dialog;

    public static void showRoundProcessDialog(Context context) {
        cancelRoundProcessDialog(context);
        dialog = ProgressDialog.show(context, null, "请稍候...");
    }

    /**
     * Does nothing when no dialog is held, so it can be called twice.
     */
    public static void cancelRoundProcessDialog(Context context) {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
