/*
 * Builds a small dialog without a title entirely in code: a centred message above a single button,
 * on a white vertical layout. The views are created in onCreate, so the message and label passed
 * to the constructor are applied when the dialog is first shown. The listener must not be null,
 * because both the button and the cancel path call it without a check.
 */
package com.belrivel.youke.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A message with one button. The button calls affirm and closes the dialog; back calls cancel.
 */
public class SingleButtonDialog extends Dialog {
    private final DialogListener listener;
    private final String message;
    private final String buttonText;

    public interface DialogListener {
        void affirm();

        void cancel();
    }

    public SingleButtonDialog(Context context, DialogListener listener, String message, String buttonText) {
        super(context);
        this.listener = listener;
        this.message = message;
        this.buttonText = buttonText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because a window accepts feature requests only before
        // its content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 20dp converted to pixels; at density 3 this is 60px, with half of that used as the
        // bottom padding.
        int pad = (int) (20 * getContext().getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(pad, pad, pad, pad / 2);
        layout.setBackgroundColor(Color.WHITE);
        TextView text = new TextView(getContext());
        text.setText(message);
        text.setTextSize(16);
        text.setTextColor(0xff333333);
        text.setGravity(Gravity.CENTER);
        text.setPadding(0, 0, 0, pad);
        layout.addView(text);
        Button button = new Button(getContext());
        button.setText(buttonText);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // affirm runs before dismiss, and dismissing does not count as cancelling, so
                // cancel is not called as well.
                listener.affirm();
                dismiss();
            }
        });
        layout.addView(button);
        setContentView(layout);
        // Taps outside do nothing, so only back or an explicit cancel() reaches the cancel
        // listener.
        setCanceledOnTouchOutside(false);
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                listener.cancel();
            }
        });
    }
}
