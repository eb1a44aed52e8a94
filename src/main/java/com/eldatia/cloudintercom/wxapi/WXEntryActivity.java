/*
 * Receives WeChat's reply to an authorisation request and turns it into an app login. onResp
 * checks the reply, then chains two WeChat API calls on an IO thread: code to token, then token to
 * profile. Back on the main thread, it passes a profile that has an openid to login. login asks
 * the app's own server for the account of that openid: success saves it and posts a login event,
 * an ApiException opens the profile-completion screen with the WeChat profile, and any other error
 * shows a toast. Each branch of onReq, onResp and login closes the activity.
 */
package com.eldatia.cloudintercom.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blackflagbin.common.http.HttpProvider;
import com.eldatia.cloudintercom.common.constants.Constants;
import com.eldatia.cloudintercom.common.entity.event.EventBusEntity;
import com.eldatia.cloudintercom.common.entity.wechat.WeChatTokenEntity;
import com.eldatia.cloudintercom.common.entity.wechat.WeChatUserEntity;
import com.eldatia.cloudintercom.common.http.ApiException;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.common.http.transformer.DefaultTransformer;
import com.eldatia.cloudintercom.common.util.UserInfoUtil;
import com.eldatia.cloudintercomlibrary.entity.UserBean;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信回调页：WeChat answers the login screen's authorisation request here. With the code it gets the user's token
 * and profile from WeChat, then asks the server for the account bound to that WeChat: a bound account logs in
 * through LoginActivity's "hypenete_login", an unbound one opens the bind screen with the profile.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handleIntent dispatches the reply to onReq or onResp. When the intent is not one WeChat
        // can handle, it returns false and the activity closes at once.
        if (!WXAPIFactory.createWXAPI(this, Constants.WECHAT_ID, true).handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests sent from WeChat to the app are not handled; the page just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Anything but a successful SendAuth reply stops here. A cancel gets its own toast, and
        // every other error gets the general one.
        if (baseResp.errCode != BaseResp.ErrCode.ERR_OK || !(baseResp instanceof SendAuth.Resp)) {
            showTipAndFinish(baseResp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? "已取消微信登录" : "微信授权失败");
            return;
        }
        final ApiService weChatApi = HttpProvider.getInstance().provideApiService("https://api.weixin.qq.com/");
        // The authorisation code from the reply is traded for an access token and openid, which
        // the flatMap then uses to fetch the profile, so the two requests run in order.
        weChatApi.getWeChatToken(Constants.WECHAT_ID, Constants.WECHAT_SECRET, ((SendAuth.Resp) baseResp).code, "authorization_code")
                .flatMap(new Function<WeChatTokenEntity, ObservableSource<WeChatUserEntity>>() {
                    @Override
                    public ObservableSource<WeChatUserEntity> apply(WeChatTokenEntity token) {
                        return weChatApi.getWeChatUserInfo(token.access_token, token.openid);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WeChatUserEntity>() {
                    @Override
                    public void accept(WeChatUserEntity user) {
                        // WeChat's refusals (an invalid code or token) come as an errcode without an openid
                        if (user.openid == null) {
                            showTipAndFinish("微信登录失败");
                        } else {
                            login(user);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        showTipAndFinish("微信登录失败");
                    }
                });
    }

    private void login(final WeChatUserEntity user) {
        // The app's server is called through the default API service, unlike the WeChat calls
        // above, which use a service pointed at WeChat's host.
        HttpProvider.getInstance().<ApiService>provideApiService().wechatLogin(user.openid)
                .compose(new DefaultTransformer<UserBean>())
                .subscribe(new Consumer<UserBean>() {
                    @Override
                    public void accept(UserBean userBean) {
                        // User info is saved before the login event is posted, and the event
                        // carries the same UserBean.
                        UserInfoUtil.saveUserInfo(userBean);
                        EventBus.getDefault().post(new EventBusEntity(Constants.Event.HYPENETE_LOGIN, userBean));
                        finish();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        // Only an ApiException takes the bind path; network and other errors end
                        // with the failure toast.
                        if (e instanceof ApiException) {
                            // no account is bound to this WeChat yet
                            ARouter.getInstance().build("/cloudintercom/CompleteUserInfoActivity")
                                    .withParcelable(Constants.WE_CHAT_ENTITY, user).navigation();
                            finish();
                        } else {
                            showTipAndFinish("微信登录失败");
                        }
                    }
                });
    }

    /**
     * Shared exit for the failure paths: a short toast with the given text, then the activity
     * closes.
     */
    private void showTipAndFinish(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        finish();
    }
}
