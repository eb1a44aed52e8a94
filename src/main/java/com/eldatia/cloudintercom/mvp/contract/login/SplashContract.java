/*
 * Declares the launch screen's roles. The model gives four synchronous yes/no checks on first
 * launch, login and pattern-lock state. The view supplies entrance, section and user identifiers
 * alongside the presenter's enterHome.
 */
package com.eldatia.cloudintercom.mvp.contract.login;

import com.eldatia.cloudintercom.ui.base.IBasePresenter;
import com.eldatia.cloudintercom.ui.base.IBaseView;

public interface SplashContract {

    interface View extends IBaseView <Object>{
        /**
         * 启动引导图
         */
        void initViewPager();

        String getEntranceAddress();

        String getEntranceId();

        String getSectionAddress();
        int getUserId();
    }

    interface Model {
        boolean isFirstLogin();

        boolean isPatternLockSettle();

        boolean isLogin();

        boolean isOpenPatternLock();
    }

    interface Presenter extends IBasePresenter {
        void enterHome();
    }

}
