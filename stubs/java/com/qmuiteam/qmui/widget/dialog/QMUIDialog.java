// Replaces QMUI's QMUIDialog and its MessageDialogBuilder: a title, a message and a row of action buttons.
package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.List;

public class QMUIDialog extends Dialog {

    public QMUIDialog(Context context, int themeResId) {
        super(context, themeResId);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static class MessageDialogBuilder {
        private final Context context;
        private String title;
        private CharSequence message;
        private final List<Object[]> actions = new ArrayList<>();

        public MessageDialogBuilder(Context context) {
            this.context = context;
        }

        public MessageDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public MessageDialogBuilder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public MessageDialogBuilder addAction(CharSequence text, QMUIDialogAction.ActionListener listener) {
            return addAction(0, text, QMUIDialogAction.ACTION_PROP_NEUTRAL, listener);
        }

        public MessageDialogBuilder addAction(int iconRes, CharSequence text, int prop, QMUIDialogAction.ActionListener listener) {
            actions.add(new Object[]{iconRes, text, prop, listener});
            return this;
        }

        /**
         * The style argument only sets the dialog theme. Text sizes, text colours and button
         * colours are fixed here, where QMUI reads them from its dialog theme attributes and lays
         * the dialog out with its own views.
         */
        public QMUIDialog create(int styleRes) {
            final QMUIDialog dialog = new QMUIDialog(context, styleRes);
            int pad = QMUIDisplayHelper.dp2px(context, 20);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setPadding(pad, pad, pad, pad / 2);
            root.setMinimumWidth(QMUIDisplayHelper.dp2px(context, 280));
            if (title != null) {
                TextView t = new TextView(context);
                t.setText(title);
                t.setTextSize(17);
                t.setTextColor(0xFF333333);
                t.setTypeface(Typeface.DEFAULT_BOLD);
                t.setPadding(0, 0, 0, pad / 2);
                root.addView(t);
            }
            if (message != null) {
                TextView m = new TextView(context);
                m.setText(message);
                m.setTextSize(15);
                m.setTextColor(0xFF666666);
                root.addView(m);
            }
            LinearLayout row = new LinearLayout(context);
            row.setGravity(Gravity.END);
            row.setPadding(0, pad / 2, 0, 0);
            root.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            for (int i = 0; i < actions.size(); i++) {
                Object[] a = actions.get(i);
                int prop = (Integer) a[2];
                final QMUIDialogAction.ActionListener listener = (QMUIDialogAction.ActionListener) a[3];
                final int index = i;
                Button b = new Button(context, null, android.R.attr.borderlessButtonStyle);
                b.setText((CharSequence) a[1]);
                b.setCompoundDrawablesWithIntrinsicBounds((Integer) a[0], 0, 0, 0);
                b.setTextColor(prop == QMUIDialogAction.ACTION_PROP_NEGATIVE ? 0xFFFA3A3A
                        : prop == QMUIDialogAction.ACTION_PROP_POSITIVE ? 0xFF4C7AF3 : 0xFF666666);
                b.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A click only calls the listener and leaves the dialog open, so the
                        // listener must dismiss it itself.
                        if (listener != null) listener.onClick(dialog, index);
                    }
                });
                row.addView(b);
            }
            dialog.setContentView(root);
            return dialog;
        }
    }
}
