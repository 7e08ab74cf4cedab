/*
 * Gives the update plugin a download callback backed by a horizontal progress dialog. The dialog
 * is built on create, shown when the download starts, updated as bytes arrive, and dismissed on
 * completion or on error. On error it also shows a short toast.
 */
package com.belrivel.youke.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.widget.Toast;

import org.lzh.framework.updatepluginlib.base.DownloadCallback;
import org.lzh.framework.updatepluginlib.model.Update;

import java.io.File;

/**
 * Shows the download of the new version in a progress dialog.
 */
public class DownloadNotifier implements org.lzh.framework.updatepluginlib.base.DownloadNotifier {

    @Override
    public DownloadCallback create(Update update, final Activity activity) {
        // Without an activity no dialog can be built, so null is returned in place of a callback.
        if (activity == null) return null;
        final ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setTitle("正在下载新版本");
        // With a max of 100, the progress value set below is a percentage.
        dialog.setMax(100);
        // The user cannot dismiss the dialog, so it stays up until completion or error closes it.
        dialog.setCancelable(false);
        return new DownloadCallback() {
            @Override
            public void onDownloadStart() {
                dialog.show();
            }

            @Override
            public void onDownloadProgress(long current, long total) {
                // The percentage is computed in long before the int cast. For example, 512 of 2048
                // bytes gives 512*100/2048 = 25. A total of 0 or below shows 0 rather than
                // dividing by zero.
                dialog.setProgress(total > 0 ? (int) (current * 100 / total) : 0);
            }

            @Override
            public void onDownloadComplete(File file) {
                dialog.dismiss();
            }

            @Override
            public void onDownloadError(Throwable t) {
                dialog.dismiss();
                // The toast uses the activity captured when the callback was created.
                Toast.makeText(activity, "下载失败", Toast.LENGTH_SHORT).show();
            }
        };
    }
}
