/*
 * Builds the dialog the update plugin shows when a newer version is found, titled with its version
 * name and showing its update content. Each button first dismisses the dialog and then reports the
 * choice back through the CheckNotifier send methods: ignore, cancel or download. The dialog
 * cannot be closed with back or by tapping outside, so the user has to pick one of the buttons.
 */
package com.belrivel.youke.util;

import android.app.Activity;
import android.app.Dialog;

import com.belrivel.youke.R;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import org.lzh.framework.updatepluginlib.base.CheckNotifier;

/**
 * The "new version" dialog. A forced update offers only update or quit; an optional one also
 * "later" and, when allowed, "ignore this version".
 */
public class UpdateCreator extends CheckNotifier {

    @Override
    public Dialog create(Activity activity) {
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(activity)
                .setTitle("发现新版本 " + update.getVersionName())
                .setMessage(update.getUpdateContent());
        // Ignoring is offered only for an optional update that allows it; a forced update never
        // shows this button.
        if (!update.isForced() && update.isIgnore()) {
            builder.addAction("忽略此版本", new QMUIDialogAction.ActionListener() {
                @Override
                public void onClick(QMUIDialog dialog, int index) {
                    dialog.dismiss();
                    sendUserIgnore();
                }
            });
        }
        // One action covers both cases and only its label changes; either way the plugin is told
        // the user cancelled.
        builder.addAction(update.isForced() ? "退出" : "以后再说", new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                dialog.dismiss();
                sendUserCancel();
            }
        });
        // Added last and marked positive so it is styled as the main action.
        builder.addAction(0, "立即更新", QMUIDialogAction.ACTION_PROP_POSITIVE, new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                dialog.dismiss();
                sendDownloadRequest();
            }
        });
        QMUIDialog dialog = builder.create(R.style.QMUI_Dialog);
        dialog.setCancelable(false);
        return dialog;
    }
}
