package cn.priderex.authsdk.callback;

import cn.priderex.authsdk.http.bean.BankCardOCRInfo;

/**
 * Result of PriderexAuthSDK.recognizeBankCard; code 0 is success.
 */
public interface BankCardRecognizeCallBack {
    /**
     * bankCardInfo is meaningful only when code is 0; otherwise message says why.
     */
    void onBankCardRecognize(BankCardOCRInfo bankCardInfo, int code, String message);
}
