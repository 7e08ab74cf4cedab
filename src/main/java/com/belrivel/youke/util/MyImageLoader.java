/*
 * Supplies the banner library with image views and loads each banner path into one with Glide.
 */
package com.belrivel.youke.util;

import android.content.Context;
import android.widget.ImageView;

import com.alin.lib.bannerlib.listener.ImageLoaderInterface;
import com.bumptech.glide.Glide;

/**
 * Loads the banner images with Glide.
 */
public class MyImageLoader implements ImageLoaderInterface<String, ImageView> {

    @Override
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        // CENTER_CROP fills the banner frame and crops whatever overflows.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void displayImageView(Context context, String path, ImageView imageView) {
        // dontAnimate makes the image appear without Glide's cross-fade.
        Glide.with(context).load(path).dontAnimate().into(imageView);
    }
}
