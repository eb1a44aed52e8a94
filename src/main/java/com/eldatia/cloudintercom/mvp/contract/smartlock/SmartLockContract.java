/*
 * Declares the MVP contract for the smart-lock screen. The view shows a list of MultiItemEntity
 * rows, a gateway picker dialog, a disconnected state and a loading indicator. The presenter turns
 * user actions into requests that return a Disposable, and the model exposes the matching server
 * calls as Observables.
 */
package com.eldatia.cloudintercom.mvp.contract.smartlock;

import com.blackflagbin.common.base.IBasePresenter;
import com.blackflagbin.common.base.IBaseView;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.eltezo.zllctl.DeviceInfo;
import com.eldatia.cloudintercom.common.entity.http.GatewayEntity;
import com.eldatia.cloudintercom.common.entity.http.SmartLockEntity;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;

public interface SmartLockContract {

    interface ISmartLockPresenter extends IBasePresenter {

        /**
         * Each Disposable-returning action hands back its subscription, so the caller can dispose
         * it to stop a pending request, for example when the screen goes away.
         */
        Disposable initSmartLockList();

        Disposable openSmartLockCheck(String doorNo, DeviceInfo deviceInfo, String itemId);

        Disposable uploadAlarmMsg(String doorNo, String pwd);

        Disposable changeGateway();

        Disposable uploadLowElectricMsg(String doorNo, String eleQuantity);

        /**
         * chooseGateway is the only presenter action that returns void, so it gives the caller
         * nothing to dispose.
         */
        void chooseGateway();

    }

    interface ISmartLockModel {

        Observable<List<SmartLockEntity>> getSmartLockList(int pageNo);

        Observable<Object> uploadAlarmMsg(String doorNo, String pwd);

        /**
         * Unlike the presenter's version, this takes only doorNo and yields an Integer. Any use of
         * the DeviceInfo or itemId has to happen outside the model.
         */
        Observable<Integer> openSmartLockCheck(String doorNo);

        Observable<List<GatewayEntity>> getGatewayList();

        Observable<Object> uploadLowElectricMsg(String doorNo, String eleQuantity);

        Observable<Integer> gatewayLogin(String mac, String pwd);

    }

    interface ISmartLockView extends IBaseView<List<MultiItemEntity>> {

        void showGatewayListDialog(List<GatewayEntity> gatewayList);

        void dismissGatewayListDialog();

        void showGatewayDisconnectedView();

        void showLoadingProgress();

        void dismissLoadingProgress();

    }


}
