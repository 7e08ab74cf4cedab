/*
 * Implements a TextWatcher that rewrites an EditText's content after each edit into a money
 * amount. Only afterTextChanged does any work, and it writes back only when the text actually
 * changed.
 */
package com.belrivel.youke.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps an amount in money form: no leading zeros, "." becomes "0.", at most two decimals.
 */
public class MoneyTextWatcher implements TextWatcher {
    private final EditText editText;

    public MoneyTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString(), fixed = text;
        // A leading dot gets a zero in front, so ".5" becomes "0.5".
        if (fixed.startsWith(".")) fixed = "0" + fixed;
        while (fixed.length() > 1 && fixed.startsWith("0") && fixed.charAt(1) != '.') fixed = fixed.substring(1);
        int dot = fixed.indexOf('.');
        // Cuts the text to two digits after the dot. For "1.234", dot is 1 and the length is 5;
        // since 5 - 1 = 4 > 3, the result is "1.23".
        if (dot >= 0 && fixed.length() - dot > 3) fixed = fixed.substring(0, dot + 3);
        if (!fixed.equals(text)) {
            // setText runs this watcher again, but the text is already in form by then, so the
            // second pass changes nothing and the calls do not loop.
            editText.setText(fixed);
            // Moves the cursor to the end, because replacing the text resets the selection.
            editText.setSelection(fixed.length());
        }
    }
}
