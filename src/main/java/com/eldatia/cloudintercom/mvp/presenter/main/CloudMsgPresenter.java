/*
 * Loads the paged system-message list. Index 1 is a fresh load, any higher index is a load-more
 * page, and initData() without arguments starts at page 1. Both branches build the request url
 * from the index and a fixed page size of 10, and they differ only in the observer's second flag.
 * Both also accept a cached raw JSON body through onCacheNext, which Gson parses into
 * HttpResultEntity<SystemMessageEntity>. First-page results go to showSuccessView or showErrorView
 * with loading dismissed, while later pages go to afterLoadMore or afterLoadMoreError.
 */
package com.eldatia.cloudintercom.mvp.presenter.main;

import com.blackflagbin.common.base.BasePresenter;
import com.blackflagbin.common.http.subscribers.NoProgressObserver;
import com.blackflagbin.common.http.subscribers.ObserverCallBack;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.eldatia.cloudintercom.common.entity.http.HttpResultEntity;
import com.eldatia.cloudintercom.common.entity.http.SystemMessageEntity;
import com.eldatia.cloudintercom.mvp.contract.main.CloudMsgContract;
import com.eldatia.cloudintercom.mvp.model.main.CloudMsgModel;

import io.reactivex.disposables.Disposable;

import java.lang.reflect.Type;

/**
 * Description: <云对讲消息presenter><br>
 */
public class CloudMsgPresenter extends BasePresenter<CloudMsgContract.ICloudMsgModel, CloudMsgContract.ICloudMsgView> implements CloudMsgContract.ICloudMsgPresenter {

    public CloudMsgPresenter(CloudMsgContract.ICloudMsgView cloudMsgView) {
        super(cloudMsgView);
    }

    /**
     * Returns a new CloudMsgModel on each call, rather than an injected model.
     */
    @Override
    protected CloudMsgContract.ICloudMsgModel getModel() {
        return new CloudMsgModel();
    }

    @Override
    public Disposable initData() {
        return initData(1);
    }

    @Override
    public Disposable initData(int index) {
        // The page size 10 is fixed in the path, so index 3 ends the path in list/3/10, and each
        // page index gives a distinct url.
        String url = "https://api.example/api/user/message/list/" + index + "/10";
        // Index 1 resets the list through beforeInitData and the success or error views, while any
        // other index appends through afterLoadMore.
        if (index == 1) {
            mView.beforeInitData();
            return mModel.getCloudMsgData(index)
                    .subscribeWith(new NoProgressObserver<>(true, false, url, mView, new ObserverCallBack<SystemMessageEntity>() {
                        @Override
                        public void onNext(SystemMessageEntity systemMessageEntity) {
                            mView.showSuccessView(systemMessageEntity.list);
                            mView.dismissLoading();
                        }

                        @Override
                        public void onCacheNext(final String body) {
                            // The anonymous TypeToken subclass keeps the generic type, so Gson
                            // builds HttpResultEntity<SystemMessageEntity> instead of a raw map.
                            Type type = new TypeToken<HttpResultEntity<SystemMessageEntity>>() {
                            }.getType();
                            HttpResultEntity<SystemMessageEntity> httpResult = new Gson().fromJson(body, type);
                            // A cached body whose result is not a success shows the server's error
                            // message instead of a list.
                            if (httpResult.isSuccess()) {
                                mView.showSuccessView(httpResult.getResult().list);
                            } else {
                                mView.showErrorView(httpResult.getErrorMessage());
                            }
                            mView.dismissLoading();
                        }

                        @Override
                        public void onError(Throwable e) {
                            mView.dismissLoading();
                            // A network failure on the first page replaces the content with a
                            // fixed error text after clearing loading.
                            mView.showErrorView("网络异常");
                        }
                    }));
        } else {
            return mModel.getCloudMsgData(index)
                    .subscribeWith(new NoProgressObserver<>(true, true, url, mView, new ObserverCallBack<SystemMessageEntity>() {
                        @Override
                        public void onNext(SystemMessageEntity systemMessageEntity) {
                            mView.afterLoadMore(systemMessageEntity.list);
                        }

                        @Override
                        public void onCacheNext(final String body) {
                            Type type = new TypeToken<HttpResultEntity<SystemMessageEntity>>() {
                            }.getType();
                            HttpResultEntity<SystemMessageEntity> httpResult = new Gson().fromJson(body, type);
                            if (httpResult.isSuccess()) {
                                mView.afterLoadMore(httpResult.getResult().list);
                            } else {
                                // The server message is wrapped in a Throwable, so a failed cached
                                // body reaches the view through the same afterLoadMoreError path
                                // as a network error.
                                mView.afterLoadMoreError(new Throwable(httpResult.getErrorMessage()));
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            mView.afterLoadMoreError(e);
                        }
                    }));
        }
    }
}
