/*
 * Connects a door-entry app to a REST backend and a chat SDK, and turns chat messages into
 * door-entry events. init must run first: it stores the Context, prepares the preferences store,
 * builds the REST service and, only in the main process, sets up the chat client and its
 * listeners. Each data method calls one REST endpoint and passes the result or error to an
 * optional callback. login saves the session in preferences, then signs in to chat. The two inner
 * listeners handle incoming pictures, door commands and forced disconnects, and report them
 * through static listeners, EventBus events, notifications and activity launches.
 */
package com.eldatia.cloudintercomlibrary;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import br.com.goncalves.pugnotification.notification.PugNotification;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.exceptions.EMNoActiveCallException;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.NetUtils;
import com.eldatia.cloudintercomlibrary.activity.CIConnectActivity;
import com.eldatia.cloudintercomlibrary.activity.CIOpenLockActivity;
import com.eldatia.cloudintercomlibrary.entity.AllAddressBean;
import com.eldatia.cloudintercomlibrary.entity.CommunityBean;
import com.eldatia.cloudintercomlibrary.entity.EasemobBean;
import com.eldatia.cloudintercomlibrary.entity.EntranceBean;
import com.eldatia.cloudintercomlibrary.entity.EventBusBean;
import com.eldatia.cloudintercomlibrary.entity.ProclaimBean;
import com.eldatia.cloudintercomlibrary.entity.SystemMessageBean;
import com.eldatia.cloudintercomlibrary.entity.UserBean;
import com.eldatia.cloudintercomlibrary.http.ServiceFactory;
import com.eldatia.cloudintercomlibrary.http.UserService;
import com.eldatia.cloudintercomlibrary.http.subscribers.NoProgressSubscriber;
import com.eldatia.cloudintercomlibrary.http.subscribers.SubscriberOnErrorListener;
import com.eldatia.cloudintercomlibrary.http.subscribers.SubscriberOnNextListener;
import com.eldatia.cloudintercomlibrary.http.transformer.DefaultTransformer;
import com.eldatia.cloudintercomlibrary.jni.JNI;
import com.eldatia.cloudintercomlibrary.receiver.CallReceiver;
import com.eldatia.cloudintercomlibrary.receiver.HeadsetPlugReceiver;
import com.eldatia.cloudintercomlibrary.util.DateUtil;
import com.eldatia.cloudintercomlibrary.util.SharedPreferencesUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Lazily created singleton. Static state (Context, listeners, last parsed cell info, first-picture
 * flag) is shared by the REST helpers and the inner chat listeners.
 */
public class BaseCloudIntercomLibrary {

    /**
     * Kept so the same listener object is the one registered with the chat manager in init.
     */
    private EMMessageListener mMsgListener;
    private PowerManager mPowerManager;
    /**
     * Created each time a message arrives while the screen is off; it only wakes the screen.
     */
    private PowerManager.WakeLock mWakeLock;
    /**
     * Static so the inner listeners can reach it for system services, toasts and activity
     * launches; set by init and null before it.
     */
    private static Context mContext;
    private UserService mUserService;
    private String sEntranceId;
    private HeadsetPlugReceiver mHeadsetPlugReceiver;
    /**
     * Static callbacks notified on the main thread when the door answers an open command, or when
     * the chat server forces this account off.
     */
    private static CloudIntercomLibrary.OnOpenLockResponseListener sOnOpenLockResponseListener;
    private static CloudIntercomLibrary.OnAccountReplacedListener sOnAccountReplacedListener;
    /**
     * Last cell and community parsed from an incoming picture's Cell_Information attribute, in the
     * form "<community> <cell>". They keep their old values when parsing fails.
     */
    private static String sCell_info = "";
    private static String sCommunity_information = "";
    /**
     * Single shared instance returned by getInstance.
     */
    private static BaseCloudIntercomLibrary sInstance;
    /**
     * Public and static, so any class can reset it. While true, the next fresh picture with cell
     * info opens the call screen once and sets it to false, so later pictures only post events.
     */
    public static boolean sFirstPicture = true;
    /**
     * Small icon used for call-answered and call-cancelled notifications; setIconResId can replace
     * it before messages arrive.
     */
    private int mIconResId = R.drawable.ci_ic_notification_icon;

    protected BaseCloudIntercomLibrary() {
    }

    /**
     * Checks for null twice, before and inside the class lock, so concurrent first callers
     * normally end up with one instance.
     */
    public static BaseCloudIntercomLibrary getInstance() {
        if (sInstance == null) {
            synchronized (BaseCloudIntercomLibrary.class) {
                if (sInstance == null) {
                    sInstance = new BaseCloudIntercomLibrary();
                }
            }
        }
        return sInstance;
    }

    public void setOnOpenLockResponseListener(CloudIntercomLibrary.OnOpenLockResponseListener listener) {
        sOnOpenLockResponseListener = listener;
    }

