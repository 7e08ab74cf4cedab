/*
 * Separates the items of a linear RecyclerView with solid bars. getItemOffsets reserves size
 * pixels below each item when vertical, or to its right otherwise, and skips the last adapter
 * position. onDraw then paints the bars beneath the children into that space. The orientation is
 * compared with LinearLayoutManager.VERTICAL, and any other value is treated as horizontal.
 */
package com.belrivel.youke.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A coloured gap of the given size after every row (or column) but the last.
 */
public class MyDecoration extends RecyclerView.ItemDecoration {
    private final int orientation;
    private final int size;
    private final Paint paint = new Paint();

    public MyDecoration(Context context, int orientation, int colorResId, int size) {
        this.orientation = orientation;
        this.size = size;
        paint.setColor(ContextCompat.getColor(context, colorResId));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The last item reserves no space, so the list ends flush with its final item.
        if (parent.getChildAdapterPosition(view) == state.getItemCount() - 1) return;
        if (orientation == LinearLayoutManager.VERTICAL) outRect.set(0, 0, 0, size);
        else outRect.set(0, 0, size, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Walks only the attached children, so bars are drawn only for items that are currently
        // laid out.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation == LinearLayoutManager.VERTICAL)
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + size, paint);
            else
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom(), paint);
        }
    }
}
