/*
 * File helpers for measuring and emptying the app's storage. They provide a recursive size sum, a
 * readable size formatter, and a cache clearer that walks the system cache folders plus the four
 * folders AppApplication defines.
 */
package com.fenrilio.helper.util;

import android.os.Environment;

import com.fenrilio.helper.app.AppApplication;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

public class UtilData {

    public static long getFolderSize(File dir) {
        // A missing folder counts as 0, and a plain file counts as its own length, which is also
        // where the recursion stops.
        if (dir == null || !dir.exists()) return 0;
        if (dir.isFile()) return dir.length();
        long size = 0;
        File[] files = dir.listFiles();
        // listFiles returns null when the folder cannot be listed, and that case is treated as
        // empty.
        if (files != null) for (File file : files) size += getFolderSize(file);
        return size;
    }

    /** e.g. 1536 gives "1.5KB". */
    public static String getFormatSize(double size) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        int i = 0;
        // Divides until the value is below 1024 or the unit reaches TB: 1536 becomes 1.5 with KB,
        // and anything beyond that range stays in TB as a larger number.
        while (size >= 1024 && i < units.length - 1) {
            size /= 1024;
            i++;
        }
        // Rounds to two places and then drops trailing zeros: 2048 gives 2KB and 1100 gives
        // 1.07KB.
        return new BigDecimal(size).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString() + units[i];
    }

    /** Empties the cache folders (the folders themselves stay). */
    public static void clearAllCache() {
        AppApplication app = AppApplication.INSTANCE;
        clear(app.getCacheDir());
        // The external cache is cleared only while external storage is mounted.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) clear(app.getExternalCacheDir());
        for (String folder : new String[]{app.getImageCacheFodler(), app.getCameraCropCacheFodler(), app.getJsonCacheFodler(), app.getVideoCacheFodler()}) {
            clear(new File(folder));
        }
    }

    private static void clear(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return;
        for (File file : files) {
            if (file.isDirectory()) clear(file);
            // A folder's contents are emptied first because delete fails on a non-empty folder;
            // the folder passed to clear itself is never deleted.
            file.delete();
        }
    }
}
