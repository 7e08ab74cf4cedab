// Replaces UpdatePlugin's InstallNotifier: the "install now" dialog and the install Intent.
package org.lzh.framework.updatepluginlib.base;

import android.app.Activity;
import android.app.Dialog;

import org.lzh.framework.updatepluginlib.UpdateBuilder;

import java.io.File;

public abstract class InstallNotifier {
    protected File file;
    private UpdateBuilder builder;

    /** Called by the flow before {@link #create} or {@link #sendToInstall}. */
    public void setBuilder(UpdateBuilder builder, File file) {
        this.builder = builder;
        this.file = file;
    }

    /** Used only when the strategy does not install by itself; the flow shows the dialog (null = none). */
    public abstract Dialog create(Activity activity);

    /** Starts the system installer for the downloaded file. */
    public void sendToInstall() {
        builder.install(file);
    }

    public void sendUserCancel() {
        builder.userCancel();
    }
}
