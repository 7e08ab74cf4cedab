// Replaces UpdatePlugin's CheckNotifier: makes the "new version" dialog, whose buttons report back here.
package org.lzh.framework.updatepluginlib.base;

import android.app.Activity;
import android.app.Dialog;

import org.lzh.framework.updatepluginlib.UpdateBuilder;
import org.lzh.framework.updatepluginlib.model.Update;

public abstract class CheckNotifier {
    protected Update update;
    private UpdateBuilder builder;

    /** Called by the flow before {@link #create}. */
    public void setBuilder(UpdateBuilder builder) {
        this.builder = builder;
        this.update = builder.getUpdate();
    }

    /** The dialog to show (the flow shows it), or null if it is shown by itself. */
    public abstract Dialog create(Activity activity);

    public void sendDownloadRequest() {
        builder.download();
    }

    public void sendUserCancel() {
        builder.userCancel();
    }

    public void sendUserIgnore() {
        builder.userIgnore();
    }
}
