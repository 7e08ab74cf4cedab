// Stands in for the UMeng share SDK's UMShareAPI: sign-in answers with the account set per platform in stubs/umeng.properties.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> listener.onStart(platform));
        String key = platform.name();
        final Map<String, String> data = new HashMap<>();
        try (Reader in = new InputStreamReader(new FileInputStream(System.getProperty("youke.umeng", "stubs/umeng.properties")), "UTF-8")) {
            Properties accounts = new Properties();
            accounts.load(in);
            for (String field : new String[]{"uid", "name", "iconurl", "gender"}) data.put(field, accounts.getProperty(key + "." + field, ""));
        } catch (Exception e) {
            handler.post(() -> listener.onError(platform, 2, e));
            return;
        }
        if (data.get("uid").isEmpty()) {
            handler.post(() -> listener.onError(platform, 2, new IllegalStateException("no " + key + " account")));
        } else {
            handler.post(() -> listener.onComplete(platform, 2, data));
        }
    }

    /**
     * Reports completion at once without contacting the platform, as the SDK would.
     */
    public void deleteOauth(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(platform, 1, new HashMap<String, String>()));
    }

    /**
     * Results are dropped here; the SDK needs them passed on to finish sign-in and sharing.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
