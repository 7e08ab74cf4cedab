// Replaces MagicIndicator's LinePagerIndicator: a (rounded) line under the selected title, following the scroll.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.Arrays;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {
    private static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_EXACTLY = 2;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int mode = MODE_MATCH_EDGE;
    private float lineHeight, lineWidth, roundRadius;
    private List<Integer> colors;
    private ViewGroup titles;
    private int position;
    private float offset;

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = UIUtil.dip2px(context, 3);
        lineWidth = UIUtil.dip2px(context, 10);
    }

    public void setMode(int mode) { this.mode = mode; invalidate(); }
    public void setLineHeight(float lineHeight) { this.lineHeight = lineHeight; invalidate(); }
    public void setLineWidth(float lineWidth) { this.lineWidth = lineWidth; invalidate(); }
    public void setRoundRadius(float roundRadius) { this.roundRadius = roundRadius; invalidate(); }
    public void setColors(Integer... colors) { this.colors = Arrays.asList(colors); invalidate(); }

    @Override
    public void onTitlesProvided(ViewGroup titles) {
        this.titles = titles;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        offset = positionOffset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (titles == null || position >= titles.getChildCount()) return;
        View a = titles.getChildAt(position), b = titles.getChildAt(Math.min(position + 1, titles.getChildCount() - 1));
        float left = edge(a, true) + (edge(b, true) - edge(a, true)) * offset;
        float right = edge(a, false) + (edge(b, false) - edge(a, false)) * offset;
        // Takes the colour of the current position only; the library blends it with the next
        // position's colour as the page scrolls.
        if (colors != null && !colors.isEmpty()) paint.setColor(colors.get(position % colors.size()));
        rect.set(left, getHeight() - lineHeight, right, getHeight());
        canvas.drawRoundRect(rect, roundRadius, roundRadius, paint);
    }

    private float edge(View title, boolean left) {
        float x = titles.getLeft() + (left ? title.getLeft() : title.getRight());
        // The library's wrap-content mode is missing, so any mode other than MODE_EXACTLY spans
        // the whole title.
        if (mode != MODE_EXACTLY) return x;
        float centre = titles.getLeft() + (title.getLeft() + title.getRight()) / 2f;
        return centre + (left ? -lineWidth : lineWidth) / 2;
    }
}
