// Replaces QMUI's QMUIFrameLayout: a FrameLayout with rounded corners and a coloured shadow.
package com.qmuiteam.qmui.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class QMUIFrameLayout extends FrameLayout {
    public QMUIFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        QMUILayoutHelper.apply(this, attrs);
    }

    public void setShadowColor(int color) {
        QMUILayoutHelper.setShadowColor(this, color);
    }
}
