/*
 * Declares the smart-lock message list's roles on the shared refresh-and-load-more base. The model
 * fetches one SmartLockMessageEntity page by number, and the view receives that page's ListEntity
 * items.
 */
package com.eldatia.cloudintercom.mvp.contract.main;

import com.blackflagbin.common.base.IBaseRefreshAndLoadMorePresenter;
import com.blackflagbin.common.base.IBaseRefreshAndLoadMoreView;
import com.eldatia.cloudintercom.common.entity.http.SmartLockMessageEntity;

import io.reactivex.Observable;

import java.util.List;

public interface SmartLockMsgContract {

    interface ISmartLockMsgView extends IBaseRefreshAndLoadMoreView<List<SmartLockMessageEntity.ListEntity>> {
    }

    interface ISmartLockMsgModel {
        Observable<SmartLockMessageEntity> getSmartLockMsgData(int pages);
    }

    interface ISmartLockMsgPresenter extends IBaseRefreshAndLoadMorePresenter {

    }

}
