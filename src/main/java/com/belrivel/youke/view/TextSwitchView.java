/*
 * Cycles through a list of items in a TextSwitcher: each new text slides up from below while the
 * old one slides out at the top. setResources shows the first item at once, without animation.
 * setTextStillTime then starts a runnable that reposts itself, advancing the index every stillTime
 * milliseconds and wrapping back to the start. The runnable sits on the view's message queue, so
 * it stops only through cancelTime or a new setTextStillTime.
 */
package com.belrivel.youke.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;
import java.util.List;

/**
 * A one-line ticker: shows the items (their toString, e.g. news titles) one after another,
 * each for the still time, scrolling up.
 */
public class TextSwitchView extends TextSwitcher implements ViewSwitcher.ViewFactory {
    private List<?> resources = new ArrayList<>();
    private int index;
    private long stillTime;
    /**
     * Each run shows the next item with animation and posts itself again, so one post keeps the
     * ticker going; posting it twice would run two loops, which is why setTextStillTime removes it
     * first.
     */
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // Wraps around: with 3 items the index goes 0, 1, 2, 0.
            index = (index + 1) % resources.size();
            setText(String.valueOf(resources.get(index)));
            postDelayed(this, stillTime);
        }
    };

    public TextSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFactory(this);
        // Both offsets are fractions of the child's own height: the new text moves from one height
        // below into place, and the old text moves from its place to one height above.
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private static Animation slide(float from, float to) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, from, Animation.RELATIVE_TO_SELF, to);
        animation.setDuration(300);
        return animation;
    }

    @Override
    public View makeView() {
        TextView textView = new TextView(getContext());
        // the box's full height, so that the text is centred in it
        textView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        textView.setSingleLine();
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setTextSize(14);
        textView.setTextColor(0xff333333);
        return textView;
    }

    public void setResources(List<?> resources) {
        this.resources = resources;
        index = 0;
        // setCurrentText skips the animation, so the first item appears without sliding; with the
        // index reset to 0, the next tick shows item 1.
        if (!resources.isEmpty()) setCurrentText(String.valueOf(resources.get(0)));
    }

    /** (Re)starts the ticker, each item staying for time ms. */
    public void setTextStillTime(long time) {
        stillTime = time;
        removeCallbacks(next);
        // The runnable is posted only when there are at least two items to switch between, so a
        // single item stays static and the modulo never runs on an empty list.
        if (resources.size() > 1) postDelayed(next, time);
    }

    /** Whether there is something to show. */
    public boolean isEnable() {
        return !resources.isEmpty();
    }

    /**
     * Stops the loop only; the current text stays on screen until setTextStillTime starts it
     * again.
     */
    public void cancelTime() {
        removeCallbacks(next);
    }
}
