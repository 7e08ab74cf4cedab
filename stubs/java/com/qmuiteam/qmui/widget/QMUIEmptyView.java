// Replaces QMUI's QMUIEmptyView: the app only binds it (gone in the layout), so a plain LinearLayout.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class QMUIEmptyView extends LinearLayout {
    public QMUIEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
