/*
 * Gives apps one shared entry point to the cloud intercom features: login and logout, community,
 * entrance and message queries, notification preferences and three ways to open a lock. Every
 * public method passes its arguments unchanged to the BaseCloudIntercomLibrary obtained once in
 * getInstance, so getInstance must be called before any of them. Network results come back through
 * the nested callback interfaces, not as return values. Only the preference getters,
 * getOnAccountReplacedListener and getOpenEntrancePwd return a value directly. Callers implement
 * the nested interfaces to receive success and failure.
 */
package com.eldatia.cloudintercomlibrary;

import android.content.Context;

import com.eldatia.cloudintercomlibrary.entity.AllAddressBean;
import com.eldatia.cloudintercomlibrary.entity.CommunityBean;
import com.eldatia.cloudintercomlibrary.entity.EasemobBean;
import com.eldatia.cloudintercomlibrary.entity.EntranceBean;
import com.eldatia.cloudintercomlibrary.entity.ProclaimBean;
import com.eldatia.cloudintercomlibrary.entity.SystemMessageBean;
import com.eldatia.cloudintercomlibrary.entity.UserBean;

import java.util.List;

public class CloudIntercomLibrary {

    /**
     * The single facade instance; it stays null until the first getInstance call.
     */
    private static CloudIntercomLibrary sSingleton;
    /**
     * Delegate that receives every call. It is assigned inside the locked block just before
     * sSingleton, so the first getInstance call sets both fields together.
     */
    private static BaseCloudIntercomLibrary sInstance;

    private CloudIntercomLibrary() {

    }

    /**
     * Creates the facade lazily. The unlocked null check skips the lock once the instance exists.
     * The second check inside the class lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static CloudIntercomLibrary getInstance() {
        if (sSingleton == null) {
            synchronized (CloudIntercomLibrary.class) {
                if (sSingleton == null) {
                    sInstance = BaseCloudIntercomLibrary.getInstance();
                    sSingleton = new CloudIntercomLibrary();
                }
            }
        }
        return sSingleton;
    }

    /**
     * Receives the result of the pass-through open-lock path. It is registered through
     * setOnOpenLockResponseListener, not passed per call like the callbacks of the other openLock
     * overloads.
     */
    public interface OnOpenLockResponseListener {
        void onFailure();

        void onSuccess();
    }

    /**
     * 接口返回数据统一回调接口
     */
    public interface getDataCallBack<T> {
        void onSuccess(T data);

        void onError(Throwable e);
    }

    /**
     * 接口返回数据统一回调接口
     */
    public interface LogoutCallBack<T> {
        void onSuccess(T data);

        void onError(Throwable e);
    }

    /**
     * 账号被顶下线监听
     */
    public interface OnAccountReplacedListener {
        void onAccountReplaced();
    }

    /**
     * Returns whatever listener the delegate currently holds, which is the last one passed to
     * setOnAccountReplacedListener.
     */
    public OnAccountReplacedListener getOnAccountReplacedListener() {
        return sInstance.getOnAccountReplacedListener();
    }

    public void setOnAccountReplacedListener(OnAccountReplacedListener onAccountReplacedListener) {
        sInstance.setOnAccountReplacedListener(onAccountReplacedListener);
    }

    /**
     * Same success/error shape as getDataCallBack; login uses it with UserBean as the data type.
     */
    public interface LoginCallBack<T> {
        void onSuccess(T data);

        void onError(Throwable e);
    }

    /*
     * 设置图标资源文件
     */
    public void setIconResId(int iconResId) {
        sInstance.setIconResId(iconResId);
    }

    /**
     * 是否在屏幕外且不顶部浮窗
     */
    public boolean isNoNotice() {
        return sInstance.isNoNotice();
    }

    /**
     * 设置是否在屏幕外且不顶部浮窗
     */
    public void setNoNotice(boolean isNoNotice) {
        sInstance.setNoNotice(isNoNotice);
    }

    /**
     * 是否静音
     */
    public boolean isSilenceMode() {
        return sInstance.isSilenceMode();
    }

    /**
     * 设置是否静音
     */
    public void setSilenceMode(boolean grantListionSwitch) {
        sInstance.setSilenceMode(grantListionSwitch);
    }

    /**
     * 是否震动强度
     */
    public boolean isVibrate() {
        return sInstance.isVibrate();
    }

    /**
     * 设置是否震动强度
     */
    public void setVibrate(boolean adsMonitorSwitch) {
        sInstance.setVibrate(adsMonitorSwitch);
    }

