// Replaces QMUI's QMUILinearLayout: a LinearLayout with rounded corners and a coloured shadow.
package com.qmuiteam.qmui.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class QMUILinearLayout extends LinearLayout {
    public QMUILinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        QMUILayoutHelper.apply(this, attrs);
    }

    public void setShadowColor(int color) {
        QMUILayoutHelper.setShadowColor(this, color);
    }
}
