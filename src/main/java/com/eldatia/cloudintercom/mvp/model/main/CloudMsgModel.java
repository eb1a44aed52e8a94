/*
 * Fetches the system message list page by page and marks the messages read on the server, using
 * the mApiService inherited from BaseModel. Both calls are composed with DefaultTransformer.
 */
package com.eldatia.cloudintercom.mvp.model.main;

import com.blackflagbin.common.base.BaseModel;
import com.eldatia.cloudintercom.common.entity.http.SystemMessageEntity;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.common.http.transformer.DefaultTransformer;
import com.eldatia.cloudintercom.mvp.contract.main.CloudMsgContract;

import io.reactivex.Observable;

public class CloudMsgModel extends BaseModel<ApiService> implements CloudMsgContract.ICloudMsgModel {

    @Override
    public Observable<SystemMessageEntity> getCloudMsgData(int pageNo) {
        // Requests ten messages per page, passing pageNo through unchanged.
        return mApiService
                .getSystemMessageList(pageNo, 10)
                .compose(new DefaultTransformer<>());
    }

    @Override
    public Observable<Object> remarkUnread() {
        // Sends no message ids, so this single request covers the read state of the messages as a
        // whole.
        return mApiService.markSystemMessageRead().compose(new DefaultTransformer<>());
    }
}
