/*
 * Sends a face image with a permission id and lock id to the model to open a lock, and reports the
 * result to the view as a success or failure dialog. A boolean flag is set before the request and
 * cleared in both callbacks, so a second call while one request is pending does nothing. The
 * subscription is bound to the presenter's lifecycle provider and wrapped in a ProgressObserver
 * around the view.
 */
package com.eldatia.locklibrary.mvp.presenter

import com.blackflagbin.kcommon.base.BasePresenter
import com.blackflagbin.kcommon.entity.net.ApiException
import com.blackflagbin.kcommon.entity.net.Optional
import com.blackflagbin.kcommon.http.subscribers.ObserverCallBack
import com.blackflagbin.kcommon.http.subscribers.ProgressObserver
import com.trello.rxlifecycle2.kotlin.bindToLifecycle
import com.eldatia.locklibrary.mvp.contract.FaceOpenLockContract
import com.eldatia.locklibrary.mvp.model.FaceOpenLockModel
import java.io.File

/**
 * desc   : 页面Presenter
 */
class FaceOpenLockPresenter(iFaceOpenLockView: FaceOpenLockContract.IFaceOpenLockView) : BasePresenter<FaceOpenLockContract.IFaceOpenLockModel, FaceOpenLockContract.IFaceOpenLockView>(iFaceOpenLockView), FaceOpenLockContract.IFaceOpenLockPresenter {
    /**
     * 是否正在请求开门
     */
    private var isLoading: Boolean = false

    override fun getModel(): FaceOpenLockContract.IFaceOpenLockModel {
        return FaceOpenLockModel()
    }

    override fun initData(dataMap: Map<String, String>?) {}

    override fun openLock(faceFile: File, permissionId: String, lockId: String) {
        // The flag is cleared only in onNext and onError, so any call made while a request is
        // pending returns here with no effect.
        if (isLoading) return
        isLoading = true
        mModel.openLock(faceFile, permissionId, lockId)
                .bindToLifecycle(mLifecycleProvider)
                .subscribeWith(ProgressObserver(mView, object : ObserverCallBack<Optional<String>> {
                    override fun onNext(t: Optional<String>) {
                        mView.showSuccessDialog()
                        isLoading = false
                    }

                    override fun onError(e: Throwable) {
                        if (e is ApiException) {
                            mView.showFailureDialog(e.msg)
                        } else {
                            mView.showFailureDialog("网络异常")
                        }
                        isLoading = false
                    }
                }))
    }
}
