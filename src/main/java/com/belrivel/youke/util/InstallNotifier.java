/*
 * Builds the dialog that the update plugin shows once a download is finished, offering cancel or
 * install. Each button closes the dialog and reports the choice back through the inherited
 * sendUserCancel or sendToInstall.
 */
package com.belrivel.youke.util;

import android.app.Activity;
import android.app.Dialog;

import com.belrivel.youke.R;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

/**
 * Asks to install the downloaded version (used when the strategy does not install by itself).
 */
public class InstallNotifier extends org.lzh.framework.updatepluginlib.base.InstallNotifier {

    @Override
    public Dialog create(Activity activity) {
        QMUIDialog dialog = new QMUIDialog.MessageDialogBuilder(activity)
                .setTitle("下载完成")
                .setMessage("是否立即安装新版本?")
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        // The dialog is dismissed before the choice is reported to the plugin.
                        dialog.dismiss();
                        sendUserCancel();
                    }
                })
                .addAction(0, "安装", QMUIDialogAction.ACTION_PROP_POSITIVE, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        sendToInstall();
                    }
                })
                .create(R.style.QMUI_Dialog);
        // Back and outside taps cannot close the dialog, so it ends only through one of the two
        // buttons, and each of them reports a choice.
        dialog.setCancelable(false);
        return dialog;
    }
}
