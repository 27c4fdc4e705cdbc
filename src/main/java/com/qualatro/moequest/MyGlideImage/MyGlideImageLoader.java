/*
 * Lets the gallery picker draw each image through Glide: the path is loaded, center-cropped to
 * fill the view, and shown.
 */
package com.qualatro.moequest.MyGlideImage;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.yancy.gallerypick.inter.ImageLoader;

public class MyGlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Context context, String path, ImageView imageView) {
        Glide.with(context).load(path).centerCrop().into(imageView);
    }
}
