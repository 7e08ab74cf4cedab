// Replaces bannerlib's BannerView: a ViewPager of images shown by the given loader, auto-play, page clicks.
package com.alin.lib.bannerlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.alin.lib.bannerlib.listener.ImageLoaderInterface;
import com.alin.lib.bannerlib.listener.OnBannerClickListener;
import com.alin.lib.bannerlib.view.BannerImageView;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "rawtypes"})
public class BannerView<T> extends RelativeLayout {
    private static final long DELAY = 3000;
    private final ViewPager pager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            PagerAdapter a = pager.getAdapter();
            if (a != null && a.getCount() > 1) pager.setCurrentItem((pager.getCurrentItem() + 1) % a.getCount(), true);
            handler.postDelayed(this, DELAY);
        }
    };
    private ImageLoaderInterface loader;
    private List<T> images = new ArrayList<>();
    private OnBannerClickListener<T> clickListener;
    private boolean autoPlay;

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public BannerView setImageLoader(ImageLoaderInterface loader) {
        this.loader = loader;
        return this;
    }

    public BannerView setImages(List<T> images) {
        this.images = images == null ? new ArrayList<T>() : images;
        return this;
    }

    public BannerView setOnBannerClickListener(OnBannerClickListener<T> listener) {
        clickListener = listener;
        return this;
    }

    /** (Re)builds the pages from the images. */
    public BannerView start() {
        final List<BannerImageView> pages = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            final int position = i;
            final T path = images.get(i);
            View iv = loader.createImageView(getContext());
            loader.displayImageView(getContext(), path, iv);
            final BannerImageView page = new BannerImageView(getContext(), iv);
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) clickListener.onBannerClickListener(page, path, position);
                }
            });
            pages.add(page);
        }
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object o) {
                return view == o;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object o) {
                container.removeView((View) o);
            }
        });
        return this;
    }

    public void startAutoPlay() {
        autoPlay = true;
        handler.removeCallbacks(next);
        handler.postDelayed(next, DELAY);
    }

    // No paging under the finger; auto-play resumes when it lifts.
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int a = ev.getActionMasked();
        if (a == MotionEvent.ACTION_DOWN) handler.removeCallbacks(next);
        else if (autoPlay && (a == MotionEvent.ACTION_UP || a == MotionEvent.ACTION_CANCEL)) startAutoPlay();
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoPlay) startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
