// Replaces UpdatePlugin's CheckWorker: the version request, run off the main thread.
package org.lzh.framework.updatepluginlib.base;

import org.lzh.framework.updatepluginlib.model.CheckEntity;

public abstract class CheckWorker {
    /** Runs synchronously on a worker thread; returns the raw reply for the UpdateParser. */
    protected abstract String check(CheckEntity entity) throws Exception;

    /** Called by the flow (check() is protected). */
    public final String run(CheckEntity entity) throws Exception {
        return check(entity);
    }
}
