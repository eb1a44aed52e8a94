/*
 * Declares the cloud-message list's roles on the shared refresh-and-load-more base. The model
 * fetches a SystemMessageEntity page by number and exposes remarkUnread. The view receives that
 * page's ListEntity items.
 */
package com.eldatia.cloudintercom.mvp.contract.main;

import com.blackflagbin.common.base.IBaseRefreshAndLoadMorePresenter;
import com.blackflagbin.common.base.IBaseRefreshAndLoadMoreView;
import com.eldatia.cloudintercom.common.entity.http.SystemMessageEntity;

import io.reactivex.Observable;

import java.util.List;

public interface CloudMsgContract {

    interface ICloudMsgView extends IBaseRefreshAndLoadMoreView<List<SystemMessageEntity.ListEntity>> {
    }

    interface ICloudMsgModel {
        Observable<SystemMessageEntity> getCloudMsgData(int pages);

        Observable<Object> remarkUnread();
    }

    interface ICloudMsgPresenter extends IBaseRefreshAndLoadMorePresenter {

    }

}
