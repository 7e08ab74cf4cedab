package com.belrivel.youke.util;

import android.support.v7.widget.RecyclerView;

/**
 * Makes a RecyclerView scroll by whole pages (its own width or height): a fling moves one page,
 * a drag settles on the nearest page.
 */
public class PagingScrollHelper {
    private RecyclerView recyclerView;
    private boolean horizontal = true;

    public void setUpRecycleView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // a pager set up again on the same list replaces the earlier fling listener
        recyclerView.setOnFlingListener(null);
        recyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                snap(horizontal ? velocityX : velocityY);
                return true;
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) snap(0);
            }
        });
        updateLayoutManger();
    }

    /** Reads the scroll direction from the current layout manager. */
    public void updateLayoutManger() {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        horizontal = manager == null || manager.canScrollHorizontally();
    }

    public void scrollToPosition(int page) {
        scrollBy(page * pageSize() - offset(), false);
    }

    private int pageSize() {
        return horizontal ? recyclerView.getWidth() : recyclerView.getHeight();
    }

    private int offset() {
        return horizontal ? recyclerView.computeHorizontalScrollOffset() : recyclerView.computeVerticalScrollOffset();
    }

    private void snap(int velocity) {
        int size = pageSize();
        if (size == 0) return;
        int offset = offset();
        int page = velocity > 0 ? offset / size + 1 : velocity < 0 ? (offset - 1) / size : Math.round((float) offset / size);
        scrollBy(page * size - offset, true);
    }

    private void scrollBy(int distance, boolean smooth) {
        if (distance == 0) return;
        int dx = horizontal ? distance : 0, dy = horizontal ? 0 : distance;
        if (smooth) recyclerView.smoothScrollBy(dx, dy);
        else recyclerView.scrollBy(dx, dy);
    }
}