    public CloudIntercomLibrary.OnAccountReplacedListener getOnAccountReplacedListener() {
        return sOnAccountReplacedListener;
    }

    public void setOnAccountReplacedListener(CloudIntercomLibrary.OnAccountReplacedListener listener) {
        sOnAccountReplacedListener = listener;
    }

    public void setIconResId(int resId) {
        mIconResId = resId;
    }

    /**
     * Must run before any other method. Network methods use mUserService and the listeners use
     * mContext, and both are set here.
     */
    public void init(Context context) {
        mContext = context;
        // The preferences store is initialised first because the three setters below and every
        // later read depend on it.
        SharedPreferencesUtils.init(mContext);
        // Writes each stored flag, or its default, back to preferences, so the keys exist after
        // init. On first run that means no_notice false, silence false and vibrate true.
        setNoNotice(isNoNotice());
        setSilenceMode(isSilenceMode());
        setVibrate(isVibrate());
        // Every REST method below goes through this service; calling one before init throws a
        // NullPointerException.
        mUserService = ServiceFactory.createUserService(UserService.class);
        // Registered in every process, before the main-process check below returns.
        registerHeadsetPlugReceiver();
        // getAppName looks this pid up among running processes; if it finds nothing it returns
        // null and init stops before touching the chat SDK.
        int pid = android.os.Process.myPid();
        String processAppName = getAppName(pid);
        // Only initialise the chat SDK in the main process
        if (processAppName == null ||!processAppName.equalsIgnoreCase(mContext.getPackageName())) {
            return;
        }
        EMOptions options = new EMOptions();
        // With auto-login on, the chat client can restore the last signed-in account itself,
        // without login being called again.
        options.setAutoLogin(true);
        options.setMipushConfig("YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
        EMClient.getInstance().init(mContext, options);
        EMClient.getInstance().setDebugMode(false);
        // Incoming-call broadcasts from the chat SDK's call manager are handed to CallReceiver.
        IntentFilter callFilter = new IntentFilter(EMClient.getInstance().callManager().getIncomingCallBroadcastAction());
        CallReceiver callReceiver = new CallReceiver();
        mContext.registerReceiver(callReceiver, callFilter);
        // From here on, messages and connection changes arrive on the two inner listeners for the
        // life of the process; nothing in this class removes them.
        mMsgListener = new MyEMMessageListener();
        EMClient.getInstance().chatManager().addMessageListener(mMsgListener);
        EMClient.getInstance().addConnectionListener(new MyConnectionListener());
    }

    /**
     * Fetches the list of communities. The Context is passed to NoProgressSubscriber, and the
     * callback is optional for success and for error.
     */
    public void getCityCommunity(Context context, final CloudIntercomLibrary.getDataCallBack<List<CommunityBean>> callBack) {
        mUserService.getCityCommunity()
                .compose(new DefaultTransformer<List<CommunityBean>>())
                .subscribe(new NoProgressSubscriber<List<CommunityBean>>(
                        new SubscriberOnNextListener<List<CommunityBean>>() {
                            @Override
                            public void onNext(List<CommunityBean> communityBeen) {
                                if (callBack != null)
                                    callBack.onSuccess(communityBeen);
                            }
                        }, new SubscriberOnErrorListener() {
                    @Override
                    public void onError(Throwable e) {
                        if (callBack != null)
                            callBack.onError(e);
                    }
                }, context));
    }

    /**
     * Two-stage login. The REST call returns a session, which is saved to preferences, and the
     * returned chat credentials are then used to sign in to the chat server. callBack.onSuccess
     * fires only after both stages succeed.
     */
    public void login(String phone, String code, Context context, final CloudIntercomLibrary.LoginCallBack<UserBean> callBack) {
        mUserService.login(phone, code)
                .compose(new DefaultTransformer<UserBean>())
                .subscribe(new NoProgressSubscriber<UserBean>(
                        new SubscriberOnNextListener<UserBean>() {
                            @Override
                            public void onNext(final UserBean userBean) {
                                // The preferences are written before the chat login, so they stay
                                // stored even if that login then fails.
                                SharedPreferencesUtils.put("R-TOKEN", userBean.token);
                                SharedPreferencesUtils.put("easemob_account", userBean.easemob.easemobAccount);
                                SharedPreferencesUtils.put("easemob_password", userBean.easemob.easemobPassword);
                                SharedPreferencesUtils.put("user_avatar", userBean.info.avatar);
                                SharedPreferencesUtils.put("user_mobile", userBean.info.mobile);
                                SharedPreferencesUtils.put("user_nick_name", userBean.info.nickName);
                                SharedPreferencesUtils.put("is_bind", userBean.isbind);
                                // Any non-zero isSupportFace is stored as true, and 0 as false.
                                SharedPreferencesUtils.put("is_open_face", userBean.isSupportFace==0?false:true);
                                // The chat SDK reports the result through EMCallBack; onProgress
                                // is ignored.
                                EMClient.getInstance().login(userBean.easemob.easemobAccount, userBean.easemob.easemobPassword,
                                        new EMCallBack() {//回调
                                            @Override
                                            public void onSuccess() {
                                                // Groups and conversations are loaded locally before
                                                // the caller is told the login succeeded.
                                                EMClient.getInstance().groupManager().loadAllGroups();
                                                EMClient.getInstance().chatManager().loadAllConversations();
                                                // Moves to the Android main thread so the caller's
                                                // callback can touch the UI.
                                                Observable.just(1).observeOn(AndroidSchedulers.mainThread())
                                                        .subscribe(new Consumer<Integer>() {
                                                            @Override
                                                            public void accept(Integer integer) throws Exception {
                                                                if (callBack != null)
                                                                    callBack.onSuccess(userBean);
                                                            }
                                                        });
                                            }

                                            @Override
                                            public void onProgress(int progress, String status) {

                                            }

                                            @Override
                                            public void onError(int code, final String message) {
                                                // A chat failure is sent to the caller as an
                                                // Exception carrying only the SDK message; the
                                                // numeric code is dropped.
                                                Observable.just(1).observeOn(AndroidSchedulers.mainThread())
                                                        .subscribe(new Consumer<Integer>() {
                                                            @Override
                                                            public void accept(Integer integer) throws Exception {
                                                                if (callBack != null)
                                                                    callBack.onError(new Exception(message));
                                                            }
                                                        });
                                            }
                                        });
                            }
                        }, new SubscriberOnErrorListener() {
                    @Override
                    public void onError(Throwable e) {
                        if (callBack != null)
                            callBack.onError(e);
                    }
                }, context));
    }

    /**
     * Updates only the locally stored avatar, then logs the value read back, or "null" when none
     * is stored.
     */
    public void changeUserAvatar(String avatar) {
        SharedPreferencesUtils.put("user_avatar", avatar);
        Log.d("userAvatar", SharedPreferencesUtils.getString("user_avatar", "null"));
    }

    /**
     * Fetches the entrances of a community and keeps only those valid now, with one entry per
     * device.
     */
    public void getEntranceList(String communityId, Context context
            , final CloudIntercomLibrary.getDataCallBack<List<EntranceBean>> callBack) {
        mUserService.getEntranceList(communityId)
                .compose(new DefaultTransformer<List<EntranceBean>>())
                .subscribe(new NoProgressSubscriber<List<EntranceBean>>(new
                        SubscriberOnNextListener<List<EntranceBean>>() {
                            @Override
                            public void onNext(List<EntranceBean> entranceBeen) {
                                // The whole filter chain sits under the null check, so with no
                                // callback the fetched list is thrown away. An empty input still
                                // produces an empty list for onSuccess.
                                if (callBack != null)
                                    Observable.fromIterable(entranceBeen)
                                            .filter(new Predicate<EntranceBean>() {
                                                @Override
                                                public boolean test(EntranceBean entranceBean) throws Exception {
                                                    // effectiveType 0 means kept with no time limit. Any
                                                    // other type keeps the entrance only when start <=
                                                    // now < end. For example, with start 1000 and end
                                                    // 2000, now 1500 is kept and now 2000 is dropped.
                                                    if (entranceBean.effectiveType == 0) {
                                                        return true;
                                                    } else {
                                                        return (entranceBean.effectiveStartTime <= DateUtil.millis()
                                                                && entranceBean.effectiveEndTime > DateUtil.millis());
                                                    }
                                                }
                                            })
                                            .distinct(new Function<EntranceBean, String>() {
                                                // distinct keeps the first entrance seen for each
                                                // deviceId and drops the later ones.
                                                @Override
                                                public String apply(EntranceBean entranceBean) throws Exception {
                                                    return entranceBean.deviceId;
                                                }
                                            })
                                            .toList()
                                            .subscribe(new Consumer<List<EntranceBean>>() {
                                                @Override
                                                public void accept(List<EntranceBean> beans) throws Exception {
                                                    callBack.onSuccess(beans);
                                                }
                                            });
                            }
                        }, new SubscriberOnErrorListener() {
                    @Override
                    public void onError(Throwable e) {
                        if (callBack != null)
                            callBack.onError(e);
                    }
                }, context));
    }

    /**
     * Fetches one page of announcements for a house; page numbers and sizes go to the server
     * unchanged.
     */
    public void getProclaimList(Context context, String houseId, int pageIndex, int pageSize
            , final CloudIntercomLibrary.getDataCallBack<ProclaimBean> callBack) {
        mUserService.getProclaimList(houseId, pageIndex, pageSize).compose(new DefaultTransformer<ProclaimBean>())
                .subscribe(new NoProgressSubscriber<ProclaimBean>(
                        new SubscriberOnNextListener<ProclaimBean>() {
                            @Override
                            public void onNext(ProclaimBean proclaimBean) {
                                if (callBack != null)
                                    callBack.onSuccess(proclaimBean);
                            }
                        }, new SubscriberOnErrorListener() {
                    @Override
                    public void onError(Throwable e) {
                        if (callBack != null)
                            callBack.onError(e);
                    }
                }, context));
    }

    /**
     * Fetches one page of system messages.
     */
    public void getSystemMsgList(Context context, int pageIndex, int pageSize
            , final CloudIntercomLibrary.getDataCallBack<SystemMessageBean> callBack) {
        mUserService.getSystemMessageList(pageIndex, pageSize).compose(new DefaultTransformer<SystemMessageBean>())
                .subscribe(new NoProgressSubscriber<SystemMessageBean>(
                        new SubscriberOnNextListener<SystemMessageBean>() {
                            @Override
                            public void onNext(SystemMessageBean systemMessageBean) {
                                if (callBack != null)
                                    callBack.onSuccess(systemMessageBean);
                            }
                        }, new SubscriberOnErrorListener() {
                    @Override
                    public void onError(Throwable e) {
                        if (callBack != null)
                            callBack.onError(e);
                    }
                }, context));
    }

    /**
     * Gets the number of unread system messages as an Integer.
     */
    public void getUnreadSystemMsg(Context context
            , final CloudIntercomLibrary.getDataCallBack<Integer> callBack) {
        mUserService.getSystemMessageUnread().compose(new DefaultTransformer<Integer>())
                .subscribe(new NoProgressSubscriber<Integer>(new SubscriberOnNextListener<Integer>() {
                    @Override
                    public void onNext(Integer integer) {
                        if (callBack != null)
                            callBack.onSuccess(integer);
                    }
                }, new SubscriberOnErrorListener() {
                    @Override
                    public void onError(Throwable e) {
                        if (callBack != null)
                            callBack.onError(e);
                    }
                }, context));
    }

    /**
     * Asks the server to mark system messages read; the result is passed through as an untyped
     * Object.
     */
    public void markMsgRead(Context context, final CloudIntercomLibrary.getDataCallBack<Object> callBack) {
        mUserService.markSystemMessageRead().compose(new DefaultTransformer<Object>())
                .subscribe(new NoProgressSubscriber<Object>(
                        new SubscriberOnNextListener<Object>() {
                            @Override
                            public void onNext(Object o) {
                                if (callBack != null)
                                    callBack.onSuccess(o);
                            }
                        }, new SubscriberOnErrorListener() {
                    @Override
                    public void onError(Throwable e) {
                        if (callBack != null)
                            callBack.onError(e);
                    }
                }, context));
    }

    /**
     * Same filter and distinct-by-device pipeline as getEntranceList, but on the server's full
     * entrance list for the community.
     */
    public void getAllEntranceList(String communityId, Context context
            , final CloudIntercomLibrary.getDataCallBack<List<EntranceBean>> callBack) {
        mUserService.getAllEntranceList(communityId)
                .compose(new DefaultTransformer<List<EntranceBean>>())
                .subscribe(new NoProgressSubscriber<List<EntranceBean>>(
                        new SubscriberOnNextListener<List<EntranceBean>>() {
                            @Override
                            public void onNext(List<EntranceBean> entranceBeen) {
                                if (callBack != null)
                                    Observable.fromIterable(entranceBeen)
                                            .filter(new Predicate<EntranceBean>() {
                                                @Override
                                                public boolean test(EntranceBean entranceBean) throws Exception {
                                                    if (entranceBean.effectiveType == 0) {
                                                        return true;
                                                    } else {
                                                        return (entranceBean.effectiveStartTime <= DateUtil.millis()
                                                                && entranceBean.effectiveEndTime > DateUtil.millis());
                                                    }
                                                }
                                            })
                                            .distinct(new Function<EntranceBean, String>() {
                                                @Override
                                                public String apply(EntranceBean entranceBean) throws Exception {
                                                    return entranceBean.deviceId;
                                                }
                                            })
                                            .toList()
                                            .subscribe(new Consumer<List<EntranceBean>>() {
                                                @Override
                                                public void accept(List<EntranceBean> beans) throws Exception {
                                                    callBack.onSuccess(beans);
                                                }
                                            });
                            }
                        }, new SubscriberOnErrorListener() {
                    @Override
                    public void onError(Throwable e) {
                        if (callBack != null)
                            callBack.onError(e);
                    }
                }, context));
    }

    /**
     * The server logout comes first. Only when it succeeds are preferences cleared, the callback
     * told, and the chat session logged out. If the server call fails, local state is left alone.
     */
    public void logout(final Context context, final CloudIntercomLibrary.LogoutCallBack<Object> callBack) {
        mUserService.logout().compose(new DefaultTransformer<Object>())
                .subscribe(new NoProgressSubscriber<Object>(
                        new SubscriberOnNextListener<Object>() {
                            @Override
                            public void onNext(Object o) {
                                // Clears every preference key, including the token, chat
                                // credentials and the notice/silence/vibrate flags; those flags
                                // then read back as their defaults.
                                SharedPreferencesUtils.clear();
                                if (callBack != null)
                                    callBack.onSuccess(o);
                                // The caller has already been told of success before the chat
                                // logout finishes, and chat logout errors are ignored.
                                EMClient.getInstance().logout(true, new EMCallBack() {

                                    @Override
                                    public void onSuccess() {
                                    }

                                    @Override
                                    public void onProgress(int progress, String status) {

                                    }

                                    @Override
                                    public void onError(int code, String message) {

                                    }
                                });
                            }
                        }, new SubscriberOnErrorListener() {
                    @Override
                    public void onError(Throwable e) {
                        if (callBack != null)
                            callBack.onError(e);
                    }
                }, context));
    }

    /**
     * Checks on the server whether the entrance may be opened. If so, it opens CIOpenLockActivity
     * with the door's chat account and both addresses instead of sending the open command here.
     */
    public void openLock(final String entranceId, final String sectionAddress
            , final String entranceAddress, final Context context, final CloudIntercomLibrary.getDataCallBack<EasemobBean> callBack) {
        mUserService.openLockCheck(entranceId).compose(new DefaultTransformer<EasemobBean>())
                .subscribe(new NoProgressSubscriber<EasemobBean>(
                        new SubscriberOnNextListener<EasemobBean>() {
                            @Override
                            public void onNext(EasemobBean easemobBean) {
                                // The callback gets the result, null included, before the toast or
                                // the activity launch.
                                if (callBack != null)
                                    callBack.onSuccess(easemobBean);
                                if (easemobBean == null) {
                                    Toast.makeText(context, "门禁无效", Toast.LENGTH_SHORT).show();
                                } else {
                                    Intent intent = new Intent(context, CIOpenLockActivity.class);
                                    // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is
                                    // started from a Context that is not an Activity, such as the
                                    // application context.
                                    if (!(context instanceof Activity)) {
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    }
                                    context.startActivity(intent
                                            .putExtra("from_user_name", easemobBean.easemobAccount)
                                            .putExtra("entrance_Id", entranceId)
                                            .putExtra("entrance_address", entranceAddress)
                                            .putExtra("section_address", sectionAddress)
                                            .putExtra("active_open_lock", "active_open_lock"));
                                }
                            }
                        }, new SubscriberOnErrorListener() {
                    @Override
                    public void onError(Throwable e) {
                        if (callBack != null)
                            callBack.onError(e);

                    }
                }, context));
    }

    /**
     * Same server check as the other overload, but on success it sends the open-door command
     * straight to the door's chat account. The reply arrives later in onCmdMessageReceived as
     * OPEN_SUCCESS or OPEN_FAILED.
     */
    public void openLock(final String entranceId, final Context context, final CloudIntercomLibrary.getDataCallBack<EasemobBean> callBack) {
        mUserService.openLockCheck(entranceId)
                .compose(new DefaultTransformer<EasemobBean>())
                .subscribe(new NoProgressSubscriber<EasemobBean>(
                        new SubscriberOnNextListener<EasemobBean>() {
                            @Override
                            public void onNext(final EasemobBean easemobBean) {
                                if (callBack != null)
                                    callBack.onSuccess(easemobBean);
                                if (easemobBean == null) {
                                    Toast.makeText(context, "门禁无效", Toast.LENGTH_SHORT).show();
                                } else {
                                    // Sends the command once the check passes; a null result only
                                    // shows a toast.
                                    sendOpenLockMsg(easemobBean.easemobAccount, entranceId);
                                }
                            }
                        }, new SubscriberOnErrorListener() {
                    @Override
                    public void onError(Throwable e) {
                        if (callBack != null)
                            callBack.onError(e);
                    }
                }, context));
    }

    /**
     * Sends the command without waiting for a delivery result. The answer comes back as a separate
     * command message handled by onCmdMessageReceived.
     */
    public void sendOpenLockMsg(String to, String entranceId) {
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.CMD);
        // The action string comes from native code through JNI, and the incoming handlers compare
        // against names from the same source.
        String action = JNI.getMsgName(JNI.Msg.OPEN_DOOR);
        EMCmdMessageBody body = new EMCmdMessageBody(action);
        // The receiving door reads which entrance to open from this attribute.
        message.setAttribute("entranceId", entranceId);
        message.addBody(body);
        message.setTo(to);
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    /**
     * Listens for wired headset plug and unplug broadcasts on the stored Context; nothing in this
     * class unregisters it.
     */
    private void registerHeadsetPlugReceiver() {
        mHeadsetPlugReceiver = new HeadsetPlugReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        mContext.registerReceiver(mHeadsetPlugReceiver, intentFilter);
    }

    /**
     * Walks the running app processes and returns the name of the one whose pid matches. It
     * returns null when the system gives no list or no entry matches.
     */
    private String getAppName(int pid) {
        String processName = null;
        ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List l = am.getRunningAppProcesses();
        if (l == null) {
            return processName;
        }
        Iterator i = l.iterator();
        mContext.getPackageManager();
        while (i.hasNext()) {
            ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) (i.next());
            try {
                if (info.pid == pid) {
                    processName = info.processName;
                    return processName;

                }
            } catch (Exception e) {

            }
        }
        return processName;
    }

