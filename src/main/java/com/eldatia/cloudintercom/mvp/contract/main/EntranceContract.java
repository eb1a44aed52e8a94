/*
 * Declares the entrance screen's roles. The model fetches EntranceCloudEntity items and opens a
 * door from three string ids. The view is fed EntranceCloudListEntity items, a different element
 * type from the model's list.
 */
package com.eldatia.cloudintercom.mvp.contract.main;

import com.eldatia.cloudintercom.common.entity.http.EntranceCloudEntity;
import com.eldatia.cloudintercom.common.entity.http.EntranceCloudListEntity;
import com.eldatia.cloudintercom.ui.base.IBasePresenter;
import com.eldatia.cloudintercom.ui.base.IBaseView;

import io.reactivex.Observable;

import java.util.List;

public interface EntranceContract {

    interface View extends IBaseView<List<EntranceCloudListEntity>> {

    }

    interface Model {
        Observable<List<EntranceCloudEntity>> getEntranceList();

        /**
         * 开门
         */
        Observable<Object> openDoor(final String openId, final String userGroupId, final String userId);
    }

    interface Presenter extends IBasePresenter {

    }

}
