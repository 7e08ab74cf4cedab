// Stands in for the Hyphenate chat SDK's EMCallBack (result of login, logout and a message send).
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
