/*
 * Builder only subclasses AlertDialog.Builder and adds nothing, so it behaves the same.
 */
package com.qualatro.moequest.utils;

import android.app.AlertDialog;
import android.content.Context;

public class PermissionDialog {

    public static class Builder extends AlertDialog.Builder {

        public Builder(Context context) {
            super(context);
        }
    }
}
