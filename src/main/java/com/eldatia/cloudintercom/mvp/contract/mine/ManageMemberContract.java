/*
 * Loads members for one community: the Presenter's initData takes a communityId string, the
 * Model's getMemberInfoListData takes one too and emits an Observable list, and the View receives
 * List<MemberInfoEntity>.
 */
package com.eldatia.cloudintercom.mvp.contract.mine;

import com.eldatia.cloudintercom.common.entity.http.MemberInfoEntity;
import com.eldatia.cloudintercom.ui.base.IBasePresenter;
import com.eldatia.cloudintercom.ui.base.IBaseView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * @Description:成员管理
 */
public interface ManageMemberContract {
    interface View extends IBaseView<List<MemberInfoEntity>> {

    }

    interface Presenter extends IBasePresenter {
        /**
         * The returned Disposable cancels the load.
         */
        Disposable initData(String communityId);
    }

    interface Model {
        Observable<List<MemberInfoEntity>> getMemberInfoListData(String communityId);
    }
}
