// Replaces UpdatePlugin's UpdateBuilder: runs one update check with the UpdateConfig, then download and install.
package org.lzh.framework.updatepluginlib;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.lzh.framework.updatepluginlib.base.DownloadCallback;
import org.lzh.framework.updatepluginlib.base.InstallNotifier;
import org.lzh.framework.updatepluginlib.model.Update;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Runs one update check using a copy of the global UpdateConfig. check() runs the worker and
 * parser on a background thread and posts the result to the main thread, where checked() compares
 * the offered version code with the installed one and with a version stored under "ignored" in the
 * "update_plugin" preferences. A newer version goes to hasUpdate and then either to the check
 * notifier's dialog, whose buttons call download, userCancel or userIgnore, or straight to
 * download. download() streams the APK into the cache directory, posting progress about every 32
 * KB, then hands the file to the install notifier or starts the installer Intent directly. Dialogs
 * go to the most recently resumed activity, which lifecycle callbacks track; if there is none,
 * they go to the activity found by following the enclosing-instance fields of the callback, parser
 * or strategy.
 */
public class UpdateBuilder {
    private static WeakReference<Activity> resumed = new WeakReference<>(null);
    private static Application tracked;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final UpdateConfig c;
    private Update update;
    private Activity outer;
    private Context app;

    private UpdateBuilder(UpdateConfig c) {
        this.c = c;
    }

    public static UpdateBuilder create() {
        return new UpdateBuilder(UpdateConfig.getConfig().copy());
    }

    public Update getUpdate() {
        return update;
    }

    /** Starts the check: worker and parser off the main thread, the callbacks on it. */
    public void check() {
        outer = outerActivity();
        app = outer != null ? outer.getApplicationContext() : currentApp();
        track();
        c.callback.onCheckStart();
        new Thread(() -> {
            try {
                Update u = c.parser.parse(c.worker.newInstance().run(c.entity));
                main.post(() -> checked(u));
            } catch (Throwable t) {
                main.post(() -> c.callback.onCheckError(t));
            }
        }, "update-check").start();
    }

    private void checked(Update u) {
        update = u;
        if (u == null || u.getVersionCode() <= appVersion()) {
            c.callback.noUpdate();
        } else if (u.isIgnore() && prefs().getInt("ignored", -1) == u.getVersionCode()) {
            c.callback.onCheckIgnore(u);
        } else {
            c.callback.hasUpdate(u);
            if (c.checkNotifier != null && (c.strategy == null || c.strategy.isShowUpdateDialog(u))) {
                c.checkNotifier.setBuilder(this);
                show(c.checkNotifier.create(top()));
            } else {
                download();
            }
        }
    }

    /** Downloads getUpdateUrl() into the cache dir, progress to the DownloadNotifier's callback. */
    public void download() {
        final DownloadCallback dc = c.downloadNotifier != null && (c.strategy == null || c.strategy.isShowDownloadDialog())
                ? c.downloadNotifier.create(update, top()) : null;
        if (dc != null) dc.onDownloadStart();
        final File f = new File(app.getCacheDir(), "update_" + update.getVersionCode() + ".apk");
        new Thread(() -> {
            try {
                HttpURLConnection con = (HttpURLConnection) new URL(update.getUpdateUrl()).openConnection();
                try {
                    if (con.getResponseCode() / 100 != 2) throw new IOException("下载失败: HTTP " + con.getResponseCode());
                    long total = con.getContentLength(), cur = 0, shown = 0;
                    try (InputStream in = con.getInputStream(); OutputStream out = new FileOutputStream(f)) {
                        byte[] buf = new byte[8192];
                        for (int n; (n = in.read(buf)) > 0; ) {
                            out.write(buf, 0, n);
                            cur += n;
                            if (cur - shown >= 32768) progress(dc, shown = cur, total);
                        }
                    }
                    progress(dc, cur, total < 0 ? cur : total);
                } finally {
                    con.disconnect();
                }
                main.post(() -> {
                    if (dc != null) dc.onDownloadComplete(f);
                    downloaded(f);
                });
            } catch (Throwable t) {
                f.delete();
                main.post(() -> {
                    if (dc != null) dc.onDownloadError(t);
                    else c.callback.onCheckError(t);
                });
            }
        }, "update-download").start();
    }

    private void progress(DownloadCallback dc, long cur, long total) {
        if (dc != null) main.post(() -> dc.onDownloadProgress(cur, total));
    }

    private void downloaded(File f) {
        InstallNotifier in = c.installNotifier;
        if (in == null) {
            install(f);
            return;
        }
        in.setBuilder(this, f);
        if (c.strategy == null || c.strategy.isAutoInstall()) in.sendToInstall();
        else show(in.create(top()));
    }

    public void install(File f) {
        Intent i = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.fromFile(f), "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            app.startActivity(i);
        } catch (RuntimeException e) {
            c.callback.onCheckError(e);
        }
    }

    public void userCancel() {
        c.callback.onUserCancel();
    }

    /** Remembers the version: later checks of it (when the update may be ignored) answer onCheckIgnore. */
    public void userIgnore() {
        prefs().edit().putInt("ignored", update.getVersionCode()).apply();
        c.callback.onCheckIgnore(update);
    }

    private void show(Dialog d) {
        if (d != null && !d.isShowing()) d.show();
    }

    private SharedPreferences prefs() {
        return app.getSharedPreferences("update_plugin", Context.MODE_PRIVATE);
    }

    @SuppressWarnings("deprecation")
    private int appVersion() {
        try {
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    private Activity top() {
        Activity a = resumed.get();
        return a != null && !a.isFinishing() ? a : outer;
    }

    // The activity that configured the check: the (outer of the outer...) instance of the anonymous callback or parser.
    private Activity outerActivity() {
        for (Object o : new Object[]{c.callback, c.parser, c.strategy}) {
            for (int depth = 0; o != null && depth < 4; depth++) {
                if (o instanceof Activity) return (Activity) o;
                Object next = null;
                for (Field f : o.getClass().getDeclaredFields()) {
                    if (!f.isSynthetic() || !f.getName().startsWith("this$")) continue;
                    try {
                        f.setAccessible(true);
                        next = f.get(o);
                    } catch (Exception ignored) {
                    }
                }
                o = next;
            }
        }
        return null;
    }

    private static Context currentApp() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // Follows the resumed activity, for dialogs shown after the user moved on (per Application: a test
    // process starts a new one per test).
    private void track() {
        if (app == tracked || !(app instanceof Application)) return;
        tracked = (Application) app;
        resumed = new WeakReference<>(outer);
        ((Application) app).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity a, Bundle b) { }
            public void onActivityStarted(Activity a) { }
            public void onActivityResumed(Activity a) { resumed = new WeakReference<>(a); }
            public void onActivityPaused(Activity a) { }
            public void onActivityStopped(Activity a) { }
            public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            public void onActivityDestroyed(Activity a) { if (resumed.get() == a) resumed = new WeakReference<>(null); }
        });
    }
}
