// Stands in for the Tencent super-player module's SuperPlayerView: no video, a clock-driven position, the title shown.
package com.tencent.liteav.demo.play;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.liteav.demo.play.view.TCVideoChapter;

import java.util.ArrayList;

public class SuperPlayerView extends FrameLayout {
    public interface PlayerViewCallback {
        void hideViews();

        void showViews();

        void onQuit(int playMode);
    }

    public interface HitCallback {
        void onModelChange(SuperPlayerModel model, String uin, String stream, String gslb, String from);
    }

    public interface PlayEndCallback {
        void onPlayEnd(SuperPlayerModel model, float totalTime);
    }

    public interface PlayStartCallback {
        void onPlayStart();
    }

    private static final int DURATION = 600; // seconds, every video

    private final TextView title;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable end = this::end;
    private SuperPlayerModel model;
    private HitCallback hitCallback;
    private PlayEndCallback endCallback;
    private PlayStartCallback startCallback;
    private int state; // 0 idle, 1 playing, 2 ended or stopped
    private int mode = 1; // 1 window
    private long positionMs;
    private long startedAt;

    public SuperPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        title.setGravity(Gravity.CENTER);
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void playWithMode(SuperPlayerModel next) {
        SuperPlayerModel previous = model;
        String watched = String.valueOf(getCurrentPlaybackTime());
        model = next;
        // Only the title is used: videoURL and appid are ignored, so nothing is loaded, whereas
        // the module's view streams the video they name.
        title.setText(next.title);
        positionMs = 0;
        play();
        // Reports the chapter left behind when switching; empty on the first play.
        if (hitCallback != null) {
            if (previous != null && previous.id != null && !previous.id.isEmpty() && !previous.id.equals(next.id)) {
                hitCallback.onModelChange(next, previous.id, previous.c_id, "", watched);
            } else {
                hitCallback.onModelChange(next, "", "", "", "");
            }
        }
        // Read when playback starts: the code may set the start callback after this call.
        handler.post(() -> {
            if (startCallback != null) startCallback.onPlayStart();
        });
    }

    private void play() {
        handler.removeCallbacks(end);
        state = 1;
        startedAt = SystemClock.uptimeMillis();
        handler.postDelayed(end, Math.max(0, DURATION * 1000L - positionMs));
    }

    private void end() {
        positionMs = DURATION * 1000L;
        state = 2;
        if (endCallback != null) endCallback.onPlayEnd(model, DURATION);
    }

    public void setPlayerViewCallback(PlayerViewCallback callback) {
        // No controls to hide or show and no quit button, so it is never called.
    }

    public void setChapters(ArrayList<TCVideoChapter> chapters) {
        // No chapter marks are drawn.
    }

    public void setHitCallback(HitCallback callback) {
        hitCallback = callback;
    }

    public void setEndCallback(PlayEndCallback callback) {
        endCallback = callback;
    }

    public void setStartCallback(PlayStartCallback callback) {
        startCallback = callback;
    }

    public int getDuration() {
        return model == null ? 0 : DURATION;
    }

    public int getCurrentPlaybackTime() {
        long ms = positionMs + (state == 1 ? SystemClock.uptimeMillis() - startedAt : 0);
        return (int) (Math.min(ms, DURATION * 1000L) / 1000);
    }

    public void seekTo(int seconds) {
        if (model == null) return;
        positionMs = Math.max(0, Math.min(seconds, DURATION)) * 1000L;
        play();
    }

    public String getChapterId() {
        return model == null || model.id == null ? "" : model.id;
    }

    public String getCourseId() {
        return model == null || model.c_id == null ? "" : model.c_id;
    }

    public int getPlayState() {
        return state;
    }

    public int getPlayMode() {
        return mode;
    }

    /**
     * Only the number is stored; nothing is resized or moved to a floating window, while the
     * module's view changes its layout for the new mode.
     */
    public void requestPlayMode(int playMode) {
        mode = playMode;
    }

    public void onResume() {
        // Nothing pauses the stand-in, so there is nothing to resume.
    }

    public void resetPlayer() {
        positionMs = getCurrentPlaybackTime() * 1000L;
        handler.removeCallbacksAndMessages(null);
        state = 0;
    }
}
