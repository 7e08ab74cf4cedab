// Replaces UpdatePlugin's UpdateConfig: the one global setting used by UpdateBuilder.create().
package org.lzh.framework.updatepluginlib;

import org.lzh.framework.updatepluginlib.base.CheckCallback;
import org.lzh.framework.updatepluginlib.base.CheckNotifier;
import org.lzh.framework.updatepluginlib.base.CheckWorker;
import org.lzh.framework.updatepluginlib.base.DownloadNotifier;
import org.lzh.framework.updatepluginlib.base.InstallNotifier;
import org.lzh.framework.updatepluginlib.base.UpdateParser;
import org.lzh.framework.updatepluginlib.base.UpdateStrategy;
import org.lzh.framework.updatepluginlib.model.CheckEntity;

/**
 * Keeps the update settings in one static instance shared by every caller; setters change it in
 * place and chain, and copy() takes a field-by-field snapshot holding the same objects.
 */
public class UpdateConfig {
    private static final UpdateConfig CONFIG = new UpdateConfig();
    CheckNotifier checkNotifier;
    DownloadNotifier downloadNotifier;
    InstallNotifier installNotifier;
    UpdateStrategy strategy;
    CheckEntity entity;
    Class<? extends CheckWorker> worker;
    UpdateParser parser;
    CheckCallback callback;

    public static UpdateConfig getConfig() {
        return CONFIG;
    }

    UpdateConfig copy() {
        UpdateConfig c = new UpdateConfig();
        c.checkNotifier = checkNotifier;
        c.downloadNotifier = downloadNotifier;
        c.installNotifier = installNotifier;
        c.strategy = strategy;
        c.entity = entity;
        c.worker = worker;
        c.parser = parser;
        c.callback = callback;
        return c;
    }

    public UpdateConfig setCheckNotifier(CheckNotifier n) { checkNotifier = n; return this; }
    public UpdateConfig setDownloadNotifier(DownloadNotifier n) { downloadNotifier = n; return this; }
    public UpdateConfig setInstallNotifier(InstallNotifier n) { installNotifier = n; return this; }
    public UpdateConfig setUpdateStrategy(UpdateStrategy s) { strategy = s; return this; }
    public UpdateConfig setCheckEntity(CheckEntity e) { entity = e; return this; }
    public UpdateConfig setCheckWorker(Class<? extends CheckWorker> w) { worker = w; return this; }
    public UpdateConfig setUpdateParser(UpdateParser p) { parser = p; return this; }
    public UpdateConfig setCheckCallback(CheckCallback c) { callback = c; return this; }
}
