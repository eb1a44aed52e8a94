/*
 * Fetches smart lock open records for a screen. It shows loading, queries the model with filter
 * and paging values, and turns the column-style response into a list of record objects for the
 * view. The response carries parallel lists, one per field, which are zipped index by index. A
 * transport error and a non-OK status each put a fixed error message on the view.
 */
package com.eldatia.cloudintercom.mvp.presenter.smartlock;

import com.blackflagbin.common.base.BasePresenter;
import com.blackflagbin.common.http.subscribers.NoProgressObserver;
import com.blackflagbin.common.http.subscribers.ObserverCallBack;
import com.eldatia.cloudintercom.common.entity.http.SmartLockRecordEntity;
import com.eldatia.cloudintercom.common.entity.http.SmartLockRecordEntityReal;
import com.eldatia.cloudintercom.mvp.contract.smartlock.SmartLockOpenRecordContract;
import com.eldatia.cloudintercom.mvp.model.smartlock.SmartLockOpenRecordModel;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class SmartLockOpenRecordPresenter extends BasePresenter<SmartLockOpenRecordContract.ISmartLockOpenRecordModel, SmartLockOpenRecordContract.ISmartLockOpenRecordView>
        implements SmartLockOpenRecordContract.ISmartLockOpenRecordPresenter {

    public SmartLockOpenRecordPresenter(SmartLockOpenRecordContract.ISmartLockOpenRecordView view) {
        super(view);
    }

    @Override
    protected SmartLockOpenRecordContract.ISmartLockOpenRecordModel getModel() {
        return new SmartLockOpenRecordModel();
    }

    @Override
    public Disposable initData() {
        // The no-argument hook loads nothing; records come only from the overload below.
        return null;
    }

    @Override
    public Disposable initData(String type, String blockId, int BeginTime, int EndTime
            , final long pi, long ps, long noResultHide) {
        mView.showLoading();
        return mModel.getRecord(type, blockId, BeginTime, EndTime, pi, ps, noResultHide)
                .subscribeWith(new NoProgressObserver<SmartLockRecordEntity>(false, false, "", mView, new ObserverCallBack<SmartLockRecordEntity>() {
                    @Override
                    public void onError(Throwable e) {
                        mView.showErrorView("\u7f51\u7edc\u8fde\u63a5\u5f02\u5e38");
                    }

                    @Override
                    public void onNext(SmartLockRecordEntity entity) {
                        // Only the exact text OK counts as success. A null or differently cased
                        // ErrorMsg takes the error branch.
                        if (!"OK".equals(entity.ErrorMsg)) {
                            mView.showErrorView("\u83b7\u53d6\u5f00\u95e8\u8bb0\u5f55\u9519\u8bef");
                            mView.dismissLoading();
                        } else {
                            List<SmartLockRecordEntityReal> smartLockRecordEntityReals = new ArrayList<>();
                            // The size of Time sets the record count, so Value, Operation, UserID
                            // and AttData need at least as many entries, or get throws
                            // IndexOutOfBoundsException. For example, a Time list of "100" and
                            // "200" builds two records, and the second takes index 1 of every
                            // list.
                            for (int i = 0; i < entity.Time.size(); i++) {
                                // Each Time string is parsed as a long, so a non-numeric entry
                                // throws NumberFormatException.
                                SmartLockRecordEntityReal entityReal = new SmartLockRecordEntityReal(Long.parseLong(entity.Time.get(i)),
                                        entity.Value.get(i), entity.Operation.get(i), entity.UserID.get(i), entity.AttData.get(i));
                                smartLockRecordEntityReals.add(entityReal);
                            }
                            // An empty Time list still reaches showSuccessView, with an empty
                            // list.
                            mView.dismissLoading();
                            mView.showSuccessView(smartLockRecordEntityReals);
                        }
                    }

                    @Override
                    public void onCacheNext(String cacheData) {
                    }
                }));

    }
}