    /**
     * Do-not-disturb flag, false by default. When true, incoming pictures are refused and call-end
     * and call-cancel commands are ignored by the message listener.
     */
    public boolean isNoNotice() {
        return SharedPreferencesUtils.getBoolean("no_notice", false);
    }

    public void setNoNotice(boolean value) {
        SharedPreferencesUtils.put("no_notice", value);
    }

    /**
     * Stored under "silence", default false; only stored here and read through this getter, with
     * no other use in this class.
     */
    public boolean isSilenceMode() {
        return SharedPreferencesUtils.getBoolean("silence", false);
    }

    public void setSilenceMode(boolean value) {
        SharedPreferencesUtils.put("silence", value);
    }

    /**
     * Defaults to true, unlike the other two flags.
     */
    public boolean isVibrate() {
        return SharedPreferencesUtils.getBoolean("vibrate", true);
    }

    public void setVibrate(boolean value) {
        SharedPreferencesUtils.put("vibrate", value);
    }

    /**
     * Sets whether calls from an entrance are received. The boolean goes to the server as 1 for
     * true and 0 for false.
     */
    public void chooseNotReceiveEntranceCall(String entranceId, boolean isEffective, final CloudIntercomLibrary.getDataCallBack<Object> callBack, Context context) {
        mUserService.chooseNotCallEntrance(entranceId, isEffective ? 1 : 0)
                .compose(new DefaultTransformer<Object>())
                .subscribe(new NoProgressSubscriber<Object>(
                        new SubscriberOnNextListener<Object>() {
                            @Override
                            public void onNext(Object object) {
                                if (callBack != null)
                                    callBack.onSuccess(object);
                            }
                        }, new SubscriberOnErrorListener() {
                    @Override
                    public void onError(Throwable e) {
                        if (callBack != null)
                            callBack.onError(e);
                    }
                }, context));
    }

