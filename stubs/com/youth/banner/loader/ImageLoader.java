package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Stand-in for the banner library (com.youth.banner), which no registry here serves: the app's
 * way of putting one banner image (a path, URL or whatever the app gave Banner.setImages) into its
 * ImageView.
 */
public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
