/*
 * Static helpers that read this app's package info and open the dialer. They all go through the
 * application instance stored by AppApplication.onCreate, so they depend on that having run.
 */
package com.fenrilio.helper.util;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.fenrilio.helper.app.AppApplication;

public class UtilApp {

    private static PackageInfo info() {
        try {
            return AppApplication.INSTANCE.getPackageManager().getPackageInfo(AppApplication.INSTANCE.getPackageName(), 0);
        } catch (Exception e) {
            // On any failure an empty PackageInfo is returned, so versionCode gives 0 and
            // versionName gives null instead of throwing.
            return new PackageInfo();
        }
    }

    @SuppressWarnings("deprecation")
    public static int versionCode() {
        return info().versionCode;
    }

    public static String versionName() {
        return info().versionName;
    }

    /** Opens the dialer with the number (no call permission needed). */
    public static void call(String phoneNumber) {
        try {
            // NEW_TASK is needed because the activity is started from the application context
            // rather than from an activity.
            AppApplication.INSTANCE.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
