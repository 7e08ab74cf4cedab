// Replaces bannerlib's BannerImageView: the page frame holding the loader's view.
package com.alin.lib.bannerlib.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class BannerImageView extends FrameLayout {
    public BannerImageView(Context context, View imageView) {
        super(context);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