    /**
     * 设置屏蔽门口机通话
     */
    public void chooseNotReceiveEntranceCall(String entranceId, boolean isChosen, getDataCallBack<Object> callBack, Context context) {
        // The Context and callback are passed through in a different order than most methods here,
        // with the callback before the Context.
        sInstance.chooseNotReceiveEntranceCall(entranceId, isChosen, callBack, context);
    }

    /**
     * 初始化app 的相关信息，一般在application中添加
     */
    public void init(Context context) {
        sInstance.init(context);

    }

    /**
     * 登陆
     *
     * @param username loginPhone 手机号
     * @param password password 密码（可有可无，有密码传password，无密码传code）
     */
    public void login(String username, String password, Context context, LoginCallBack<UserBean> callBack) {
        sInstance.login(username, password, context, callBack);
    }

    /**
     * 获取当前城市小区信息
     */
    public void getCityCommunity(Context context, getDataCallBack<List<CommunityBean>> callBack) {
        sInstance.getCityCommunity(context, callBack);
    }

    /**
     * 获取所有小区信息
     */
    public void getAllAddressList(Context context, getDataCallBack<List<AllAddressBean>> callBack) {
        sInstance.getAllAddressList(context, callBack);
    }

    /**
     * 获取所有小区大门门禁列表
     */
    public void getEntranceList(String sectionId,Context context, getDataCallBack<List<EntranceBean>> callBack) {
        sInstance.getEntranceList(sectionId,context, callBack);
    }
    /**
     * 获取所有小区门禁列表（大门门禁和单元门禁）
     */
    public void getAllEntranceList(String sectionId,Context context, getDataCallBack<List<EntranceBean>> callBack) {
        sInstance.getAllEntranceList(sectionId,context, callBack);
    }

    /**
     * 获取小区公告
     *
     * @param page 页码
     * @param rows 每页条数
     */
    public void getProclaimList(Context context, String sectionId, int page, int rows, getDataCallBack<ProclaimBean> callBack) {
        // page and rows are forwarded without range checks, so zero or negative values reach the
        // delegate exactly as given.
        sInstance.getProclaimList(context, sectionId, page, rows, callBack);
    }

    /**
     * 获取系统消息
     *
     * @param page 页码
     * @param rows 每页条数
     */
    public void getSystemMsgList(Context context, int page, int rows, getDataCallBack<SystemMessageBean> callBack) {
        sInstance.getSystemMsgList(context, page, rows, callBack);
    }

    /**
     * 设置消息已读
     */
    public void markMsgRead(Context context, getDataCallBack<Object> callBack) {
        sInstance.markMsgRead(context, callBack);
    }

    /**
     * 获得消息未读数
     */
    public void getUnreadSystemMsg(Context context, getDataCallBack<Integer> callBack) {
        sInstance.getUnreadSystemMsg(context, callBack);
    }

    /**
     * 更换用户头像
     */
    public void changeUserAvatar(String userImg) {
        sInstance.changeUserAvatar(userImg);
    }

    /**
     * 退出登录
     */
    public void logout(Context context, LogoutCallBack<Object> callBack) {
        sInstance.logout(context, callBack);
    }

    /**
     * 获取开门密码
     */
    public String getOpenEntrancePwd(String easeOpenLockPwd) {
        // Unlike the network calls, this returns the delegate's result synchronously rather than
        // through a callback.
        return sInstance.getOpenEntrancePwd(easeOpenLockPwd);
    }

    /**
     * 开锁（易推送报文方式）
     *
     * @param entranceId 门禁Id
     * @param alarmLogId 开门日志Id
     */
    public void openLock(String entranceId, String alarmLogId, String userId, Context context, getDataCallBack<EasemobBean> callBack) {
        // This overload also passes alarmLogId and userId. The two-argument HTTP overload below
        // sends only the entrance id.
        sInstance.openLock(entranceId, alarmLogId, userId, context, callBack);
    }

    /**
     * 开锁（HTTP方式）
     *
     * @param entranceId 门禁Id
     */
    public void openLock(String entranceId, Context context, getDataCallBack<EasemobBean> callBack) {
        sInstance.openLock(entranceId, context, callBack);
    }

    /**
     * 开锁（透传方式）
     *
     * @param entranceId 门禁Id
     */
    public void openLock(String entranceId) {
        // No callback is taken here. The response for this path goes to the listener set through
        // setOnOpenLockResponseListener, so set that listener before calling. The second argument
        // to sendOpenLockMsg is always an empty string on this path.
        sInstance.sendOpenLockMsg(entranceId, "");
    }

    /**
     * 设置开锁回执监听（透传方式）
     */
    public void setOnOpenLockResponseListener(OnOpenLockResponseListener onOpenLockResponseListener) {
        sInstance.setOnOpenLockResponseListener(onOpenLockResponseListener);

    }

}
