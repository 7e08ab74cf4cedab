package com.belrivel.youke.util;

import com.belrivel.youke.conn.MembeVersionJson;

import org.lzh.framework.updatepluginlib.base.CheckWorker;
import org.lzh.framework.updatepluginlib.model.CheckEntity;

/**
 * The update check: the version request, made on the plugin's worker thread; its raw reply goes
 * to the caller's UpdateParser.
 */
public class MyWorking extends CheckWorker {

    @Override
    protected String check(CheckEntity entity) throws Exception {
        return new MembeVersionJson(null).executeSync();
    }
}
