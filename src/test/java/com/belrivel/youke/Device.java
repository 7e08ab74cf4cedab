package com.belrivel.youke;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrivel.youke.base.MyApplication;
import com.belrivel.youke.conn.BaseGsonGet;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.liulishuo.okdownload.OkDownloadProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

import server.ReplacementServer;
import server.State;

import static org.robolectric.Shadows.shadowOf;

/** Plays the device for tests and the start launcher: the server, providers, permissions, waiting, screens. */
public class Device {
    public static ReplacementServer server;

    public static void start() {
        server = ReplacementServer.start(Integer.getInteger("youke.port", 0));
        System.setProperty("youke.service", "http://127.0.0.1:" + server.port() + "/");
        Robolectric.setupContentProvider(OkDownloadProvider.class, "com.belrivel.youke.com.liulishuo.okdownload");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // the device has room for downloads (Robolectric reports no free space)
        ShadowStatFs.registerStats(MyApplication.INSTANCE.getAppFolder(), 1000, 1000, 1000);
    }

    public static void stop() {
        if (server != null) server.stop();
        server = null;
    }

    /** Runs the main looper, moving its clock on, until the condition holds (requests run on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until no request has been in flight for a few steps (a started request counts at once). */
    public static void settle() {
        int[] quiet = {0};
        waitFor(() -> (BaseGsonGet.EXECUTOR.getActiveCount() == 0 && BaseGsonGet.EXECUTOR.getQueue().isEmpty() ? ++quiet[0] : (quiet[0] = 0)) >= 5);
    }

    /** What the request callbacks threw (the request helper logs it), as a screen would crash on. */
    public static List<String> callbackErrors() {
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("BaseGsonGet"))
            if (item.throwable != null && !item.msg.equals("request failed")) out.add(item.msg + ": " + item.throwable);
        return out;
    }

    /** Stores a member's login as the app does after signing in, and signs in to chat. */
    public static void loginAs(String uid, String password) {
        MyApplication.preference.saveUid(uid);
        MyApplication.preference.saveHxPw(password);
        boolean[] done = {false};
        EMClient.getInstance().login(uid, password, new EMCallBack() {
            @Override public void onSuccess() { done[0] = true; }
            @Override public void onError(int code, String error) { throw new AssertionError(error); }
            @Override public void onProgress(int progress, String status) { }
        });
        waitFor(() -> done[0]);
    }

    /** Reads the server's state between requests. */
    public static <T> T state(Function<State, T> read) {
        synchronized (server) { return read.apply(server.state()); }
    }

    public static State.Member member(String phone) { return state(s -> s.byPhone(phone)); }

    /** Asks for a code (type 1 register, 2 bind, 3 reset) and returns it once the countdown runs. */
    public static String smsCode(Activity a, String phone, String type) {
        type(a, R.id.et_phone, phone);
        click(a.findViewById(R.id.tv_get_code));
        waitFor(() -> !a.findViewById(R.id.tv_get_code).isEnabled());
        return state(s -> s.codes.get(phone + "/" + type).code);
    }

    /** Pulls the list's refresh, as a swipe down does. */
    public static void pullToRefresh(SwipeRefreshLayout refresh) {
        refresh.setRefreshing(true);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
    }

    /** Clicks a view and lets the main looper run what the click posted. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The texts of the newest dialog still showing, or an empty list. */
    public static List<String> dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? texts(dialog.getWindow().getDecorView()) : new ArrayList<>();
    }

    /** Clicks the button with this text in the newest dialog. */
    public static void clickDialog(String text) {
        View button = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        if (button == null) throw new AssertionError("no button " + text);
        click(button);
    }

    /** The first shown view whose text is the given one. */
    public static View find(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /** Waits until the activity starts another one, then starts that one. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) {
        Intent[] intent = new Intent[1];
        waitFor(() -> (intent[0] = shadowOf(from).getNextStartedActivity()) != null);
        try {
            return Robolectric.buildActivity((Class<T>) Class.forName(intent[0].getComponent().getClassName()), intent[0]).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
    }

    /** Draws the activity and any dialog over it into a PNG. */
    public static void screenshot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) dialog.getWindow().getDecorView().draw(canvas);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
