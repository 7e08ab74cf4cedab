package com.fenrilio.helper.app;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

public class AppApplication extends Application {

    public static AppApplication INSTANCE;

    public interface OnAppRootCallBack {
        void onSuccess();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        INSTANCE = this;
    }

    /**
     * Creates the app folders, then calls back on the main thread after delayMillis (the splash
     * time), unless the activity has been finished meanwhile.
     */
    public void initAppRoot(final Activity activity, final OnAppRootCallBack callBack, long delayMillis) {
        for (String folder : new String[]{getImageCacheFodler(), getCameraCropCacheFodler(), getJsonCacheFodler(), getVideoCacheFodler()}) {
            new File(folder).mkdirs();
        }
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!activity.isFinishing()) callBack.onSuccess();
            }
        }, delayMillis);
    }

    /** The app's root folder: external files if available, else internal files. */
    protected File getAppRoot() {
        File root = getExternalFilesDir(null);
        return root != null ? root : getFilesDir();
    }

    public String getImageCacheFodler() {
        return new File(getAppRoot(), "cache/image").getAbsolutePath();
    }

    public String getCameraCropCacheFodler() {
        return new File(getAppRoot(), "cache/crop").getAbsolutePath();
    }

    public String getJsonCacheFodler() {
        return new File(getAppRoot(), "cache/json").getAbsolutePath();
    }

    public String getVideoCacheFodler() {
        return new File(getAppRoot(), "cache/video").getAbsolutePath();
    }
}
