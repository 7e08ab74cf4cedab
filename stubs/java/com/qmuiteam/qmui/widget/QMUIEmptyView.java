// Replaces QMUI's QMUIEmptyView: a centred loading spinner, title, detail and button for empty or failed pages.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class QMUIEmptyView extends LinearLayout {
    private final ProgressBar loading;
    private final TextView title, detail;
    private final Button button;

    public QMUIEmptyView(Context context) {
        this(context, null);
    }

    public QMUIEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        loading = new ProgressBar(context);
        title = new TextView(context);
        title.setTextSize(16);
        detail = new TextView(context);
        detail.setTextColor(0xFF999999);
        button = new Button(context);
        for (View v : new View[]{loading, title, detail, button}) {
            v.setVisibility(GONE);
            addView(v, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void show(boolean isLoading, String titleText, String detailText, String buttonText, View.OnClickListener onButtonClick) {
        loading.setVisibility(isLoading ? VISIBLE : GONE);
        set(title, titleText);
        set(detail, detailText);
        set(button, buttonText);
        button.setOnClickListener(onButtonClick);
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    private static void set(TextView view, String text) {
        view.setText(text);
        view.setVisibility(text == null || text.isEmpty() ? GONE : VISIBLE);
    }
}
