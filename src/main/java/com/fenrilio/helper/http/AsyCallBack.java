package com.fenrilio.helper.http;

/**
 * Callbacks of one request, all on the main thread: onStart, then onSuccess or onFail, then onEnd.
 * The framework calls the 4-argument onSuccess, which by default calls the 3-argument one.
 */
public class AsyCallBack<T> {

    public void onStart(int what) throws Exception {
    }

    public void onSuccess(String toast, int what, T t) throws Exception {
    }

    public void onSuccess(String toast, int what, Object rawData, T t) throws Exception {
        onSuccess(toast, what, t);
    }

    public void onFail(String toast, int what) throws Exception {
    }

    public void onEnd(String toast, int what) throws Exception {
    }
}