    /**
     * Unlike the other fetch methods, this one has no null check, so callBack must not be null
     * here.
     */
    public void getAllAddressList(Context context, final CloudIntercomLibrary.getDataCallBack<List<AllAddressBean>> callBack) {
        mUserService.getAllAddressList().compose(new DefaultTransformer<List<AllAddressBean>>())
                .subscribe(new NoProgressSubscriber<List<AllAddressBean>>(
                        new SubscriberOnNextListener<List<AllAddressBean>>() {
                            @Override
                            public void onNext(List<AllAddressBean> allAddressBeen) {
                                callBack.onSuccess(allAddressBeen);
                            }
                        }, new SubscriberOnErrorListener() {
                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(e);
                    }
                }, context));
    }

    /**
     * Builds a numeric entrance password from the device id, the current date and the day of the
     * week, entirely on the device.
     */
    public String getOpenEntrancePwd(String deviceId) {
        return createPwd(deviceId);
    }

    private String createPwd(String deviceId) {
        // The device id is read as hexadecimal and written out in decimal. For example, "1A2B3C"
        // becomes "1715004". Ids that are not valid hex, or that do not fit in a long, throw
        // NumberFormatException.
        String topFourWeek = "" + Long.parseLong(deviceId, 16);
        // Takes the last six decimal digits, so "1715004" gives "715004". A decimal form shorter
        // than six digits throws StringIndexOutOfBoundsException.
        String clock = topFourWeek.substring(topFourWeek.length() - 6, topFourWeek.length());
        // Removes the dashes from the string DateUtil.currentDate returns and drops its first two
        // characters; the result must parse as an int.
        String date = DateUtil.currentDate().replaceAll("-", "").substring(2);
        // Integer division by the day of the week. For example, a sum of 400000 divided by 7 gives
        // 57142.
        String pwd = (Integer.parseInt(clock) + Integer.parseInt(date)) / DateUtil.dayOfWeek() + "";
        // A result shorter than six digits gets the day of the week in front, so 57142 on day 7
        // becomes "757142". Longer results are left as they are.
        if (pwd.length() < 6) {
            pwd = DateUtil.dayOfWeek() + pwd;
        }
        return pwd;
    }


    /**
     * Handles ordinary chat messages, treated as door pictures, and command messages, treated as
     * door events. Only the first message in each delivered batch is looked at.
     */
    private class MyEMMessageListener implements EMMessageListener {

        /**
         * With notices on, it wakes the screen, reads the first message's picture and location,
         * and opens the call screen for a fresh first picture. With no_notice on, it refuses the
         * call.
         */
        @Override
        public void onMessageReceived(List<EMMessage> list) {
            // Read with no explicit default, while isNoNotice passes false.
            if (!SharedPreferencesUtils.getBoolean("no_notice")) {
                mPowerManager = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
                // The wake lock is acquired and released at once; with ACQUIRE_CAUSES_WAKEUP and
                // ON_AFTER_RELEASE this turns the screen on and leaves it on for a short time.
                if (!mPowerManager.isScreenOn()) {
                    mWakeLock = mPowerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, "bright");
                    mWakeLock.acquire();
                    mWakeLock.release();
                }
                // Only image messages go on; any other body type ends handling here.
                if (!(list.get(0).getBody() instanceof EMImageMessageBody))
                    return;
                EMImageMessageBody body = (EMImageMessageBody) list.get(0).getBody();
                String from_username = list.get(0).getFrom();
                String cell_info = "";
                // A missing attribute, or one with fewer than two space-separated tokens, lands in
                // the catch. The local cell_info may already hold the raw value while the static
                // fields keep their previous values.
                try {
                    cell_info = list.get(0).getStringAttribute("Cell_Information");
                    // For example, "B2 Unit5" sets the community to "B2" and the cell to "Unit5".
                    String[] tokens = cell_info.split(" ");

                    sCell_info = tokens[1];
                    sCommunity_information = tokens[0];
                    String entranceId = list.get(0).getStringAttribute("entranceId");
                    sEntranceId = entranceId;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Ignore pictures older than 30 seconds
                if (Math.abs(list.get(0).getMsgTime() - System.currentTimeMillis()) > 30 * 1000)
                    return;
                // The picture URL is posted as a sticky event, so a screen that subscribes later
                // still receives the latest picture.
                String remoteUrl = body.getRemoteUrl();
                EventBus.getDefault().postSticky(new EventBusBean(0, "show_picture", remoteUrl));
                // Only the first fresh picture opens CIConnectActivity. Later ones only update it
                // through the sticky event until sFirstPicture is set back to true.
                if (sFirstPicture) {
                    // An empty Cell_Information keeps sFirstPicture true, so a later picture can
                    // still open the screen.
                    if (!TextUtils.isEmpty(cell_info)) {
                        sFirstPicture = false;
                        mContext.startActivity(new Intent(mContext, CIConnectActivity.class)
                                .putExtra("username", from_username)
                                .putExtra("entrance_address", sCell_info)
                                .putExtra("section_address", sCommunity_information)
                                .putExtra("isComingCall",true)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                }
            } else {
                // With do-not-disturb on, the sender is told VIDEO_REFUSE and any active call is
                // ended; EMNoActiveCallException just means there was no call.
                String from_username = list.get(0).getFrom();
                EMMessage message = EMMessage.createSendMessage(EMMessage.Type.CMD);
                String action = JNI.getMsgName(JNI.Msg.VIDEO_REFUSE);
                EMCmdMessageBody body = new EMCmdMessageBody(action);
                message.addBody(body);
                message.setTo(from_username);
                EMClient.getInstance().chatManager().sendMessage(message);

                try {
                    EMClient.getInstance().callManager().endCall();
                } catch (EMNoActiveCallException e) {
                    e.printStackTrace();
                }
            }

        }

        /**
         * Door-open results are reported whatever the do-not-disturb setting. Call-ended and
         * call-cancelled commands are handled only when notices are on.
         */
        @Override
        public void onCmdMessageReceived(List<EMMessage> list) {
            // The cast assumes the first message in a command batch always has a command body.
            EMCmdMessageBody body = (EMCmdMessageBody) list.get(0).getBody();
            if (body.action().equals(JNI.getMsgName(JNI.Msg.OPEN_SUCCESS))) {
                // The listener is called on the main thread, and a sticky event carries the same
                // action name for screens that subscribe later.
                if (sOnOpenLockResponseListener != null)
                    Observable.just(1)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<Integer>() {
                                @Override
                                public void accept(Integer integer) throws Exception {
                                    sOnOpenLockResponseListener.onSuccess();
                                }
                            });
                // Posted even when no listener is set.
                EventBus.getDefault().
                        postSticky(new EventBusBean(0, JNI.getMsgName(JNI.Msg.OPEN_SUCCESS)
                                , JNI.getMsgName(JNI.Msg.OPEN_SUCCESS)));
            }
            if (body.action().equals(JNI.getMsgName(JNI.Msg.OPEN_FAILED))) {
                if (sOnOpenLockResponseListener != null)
                    Observable.just(1)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<Integer>() {
                                @Override
                                public void accept(Integer integer) throws Exception {
                                    sOnOpenLockResponseListener.onFailure();
                                }
                            });
                EventBus.getDefault().postSticky(new EventBusBean(0, JNI.getMsgName(JNI.Msg.OPEN_FAILED)
                        , JNI.getMsgName(JNI.Msg.OPEN_FAILED)));
            }
            // Everything below is skipped in do-not-disturb mode, while the open results above
            // were already delivered.
            if (SharedPreferencesUtils.getBoolean("no_notice", false))
                return;
            // Another party answered the call. A plain, non-sticky event tells open screens, and a
            // notification names the calling location from Cell_Information, empty if the
            // attribute is missing.
            if (body.action().equals(JNI.getMsgName(JNI.Msg.VIDEO_END))) {
                String cell_info = "";
                try {
                    cell_info = list.get(0).getStringAttribute("Cell_Information");
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
                EventBus.getDefault().post(new EventBusBean(0, JNI.getMsgName(JNI.Msg.VIDEO_END)
                        , JNI.getMsgName(JNI.Msg.VIDEO_END)));
                // Uses notification id 1, the same as the cancel branch, so a newer end or cancel
                // notice replaces the older one. It is timestamped with the message time and not
                // auto-cancelled.
                PugNotification.with(mContext)
                        .load()
                        .identifier(1)
                        .title("呼叫被接听")
                        .message("来自" + cell_info + "的呼叫已被别人接听")
                        .smallIcon(mIconResId)
                        .vibrate(new long[]{20L, 100L, 20L, 100L})
                        .when(list.get(0).getMsgTime())
                        .flags(-1)
                        .autoCancel(false)
                        .simple()
                        .build();
            }
            // The caller cancelled the call. It is handled like VIDEO_END, with its own event and
            // notification text.
            if (body.action().equals(JNI.getMsgName(JNI.Msg.VIDEO_CANCEL))) {
                String cell_info = "";
                try {
                    cell_info = list.get(0).getStringAttribute("Cell_Information");
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
                EventBus.getDefault().post(new EventBusBean(0, JNI.getMsgName(JNI.Msg.VIDEO_CANCEL)
                        , JNI.getMsgName(JNI.Msg.VIDEO_CANCEL)));
                PugNotification.with(mContext)
                        .load()
                        .identifier(1)
                        .title("呼叫取消")
                        .message("来自" + cell_info + "的呼叫已被主动取消")
                        .smallIcon(mIconResId)
                        .vibrate(new long[]{20L, 100L, 20L, 100L})
                        .when(list.get(0).getMsgTime())
                        .flags(-1)
                        .autoCancel(false)
                        .simple()
                        .build();
            }
        }

        @Override
        public void onMessageRead(List<EMMessage> list) {

        }

        @Override
        public void onMessageDelivered(List<EMMessage> list) {

        }

        @Override
        public void onMessageRecalled(List<EMMessage> list) {

        }

        @Override
        public void onMessageChanged(EMMessage emMessage, Object o) {

        }
    }

    /**
     * Reacts to the chat connection dropping. Account removal and sign-in from another device both
     * end the local session.
     */
    private class MyConnectionListener implements EMConnectionListener {

        @Override
        public void onConnected() {

        }

        /**
         * The SDK calls this off the main thread, so the work moves to the main thread, where the
         * Toast can be shown.
         */
        @Override
        public void onDisconnected(final int error) {
            Observable.just(1).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Integer>() {
                        @Override
                        public void accept(Integer integer) throws Exception {
                            // For either forced-logout code it clears all preferences, shows a
                            // toast, logs out of chat without waiting for the result, then calls
                            // the account-replaced listener if one is set.
                            if (error == EMError.USER_REMOVED) {

                                SharedPreferencesUtils.clear();
                                Toast.makeText(mContext, "您的账号被移除，请重新注册", Toast.LENGTH_SHORT).show();

                                EMClient.getInstance().logout(true, new EMCallBack() {

                                    @Override
                                    public void onSuccess() {

                                    }

                                    @Override
                                    public void onProgress(int progress, String status) {

                                    }

                                    @Override
                                    public void onError(int code, String message) {

                                    }
                                });
                                if (sOnAccountReplacedListener != null)
                                    sOnAccountReplacedListener.onAccountReplaced();

                            } else if (error == EMError.USER_LOGIN_ANOTHER_DEVICE) {
                                // Same clean-up as for a removed account; only the toast text
                                // differs.
                                SharedPreferencesUtils.clear();
                                Toast.makeText(mContext, "您的账号在别处登录，请重新登录", Toast.LENGTH_SHORT).show();

                                EMClient.getInstance().logout(true, new EMCallBack() {

                                    @Override
                                    public void onSuccess() {
                                    }

                                    @Override
                                    public void onProgress(int progress, String status) {

                                    }

                                    @Override
                                    public void onError(int code, String message) {

                                    }
                                });
                                if (sOnAccountReplacedListener != null)
                                    sOnAccountReplacedListener.onAccountReplaced();

                            } else {
                                NetUtils.hasNetwork(mContext);
                            }
                        }
                    });

        }
    }
}
