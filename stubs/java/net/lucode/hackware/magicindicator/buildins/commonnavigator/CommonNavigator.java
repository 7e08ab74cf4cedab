// Replaces MagicIndicator's CommonNavigator: a row of titles (equal widths in adjust mode, else scrolling) with an indicator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class CommonNavigator extends FrameLayout implements IPagerNavigator {
    private static final int MATCH = ViewGroup.LayoutParams.MATCH_PARENT, WRAP = ViewGroup.LayoutParams.WRAP_CONTENT;
    private boolean adjustMode;
    private CommonNavigatorAdapter adapter;
    private HorizontalScrollView scrollView;
    private LinearLayout titles;
    private IPagerIndicator indicator;
    private int selected;

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    /**
     * Only stores the adapter: the row is built in onAttachToMagicIndicator, whereas the library
     * rebuilds it when an adapter is set after attaching.
     */
    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
    }

    public CommonNavigatorAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void onAttachToMagicIndicator() {
        removeAllViews();
        FrameLayout content = new FrameLayout(getContext());
        if (adjustMode) {
            scrollView = null;
            addView(content, new LayoutParams(MATCH, MATCH));
        } else {
            scrollView = new HorizontalScrollView(getContext());
            scrollView.setHorizontalScrollBarEnabled(false);
            scrollView.setFillViewport(true);
            scrollView.addView(content, new LayoutParams(WRAP, MATCH));
            addView(scrollView, new LayoutParams(MATCH, MATCH));
        }
        titles = new LinearLayout(getContext());
        content.addView(titles, new LayoutParams(adjustMode ? MATCH : WRAP, MATCH));
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            View title = (View) adapter.getTitleView(getContext(), i);
            titles.addView(title, adjustMode ? new LinearLayout.LayoutParams(0, MATCH, 1) : new LinearLayout.LayoutParams(WRAP, MATCH));
        }
        indicator = adapter == null ? null : adapter.getIndicator(getContext());
        if (indicator instanceof View) {
            content.addView((View) indicator, new LayoutParams(MATCH, MATCH));
            // Gets the title row itself, where the library passes a list of computed title
            // positions.
            indicator.onTitlesProvided(titles);
        }
        onPageSelected(selected < count ? selected : 0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Only the indicator follows the scroll; the library also tells the titles to enter and
        // leave, which blends their colours.
        if (indicator != null) indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        selected = position;
        if (titles == null) return;
        for (int i = 0; i < titles.getChildCount(); i++) {
            IPagerTitleView t = (IPagerTitleView) titles.getChildAt(i);
            if (i == position) t.onSelected(i, titles.getChildCount());
            else t.onDeselected(i, titles.getChildCount());
        }
        onPageScrolled(position, 0, 0);
        if (scrollView != null && position < titles.getChildCount()) {
            final View t = titles.getChildAt(position);
            scrollView.post(() -> scrollView.smoothScrollTo(t.getLeft() + t.getWidth() / 2 - scrollView.getWidth() / 2, 0));
        }
    }
}
