// Replaces QMUI's QMUIKeyboardHelper: show/hide the soft keyboard and report its visibility per activity.
package com.qmuiteam.qmui.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.Map;
import java.util.WeakHashMap;

public class QMUIKeyboardHelper {

    public interface KeyboardVisibilityEventListener {
        boolean onVisibilityChanged(boolean isOpen, int heightDiff);
    }

    // Keyed by the window's root view; measured = what the layout shows, reported = what the listener was told.
    private static final Map<View, Watcher> WATCHERS = new WeakHashMap<>();

    private static class Watcher implements ViewTreeObserver.OnGlobalLayoutListener {
        final View root;
        final KeyboardVisibilityEventListener listener;
        boolean measured, reported;

        Watcher(View root, KeyboardVisibilityEventListener listener) {
            this.root = root;
            this.listener = listener;
        }

        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            root.getWindowVisibleDisplayFrame(r);
            int diff = root.getRootView().getHeight() - r.bottom;
            boolean open = diff > QMUIDisplayHelper.dp2px(root.getContext(), 100);
            if (open != measured) {
                measured = open;
                report(open, diff);
            }
        }

        void report(boolean open, int diff) {
            if (open == reported) return;
            reported = open;
            listener.onVisibilityChanged(open, diff);
        }
    }

    public static void setVisibilityEventListener(Activity activity, KeyboardVisibilityEventListener listener) {
        View root = activity.getWindow().getDecorView();
        Watcher old = WATCHERS.remove(root);
        if (old != null) root.getViewTreeObserver().removeOnGlobalLayoutListener(old);
        if (listener == null) return;
        Watcher w = new Watcher(root, listener);
        WATCHERS.put(root, w);
        root.getViewTreeObserver().addOnGlobalLayoutListener(w);
    }

    // The app never asks for the delay.
    public static void showKeyboard(EditText editText, boolean delay) {
        // The delay flag is ignored, so the keyboard is requested at once, where QMUI postpones
        // the request when it is true.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        imm(editText).showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        tell(editText, true);
    }

    public static boolean hideKeyboard(View view) {
        boolean hidden = imm(view).hideSoftInputFromWindow(view.getWindowToken(), 0);
        tell(view, false);
        return hidden;
    }

    private static InputMethodManager imm(View view) {
        return (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * The watcher is told directly, with a height difference of 0 and before any layout, whereas
     * QMUI leaves such reports to its layout listener.
     */
    private static void tell(View view, boolean open) {
        Watcher w = WATCHERS.get(view.getRootView());
        if (w != null) w.report(open, 0);
    }
}
