package com.belrivel.youke.util;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Countdown of the "get code" button: disabled and showing the seconds left, then back to its
 * text and enabled.
 */
public class TimeCount extends CountDownTimer {
    private final TextView button;
    private final CharSequence text;

    public TimeCount(long millisInFuture, long countDownInterval, TextView button) {
        super(millisInFuture, countDownInterval);
        this.button = button;
        this.text = button.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        button.setText((millisUntilFinished + 999) / 1000 + "s后重新获取");
    }

    @Override
    public void onFinish() {
        button.setText(text);
        button.setEnabled(true);
    }
}
