// Replaces bannerlib's OnBannerClickListener: a tap on a banner page.
package com.alin.lib.bannerlib.listener;

import com.alin.lib.bannerlib.view.BannerImageView;

public interface OnBannerClickListener<T> {
    void onBannerClickListener(BannerImageView view, T path, int position);
}
