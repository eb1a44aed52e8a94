/*
 * Stands in for the WeChat app on the phone, the other side of the WeChat OpenSDK (com.tencent.mm.opensdk). Installed
 * on Robolectric's package manager as com.tencent.mm with WeChat's signing certificate, which the SDK checks when the
 * app's api checks signatures (WXAPIFactory.createWXAPI(context, appId, true), as the SDK's guide sets it up). It takes
 * the authorisation request that the SDK started (SendAuth.Req, an intent to WeChat's entry screen) and answers the
 * app's <package>.wxapi.WXEntryActivity through the SDK's own channel (MMessageActV2, with the token and checksum that
 * the SDK's handleIntent checks): its user agrees as a WeChat account of WeChatBackend (with a code issued there), or
 * cancels, or refuses. The answer is a started activity, shown by the test as the system would.
 */
package com.eldatia.host;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

import static org.robolectric.Shadows.shadowOf;

public final class WeChatApp {
    public static final String PACKAGE = "com.tencent.mm";
    private WeChatApp() {
    }

    /** Installs WeChat on the device. */
    public static void install() {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = PACKAGE;
        // WeChat's signing certificate: the one the SDK compares with
        wechat.signatures = new Signature[]{new Signature((String) ReflectionHelpers.getStaticField(
                ReflectionHelpers.loadClass(WeChatApp.class.getClassLoader(), "com.tencent.mm.opensdk.openapi.WXApiImplComm"), "WX_APP_SIGNATURE"))};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
    }

    /** WeChat's user agrees to the request as this WeChat account: the app gets a code that the backend issued. */
    public static void agree(Intent request, WeChatBackend backend, String openid) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = backend.code(Uri.parse(request.getStringExtra("_mmessage_content")).getQueryParameter("appid"), openid);
        answer(request, resp);
    }

    /** WeChat's user cancels (BaseResp.ErrCode.ERR_USER_CANCEL) or refuses (ERR_AUTH_DENIED) the request. */
    public static void refuse(Intent request, int errCode) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        answer(request, resp);
    }

    private static void answer(Intent request, SendAuth.Resp resp) {
        // what WeChat takes: a login request to its entry screen, whose checksum matches its content and sender
        String content = request.getStringExtra("_mmessage_content"), app = request.getStringExtra("_mmessage_appPackage");
        byte[] checksum = com.tencent.mm.opensdk.channel.a.a.a(content, request.getIntExtra("_mmessage_sdkVersion", 0), app);
        SendAuth.Req req = new SendAuth.Req(request.getExtras());
        if (!PACKAGE.equals(request.getComponent().getPackageName()) || !Arrays.equals(checksum, request.getByteArrayExtra("_mmessage_checksum"))
                || request.getIntExtra("_wxapi_command_type", 0) != ConstantsAPI.COMMAND_SENDAUTH || !req.checkArgs()) {
            throw new IllegalArgumentException("not a WeChat login request: " + request);
        }
        resp.state = req.state;
        Bundle answer = new Bundle();
        resp.toBundle(answer);
        answer.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app; // to <app>.wxapi.WXEntryActivity
        args.content = content;
        args.bundle = answer;
        Context wechat = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public String getPackageName() {
                return PACKAGE;
            }
        };
        if (!MMessageActV2.send(wechat, args)) throw new IllegalStateException("WeChat could not answer " + app);
    }
}
