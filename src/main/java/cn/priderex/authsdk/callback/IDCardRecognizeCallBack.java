package cn.priderex.authsdk.callback;

import cn.priderex.authsdk.http.bean.IdCardInfo;

/**
 * Result of PriderexAuthSDK.recognizeIdCard: code 0 with the card's fields, otherwise a null info, the
 * server's (or the HTTP) code and a message.
 */
public interface IDCardRecognizeCallBack {
    void onIDCardRecognize(IdCardInfo idCardInfo, int code, String message);
}
