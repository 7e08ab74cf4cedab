// Replaces bannerlib's ImageLoaderInterface: makes and fills the view of one banner page.
package com.alin.lib.bannerlib.listener;

import android.content.Context;
import android.view.View;

public interface ImageLoaderInterface<T, V extends View> {
    V createImageView(Context context);

    void displayImageView(Context context, T path, V imageView);
}
