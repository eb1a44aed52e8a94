/*
 * Parses a scanned gateway QR code into an account and a password and logs the gateway in through
 * the model. On success the view shows a tip and opens the lock list screen. A code that fails the
 * content check only shows an error tip. The model comes from getModel and the view from the
 * constructor, both held by the base presenter.
 */
package com.eldatia.cloudintercom.mvp.presenter.smartlock;

import android.text.TextUtils;
import android.util.Log;

import com.blackflagbin.common.base.BasePresenter;
import com.blackflagbin.common.http.subscribers.ObserverCallBack;
import com.blackflagbin.common.http.subscribers.ProgressObserver;
import com.eldatia.cloudintercom.mvp.contract.smartlock.GatewayLoginContract;
import com.eldatia.cloudintercom.mvp.model.smartlock.GatewayLoginModel;
import com.eldatia.cloudintercom.ui.activity.smartlock.LockListActivity;

import io.reactivex.disposables.Disposable;

public class GatewayLoginPresenter extends BasePresenter<GatewayLoginContract.IGatewayLoginModel, GatewayLoginContract.IGatewayLoginView> implements GatewayLoginContract.IGatewayLoginPresenter {
    public GatewayLoginPresenter(GatewayLoginContract.IGatewayLoginView view) {
        super(view);
    }

    @Override
    protected GatewayLoginContract.IGatewayLoginModel getModel() {
        return new GatewayLoginModel();
    }

    @Override
    public Disposable initData() {
        return null;
    }

    @Override
    public Disposable gatewayLogin(String qrCodeResult) {
        // 二维码中 "GT" 与 "pass" 之间为网关接入码，"pass" 之后为网关接入密码
        if (!TextUtils.isEmpty(qrCodeResult) && qrCodeResult.contains("GT") && qrCodeResult.contains("FHA") && qrCodeResult.contains("pass")) {
            // The account starts after the first "GT" and ends before the first "pass". The text
            // must contain "FHA" too, but only to pass the check; it plays no part in the split.
            // Example: "FHAGT12pass34" gives indexOf("GT") = 3, so startIndex = 5, and endIndex =
            // 7, so the account is "12".
            int startIndex = qrCodeResult.indexOf("GT") + 2;
            int endIndex = qrCodeResult.indexOf("pass");
            String account = qrCodeResult.substring(startIndex, endIndex);
            // Skipping the four letters of "pass" leaves the rest of the string as the password;
            // for "FHAGT12pass34" that is substring(11) = "34". The split depends on the first
            // "pass" coming after the first "GT", or substring throws.
            String pwd = qrCodeResult.substring(endIndex + 4, qrCodeResult.length());
            Log.d("account", account);
            return mModel.gatewayLogin(account, pwd)
                    .subscribeWith(new ProgressObserver<>(false, false, "", mView, new ObserverCallBack<Integer>() {
                        @Override
                        public void onNext(Integer code) {
                            mView.showTip("网关连接成功");
                            mView.startActivity(LockListActivity.class, null);
                        }

                        @Override
                        public void onCacheNext(String string) {

                        }

                        @Override
                        public void onError(Throwable t) {

                        }
                    }));
        } else {
            mView.showTip("二维码解析错误，请扫描网关底部的二维码");
        }
        // Only the parsed path returns a Disposable from inside the if; the invalid-code path
        // falls through to here, so callers receive null and must check before disposing.
        return null;
    }
}
