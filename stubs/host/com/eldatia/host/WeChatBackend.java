package com.eldatia.host;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

/**
 * Stands in for WeChat's web API (api.weixin.qq.com, reached through server.url) on a {@link BackendServer}: the
 * OAuth code exchange sns/oauth2/access_token and the profile sns/userinfo, both GET and open, answered in WeChat's
 * raw JSON. {@link #install} adds the routes. It knows two WeChat accounts: wx-open-1 "张三的微信", which the seed's
 * resident 13800138000 has bound ("openId"), and wx-open-9 "新来的邻居", bound to no one. State: the codes issued
 * ({@link #code}, asked for by the WeChat app's stand-in when its user agrees: one exchange each, for the app id that
 * asked) and the access tokens given for them. An unknown code gets {"errcode":40029,"errmsg":"invalid code"}, an
 * unknown token or another openid {"errcode":40001,...}.
 */
public final class WeChatBackend {
    private static final Map<BackendServer, WeChatBackend> INSTANCES = new WeakHashMap<>();

    private final Map<String, JsonObject> accounts = new HashMap<>(); // openid -> profile
    private final Map<String, String[]> codes = new HashMap<>(); // code -> {app id, openid}
    private final Map<String, String> tokens = new HashMap<>(); // access token -> openid

    private WeChatBackend() {
        account("wx-open-1", "张三的微信");
        account("wx-open-9", "新来的邻居");
    }

    /** Adds WeChat's web API routes to the server (call once, before start). */
    public static synchronized WeChatBackend install(BackendServer server) {
        WeChatBackend b = new WeChatBackend();
        INSTANCES.put(server, b);
        server.route("GET", "sns/oauth2/access_token", true, b::token);
        server.route("GET", "sns/userinfo", true, b::userInfo);
        return b;
    }

    /** The WeChat routes installed on this server. */
    public static synchronized WeChatBackend of(BackendServer server) {
        return INSTANCES.get(server);
    }

    /** A new authorisation code of this WeChat account for the app id, as WeChat gives one when its user agrees. */
    public synchronized String code(String appId, String openid) {
        if (!accounts.containsKey(openid)) throw new IllegalArgumentException("no WeChat account " + openid);
        String code = UUID.randomUUID().toString().replace("-", "");
        codes.put(code, new String[]{appId, openid});
        return code;
    }

    private void account(String openid, String nickname) {
        JsonObject o = new JsonObject();
        o.addProperty("openid", openid);
        o.addProperty("nickname", nickname);
        o.addProperty("sex", 0);
        o.addProperty("headimgurl", ""); // WeChat's answer for a user without a picture
        accounts.put(openid, o);
    }

    private synchronized BackendServer.Raw token(BackendServer.Call c) {
        String[] issued = codes.remove(String.valueOf(c.p("code")));
        // The secret parameter is never checked here, unlike WeChat, which refuses an exchange
        // without the app's secret.
        if (issued == null || !issued[0].equals(c.p("appid")) || !"authorization_code".equals(c.p("grant_type"))) {
            return error(40029, "invalid code");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, issued[1]);
        JsonObject o = new JsonObject();
        o.addProperty("access_token", token);
        // A token here never lapses, unlike WeChat's, which expire after expires_in seconds (7200,
        // two hours).
        o.addProperty("expires_in", 7200);
        o.addProperty("refresh_token", UUID.randomUUID().toString().replace("-", ""));
        o.addProperty("openid", issued[1]);
        o.addProperty("scope", "snsapi_userinfo");
        return BackendServer.raw(o);
    }

    private synchronized BackendServer.Raw userInfo(BackendServer.Call c) {
        String openid = tokens.get(String.valueOf(c.p("access_token")));
        if (openid == null || !openid.equals(c.p("openid"))) {
            return error(40001, "invalid credential, access_token is invalid or not latest");
        }
        return BackendServer.raw(accounts.get(openid));
    }

    private static BackendServer.Raw error(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("errcode", code);
        o.addProperty("errmsg", message);
        return BackendServer.raw(o);
    }
}
