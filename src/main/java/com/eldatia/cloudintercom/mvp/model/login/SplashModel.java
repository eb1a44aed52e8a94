/*
 * Answers the splash screen's startup questions from SPUtils flags. It reports whether this is the
 * first launch, whether a login token is stored, and the two pattern-lock settings. All four
 * answers come from local preferences, with defaults when a key is absent.
 */
package com.eldatia.cloudintercom.mvp.model.login;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.di.module.HttpModule;
import com.eldatia.cloudintercom.mvp.contract.login.SplashContract;

public class SplashModel implements SplashContract.Model {

    public final ApiService mApiService;
    public final SPUtils mSpUtils;

    public SplashModel(ApiService apiService, SPUtils spUtils) {
        HttpModule httpModule = new HttpModule();
        this.mApiService = httpModule.provideApiService(httpModule.provideOkHttpClient());
        this.mSpUtils = spUtils;
    }

    @Override
    public boolean isFirstLogin() {
        // The read has a side effect. The first call sees the default true, writes false and
        // returns true; every later call reads false and returns false. Call it once per launch
        // decision.
        boolean isFirstLogin = mSpUtils.getBoolean("is_first_login", true);
        if (isFirstLogin) {
            mSpUtils.put("is_first_login", false);
        }
        return isFirstLogin;
    }

    @Override
    public boolean isLogin() {
        // Being logged in means a non-empty token string. A missing key yields the empty default
        // and so false.
        return !TextUtils.isEmpty(mSpUtils.getString("token", ""));
    }

    @Override
    public boolean isOpenPatternLock() {
        // Both pattern-lock flags default to false when never written. isPatternLockSettle reads
        // the key pattern_lock_setted.
        return mSpUtils.getBoolean("pattern_lock_open", false);
    }

    @Override
    public boolean isPatternLockSettle() {
        return mSpUtils.getBoolean("pattern_lock_setted", false);
    }
}
