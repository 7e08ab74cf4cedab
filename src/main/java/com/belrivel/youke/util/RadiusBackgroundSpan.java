/*
 * Renders a span's text as a pill-shaped tag inside a line of text. getSize reports the scaled
 * text width plus one radius of padding on each side. draw fills a rounded rectangle of that
 * width, spanning the surrounding line's ascent to descent, and then centres the scaled text
 * vertically in it. Both methods scale a copy of the passed paint, so the paint used for the rest
 * of the line keeps its size.
 */
package com.belrivel.youke.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

/**
 * Draws its text as a small tag: scaled text on a rounded background.
 */
public class RadiusBackgroundSpan extends ReplacementSpan {
    private final int bgColor;
    private final int textColor;
    private final int radius;
    private final float textSizeScale;

    public RadiusBackgroundSpan(int bgColor, int textColor, int radius, float textSizeScale) {
        this.bgColor = bgColor;
        this.textColor = textColor;
        this.radius = radius;
        this.textSizeScale = textSizeScale;
    }

    /**
     * Copies the paint so that changing the size here does not affect the paint the layout uses
     * for the other characters.
     */
    private TextPaint scaled(Paint paint) {
        TextPaint p = new TextPaint(paint);
        p.setTextSize(paint.getTextSize() * textSizeScale);
        return p;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Only the width is reported and fm is left untouched, so the line height stays that of
        // the unscaled text; e.g. text measuring 30px after scaling with radius 6 gives 42.
        return (int) (scaled(paint).measureText(text, start, end) + 2 * radius);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        TextPaint p = scaled(paint);
        // The box height comes from the unscaled font metrics so the tag fills the line's text
        // height, while its width uses the scaled text plus padding on both sides.
        RectF rect = new RectF(x, y + fm.ascent, x + p.measureText(text, start, end) + 2 * radius, y + fm.descent);
        Paint bg = new Paint(Paint.ANTI_ALIAS_FLAG);
        bg.setColor(bgColor);
        canvas.drawRoundRect(rect, radius, radius, bg);
        p.setColor(textColor);
        Paint.FontMetrics sfm = p.getFontMetrics();
        // This is the baseline that puts the scaled text's vertical middle on the box centre:
        // ascent is negative, so subtracting the average of ascent and descent moves the baseline
        // down from centreY.
        canvas.drawText(text, start, end, x + radius, rect.centerY() - (sfm.ascent + sfm.descent) / 2, p);
    }
}
