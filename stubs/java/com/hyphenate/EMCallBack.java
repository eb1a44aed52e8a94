// Stands in for Easemob's com.hyphenate.EMCallBack (the result of login and logout); see com.hyphenate.chat.EMHub.
package com.hyphenate;

public interface EMCallBack {

    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
