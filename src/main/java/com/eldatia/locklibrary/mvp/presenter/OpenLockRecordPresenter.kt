/*
 * Loads a paged list of lock-opening records filtered by dates, lock id and entrance type. The
 * filter map is rewritten in place into request parameters, dropping unset filters and turning
 * dates into epoch milliseconds. Only the first page drives the view's loading, content and error
 * states.
 */
package com.eldatia.locklibrary.mvp.presenter

import com.blackflagbin.kcommon.base.BasePresenter
import com.blackflagbin.kcommon.entity.net.Optional
import com.blackflagbin.kcommon.facade.CommonLibrary
import com.blackflagbin.kcommon.http.subscribers.NoProgressObserver
import com.blackflagbin.kcommon.http.subscribers.ObserverCallBack
import com.trello.rxlifecycle2.kotlin.bindToLifecycle
import com.eldatia.locklibrary.common.entity.net.PageOpenLockRecordEntity
import com.eldatia.cloudintercomlibrary.util.DateUtil
import com.eldatia.locklibrary.mvp.contract.OpenLockRecordContract
import com.eldatia.locklibrary.mvp.model.OpenLockRecordModel

/**
 * desc   : 页面Presenter
 */
class OpenLockRecordPresenter(iOpenLockRecordView: OpenLockRecordContract.IOpenLockRecordView) : BasePresenter<OpenLockRecordContract.IOpenLockRecordModel, OpenLockRecordContract.IOpenLockRecordView>(iOpenLockRecordView), OpenLockRecordContract.IOpenLockRecordPresenter {
    override fun getModel(): OpenLockRecordContract.IOpenLockRecordModel {
        return OpenLockRecordModel()
    }

    override fun initData(dataMap: Map<String, String>?) {
        // Without a page number, the call loads the library's configured first page.
        initData(dataMap, CommonLibrary.getInstance().startPage)
    }

    override fun initData(dataMap: Map<String, String>?, pageNo: Int) {
        // The map must be a HashMap or the cast throws, and it is modified in place, so the
        // caller's map ends up holding the converted values.
        val map = dataMap as HashMap<String, String>?
        if (map != null) {
            // A non-null map must contain startTime and endTime, or this throws.
            val startTime = map["startTime"]!!
            val endTime = map["endTime"]!!
            val lockId = map["lockId"]
            val entranceType = map["entranceType"]
            // The placeholder label means no start date was chosen, so the key is removed;
            // otherwise the yyyy-MM-dd date is replaced by its epoch milliseconds.
            if (startTime == "开始日期") {
                map.remove("startTime")
            } else {
                map["startTime"] = DateUtil.str2Date(startTime,"yyyy-MM-dd").time.toString()
            }
            // If the chosen day parses to T milliseconds, this stores T + 86399999.
            if (endTime == "结束日期") {
                map.remove("endTime")
            } else {
                // end of the selected day, inclusive
                map["endTime"] = (DateUtil.str2Date(endTime, "yyyy-MM-dd").time + 86400000 - 1).toString()
            }
            // Empty filters are removed rather than sent as empty strings.
            if (lockId == "") {
                map.remove("lockId")
            }
            if (entranceType == "") {
                map.remove("entranceType")
            }
            if (pageNo == CommonLibrary.getInstance().startPage) {
                mView.beforeInitData()
                mModel.getOpenLockRecordList(pageNo, map)
                    .bindToLifecycle(mLifecycleProvider)
                    .subscribeWith(NoProgressObserver(mView, object : ObserverCallBack<Optional<PageOpenLockRecordEntity>> {
                        override fun onNext(t: Optional<PageOpenLockRecordEntity>) {
                            mView.showSuccessView(t)
                            mView.dismissLoading()
                        }

                        override fun onError(e: Throwable) {
                            mView.showErrorView("网络加载错误")
                            mView.dismissLoading()
                        }
                    }))
            } else {
                // Later pages pass no callback and skip beforeInitData, so this presenter makes no
                // view calls for them.
                mModel.getOpenLockRecordList(pageNo, map)
                    .bindToLifecycle(mLifecycleProvider)
                    .subscribeWith(NoProgressObserver<Optional<PageOpenLockRecordEntity>>(mView, null, true))
            }
        }
    }
}
