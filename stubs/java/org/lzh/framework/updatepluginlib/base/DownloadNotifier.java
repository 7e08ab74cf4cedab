// Replaces UpdatePlugin's DownloadNotifier: gives the callback (e.g. a progress dialog) of a download.
package org.lzh.framework.updatepluginlib.base;

import android.app.Activity;

import org.lzh.framework.updatepluginlib.model.Update;

public interface DownloadNotifier {
    DownloadCallback create(Update update, Activity activity);
}
