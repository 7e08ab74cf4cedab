// Replaces QMUI's QMUITopBarLayout: a 56dp bar with a centred title, left/right image buttons and a bottom divider.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class QMUITopBarLayout extends FrameLayout {
    private final TextView title;
    private final LinearLayout left, right;
    private final View divider;

    public QMUITopBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The bar, title and divider colours are fixed here, and the title colour comes from the
        // background's brightness, where QMUI reads all of them from its top bar theme attributes.
        // For example, a white background gives 255 × (299 + 587 + 114) = 255000, which is above
        // 160000, so the title turns dark.
        if (getBackground() == null) setBackgroundColor(0xFF4C7AF3);
        int titleColor = Color.WHITE;
        Drawable bg = getBackground();
        if (bg instanceof ColorDrawable) {
            int c = ((ColorDrawable) bg).getColor();
            if (Color.alpha(c) > 0 && Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114 > 160000) {
                titleColor = 0xFF333333;
            }
        }
        FrameLayout bar = new FrameLayout(context);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, dp(56)));
        title = new TextView(context);
        title.setTextColor(titleColor);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setSingleLine();
        title.setEllipsize(TextUtils.TruncateAt.END);
        title.setPadding(dp(64), 0, dp(64), 0);
        bar.addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        left = new LinearLayout(context);
        bar.addView(left, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START));
        right = new LinearLayout(context);
        bar.addView(right, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END));
        divider = new View(context);
        divider.setBackgroundColor(0xFFDDDDDD);
        bar.addView(divider, new LayoutParams(LayoutParams.MATCH_PARENT, 1, Gravity.BOTTOM));
    }

    private int dp(int dp) {
        return QMUIDisplayHelper.dp2px(getContext(), dp);
    }

    public TextView setTitle(String text) {
        title.setText(text);
        return title;
    }

    public QMUIAlphaImageButton addLeftImageButton(int drawableResId, int viewId) {
        return addButton(left, drawableResId, viewId);
    }

    public QMUIAlphaImageButton addRightImageButton(int drawableResId, int viewId) {
        return addButton(right, drawableResId, viewId);
    }

    /**
     * Button size and padding are fixed dp values here, instead of coming from QMUI's top bar
     * theme attributes.
     */
    private QMUIAlphaImageButton addButton(LinearLayout side, int drawableResId, int viewId) {
        QMUIAlphaImageButton button = new QMUIAlphaImageButton(getContext());
        button.setId(viewId);
        button.setImageResource(drawableResId);
        button.setBackgroundColor(Color.TRANSPARENT);
        button.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        button.setPadding(dp(12), dp(12), dp(12), dp(12));
        side.addView(button, new LinearLayout.LayoutParams(dp(48), LayoutParams.MATCH_PARENT));
        return button;
    }

    public void setBackgroundDividerEnabled(boolean enabled) {
        divider.setVisibility(enabled ? VISIBLE : GONE);
    }
}
