/*
 * Encodes a bitmap as PNG into a single-line Base64 string; PNG is lossless, so the quality of 100
 * has no effect.
 */
package com.qualatro.moequest.utils;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

public class FileUtils {

    public static String getBase64ToBitmap(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
