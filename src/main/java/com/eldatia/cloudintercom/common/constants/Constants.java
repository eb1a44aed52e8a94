/*
 * Gathers the fixed string keys and small integer codes that the app's screens share. The strings
 * name cached data, user and token fields, events, stored settings, values passed between pages,
 * and broadcast actions. The integers are list row types and option codes. Nothing here holds
 * state or runs logic, and every member is a compile-time constant, so Java copies its value into
 * each class that reads it, and changing a value means rebuilding those callers too. The nested
 * classes only group related keys. Several string values appear both in a nested class and at the
 * outer level, so those constants are equal strings and match the same entry.
 */
package com.eldatia.cloudintercom.common.constants;

/**
 * 功能：常量类
 */

public class Constants {

    /**
     * The login app id and secret are plain compile-time strings, so they are built into every
     * class that reads them rather than loaded at run time.
     */
    public static final String WECHAT_ID = "YOUR_WECHAT_APP_ID";
    public static final String WECHAT_SECRET = "YOUR_WECHAT_APP_SECRET";

    //请求头中的用户ID
    public static final String ACCID = "R-ACCID";

    //token
    public static final String TOKEN = "token";
    //isGeneratePwd
    public static final String IS_GENERATE_PWD = "is_generate_pwd";
    /**
     * HttpData
     */
    //缓存数据的key
    public static class HttpData {
        /**
         * Each cache key holds one screen's or list's data. The main page keeps its first page and
         * its loaded-more pages under separate keys, so the two can be written and cleared
         * independently.
         */
        public static final String MAIN_DATA = "main_data";//主页数据
        public static final String MAIN_LOAD_MORE_DATA = "main_load_more_data";//主页加载更多数据
        public static final String PROCLAIM_DATA = "proclaim_data";//公告列表数据
        public static final String OPEN_LOCK_RECORD_DATA = "open_lock_record_data";//开锁记录数据
        public static final String COMPLAINT_DATA = "complaint_data";//投诉数据
        public static final String REPAIR_DATA = "repair_data";//报修数据
        public static final String REPAIR_PRICE_DATA = "repair_price_data";//报价详情数据
        public static final String MINE_DATA = "mine_data";//用户信息数据
        public static final String ENTRANCE_LIST_DATA = "entrance_list_data";//大门列表数据
        public static final String MANAGE_MEMBER_DATA = "manage_member_data";//管理成员数据
        public static final String SYSTEM_MSG_DATA = "system_msg_data";//系统消息
        /**
         * The list of entrances that should not ring is cached under its own key, apart from the
         * full entrance list above.
         */
        public static final String NOT_CALL_ENTRANCE_DATA = "not_call_entrance_data";//不被呼叫的大门列表
    }

    /**
     * User
     */
    public static class User {
        /**
         * Each key names one stored profile value. Keys for flags such as the binding and face
         * recognition switches fix only the name, and the stored type is whatever the writer puts
         * there.
         */
        public static final String USER_INFO_ID = "user_info_id";//用户身份ID
        public static final String USER_AVATAR = "user_avatar";//用户头像
        public static final String USER_SEX = "user_sex";//用户性别
        public static final String USER_NICK_NAME = "user_nick_name";//用户昵称
        public static final String USER_ID = "user_id";//用户ID
        public static final String EASEMOB_ACCOUNT = "easemob_account";//环信账号
        public static final String EASEMOB_PASSWORD = "easemob_password";//环信密码
        public static final String IS_BIND_WECHAT = "is_bind_wechat";//是否绑定微信
        public static final String QR_CODE = "qr_code";//用户二维码
        public static final String USER_MOBILE = "user_mobile";//用户手机号
        public static final String REAL_NAME = "real_name";//用户真实姓名
        public static final String IS_OPEN_FACE = "is_open_face";//是否开启人脸识别
    }

    /**
     * Token.TOKEN has the same text as the outer TOKEN, so both constants reach the same stored
     * entry. The expiry is kept under its own key beside the refresh token.
     */
    public static class Token {
        public static final String TOKEN = "token";
        public static final String REFRESH_TOKEN = "refresh_token";
        public static final String TOKEN_EXPIRED_IN = "token_expired_in";
    }

    /**
     * Event
     */
    public static class Event {
        /**
         * Events are told apart only by exact string, so the sender and the receiver must use the
         * same constant.
         */
        public static final String HYPENETE_LOGIN = "hypenete_login";//环信登录事件
        public static final String FINISH_COMPLETE_USER_INFO = "finish_complete_user_info";//关闭完善用户信息事件
        public static final String FINISH_SPLASH = "finish_splash";//关闭闪屏页事件
        public static final String FINISH_WELCOME_ACTIVITY = "finish_welcome_activity";//关闭欢迎页事件
        public static final String FINISH_LOGIN = "finish_login";//关闭登录页事件
        public static final String FINISH_CHANGE_PWD_AND_LOGIN = "finish_change_pwd_and_login"; //关闭忘记密码并登录 页面
        public static final String FINISH_SIGNUP_AND_LOGIN = "finish_signup_and_login"; //关闭注册并登录 页面
        public static final String REFRESH_USER_INFO_ACTIVITY = "refresh_user_info_activity";//刷新用户信息页面
        public static final String REFRESH_MANAGE_MEMBER_ACTIVITY = "refresh_manage_member_activity";//刷新成员管理页面
        public static final String RESET_MAIN_FRAGMENT = "reset_main_fragment";//重置主页页面
        public static final String SWITCH_PARTITION = "switch_partition";//切换小区事件
        public static final String RESET_MAIN_MSG_RED_POINT = "reset_main_msg_red_point";//重置主控消息小红点事件
        public static final String RESET_MINE_MSG_RED_POINT = "reset_mine_msg_red_point";//重置系统消息小红点事件
        /**
         * The value is spelled reset_mine_fragmet. Any code that writes the string by hand instead
         * of using this constant must copy that spelling to match.
         */
        public static final String RESET_MINE_FRAGMENT = "reset_mine_fragmet";//重置我的页面Fragment
        public static final String REFRESH_COMPLAINT_ACTIVITY = "refresh_complaint_activity";//刷新投诉界面
        public static final String REFRESH_REPAIR_ACTIVITY = "refresh_repair_activity";//刷新报修界面

        /**
         * These events carry door-opening and face-recognition results, unlike the page-closing
         * and refresh events above them.
         */
        public static final String NET_OPEN_DOOR = "net_open_door";//开门服务器返回结果
        public static final String BLUETOOTH_OPEN_DOOR = "bluetooth_open_door";//蓝牙开门结果
        public static final String FACE_RESIGN_UP = "face_resign_up";//人脸识别获取图片
        public static final String FACE_VERIFY_SUCCESS = "face_verify_success";//人脸识别成功

    }

    /**
     * SP_PARAM
     */
    public static final String SP_FILE_NAME = "spUtils";
    /**
     * These first-launch flags belong to the SP_PARAM group together with SP_FILE_NAME.
     */
    public static final String PREF_IS_FIRST_LOGIN = "is_first_login";
    public static final String PREF_IS_FIRSt_SHOW_WELCOME = "is_first_show_welcome";

    /**
     * The current selection is kept as both positions and ids or names under separate keys. A
     * change of community or partition therefore has more than one entry to keep in step.
     */
    public static final String CURRENT_COMMUNITY_POSITION = "current_community_position";
    public static final String CURRENT_ENTRANCE_POSITION = "current_entrance_position";
    public static final String CURRENT_GATEWAY_POSITION = "current_gateway_position";
    public static final String CURRENT_ROOM = "current_room";
    public static final String CURRENT_PARTITION_ID = "current_partition_id";
    public static final String CURRENT_PARTITION_NAME = "current_partition_name";
    public static final String CURRENT_COMMUNITY_ID = "current_community_id";
    public static final String CURRENT_COMMUNITY_NAME = "current_community_name";

    /**
     * The gateway id, its info, the snid and the firmware version each have their own key, so each
     * one can be read without the others.
     */
    public static final String GATEWAY_ID = "gateway_id";
    public static final String GATEWAY_INFO = "gateway_info";
    public static final String SNID = "snid";
    public static final String GATEWAY_VERSION = "gateway_version";
    //来电设置
    public static final String RECEIVE_MESSAGE = "receive_message";//接听
    /**
     * ANSWER_CALL is a different key from RECEIVE_MESSAGE, so the two call settings are stored
     * apart.
     */
    public static final String ANSWER_CALL = "answer_call";//来电设置中的接听
    //视频设置
    public static final String OPEN_VIDEO_NO_WIFI = "open_video_no_wifi";//非WiFi网络通话
    public static final String ALLOW_VIDEO = "allow_video";//允许对方视频
    public static final String DETAIL_ADDRESS = "detail_address";//详细地址
    public static final String ENTRANCE_NAME = "entrance_name";//大门名称
    public static final String ENTRANCE_ADDRESS = "entrance_address";//大门详细地址
    public static final String SECTION_ADDRESS = "section_address";//层级地址
    public static final String ENTRANCE_ID = "entrance_Id";//大门ID
    public static final String NOTIFICATION = "notification";//推送
    public static final String SILENCE = "silence";//勿扰模式
    public static final String VIBRATE = "vibrate";//震动
    public static final String STATUS = "status";
    public static final String NO_NOTICE = "no_notice";//不再提醒
    public static final String ALREADY_NOTICE = "already_notice";//我已知晓
    public static final String DISMISS_DIALOG = "dismiss_dialog";//消失中间dialog
    public static final String GETUI_CLIENT_ID = "getui_client_id";//个推clientId
    public static final String WE_CHAT_ENTITY = "wechat_entity";//微信entity
    public static final String FINISH_GATEWAY_LOGIN = "finish_gateway_login";//关闭网关登录页面
    public static final String REFRESH_CALL_SETTING = "refresh_call_setting";//刷新Activity里来电设置
    public static final String WEB_TITLE = "web_title";//网页标题
    public static final String WEB_URL = "web_url";//网页链接
    public static final String SHOW_DIALOG = "show_dialog";//显示dialog
    public static final String SHOW_PICTURE = "show_picture";//显示图片
    public static final String REFRESH_MAIN_ACTIVITY = "refresh_main_activity";//刷新main_activity
    public static final String REFRESH_MAIN_FRAGMENT = "refresh_main_fragment";//刷新主页Fragment
    public static final String REFRESH_MINE_FRAGMENT = "refresh_mine_fragment";//刷新我的Fragment
    public static final String FROM_USER_NAME = "from_user_name";//昵称
    public static final String FINISH_LOCK_MEMBER = "finish_lock_member";//关闭门锁成员管理
    public static final String FINISH_LOCK_MANAGE = "finish_lock_manage";//关闭门锁管理界面
    public static final String FINISH_LOCK_LIST = "finish_lock_list";//关闭门锁列表
    /**
     * These have the same text as Event.FINISH_SPLASH and Event.FINISH_LOGIN, so the outer and
     * nested constants are equal strings and either one matches the same event.
     */
    public static final String FINISH_SPLASH = "finish_splash";//关闭闪屏页
    public static final String FINISH_LOGIN = "finish_login";//关闭登录页
    public static final String FINISH_CHOOSE_RESIDENTIAL = "finish_choose_residential";//选择住址界面
    /**
     * These have the same text as the Event versions, so they compare equal and are
     * interchangeable.
     */
    public static final String FINISH_CHANGE_PWD_AND_LOGIN = "finish_change_pwd_and_login"; //关闭忘记密码并登录 页面
    public static final String FINISH_SIGNUP_AND_LOGIN = "finish_signup_and_login"; //关闭注册并登录 页面
    public static final String FINISH_MAIN_ACTIVITY = "finish_main_activity";//关闭主页
    public static final String FINISH_EDIT_AUTHORIZE_ACTIVITY = "finish_edit_authorize_activity";//关闭编辑授权页面
    public static final String FINISH_AUTHORIZE_NEW_ACTIVITY = "finish_authorize_new_activity";//关闭新增授权页面
    public static final String PATTERN_LOCK_PWD = "pattern_lock_pwd";//锁屏密码
    public static final String DISCOVER_LOCK = "discover_lock";//发现门锁从列表从获取一次数据
    public static final String REFRESH_LOCK_LIST = "refresh_lock_list";//刷新门锁列表
    public static final String REFRESH_LOCK_MEMBER = "refresh_lock_member";//刷新门锁成员
    public static final String REFRESH_SMART_LOCK = "refresh_smart_lock";//刷新智能门锁
    public static final String CHANGE_MACHINE_NUMBER = "change_machine_number";//切换设备

    /**
     * LockMember
     */
    public final static String LOCKMEMBER_INFO = "lockmember_info";


    public static final String SMART_LOCK_ID = "smart_lock_id";//智能门锁IDd
    public static final String SMART_LOCK_GATEWAY_ID = "smart_lock_gateway_id";//智能门锁网关IDd
    public static final String SMART_LOCK_NAME = "smart_lock_name";//智能门锁名称
    public static final String SMART_LOCK_COMMUNITY = "smart_lock_community";//智能门锁小区
    public static final String SMART_LOCK_ENTITY = "smart_lock_entity";//智能门锁实体
    public static final String SMART_LOCK_ALARM = "smart_lock_alarm";//智能门锁警告
    /**
     * Unlike the snake_case keys around them, these two values are camelCase, and lookups match
     * that exact text.
     */
    public static final String START_TIME = "effectiveStartTime";//有效期开始时间
    public static final String END_TIME = "effectiveEndTime";//有效期结束时间
    public static final String LOCK_ID = "lock_id";//lock_id
    public static final String ACTIVE_OPEN_LOCK = "active_open_lock";//从桌面开锁
    public static final String SHORT_CUT_OPEN_LOCK = "short_cut_open_lock";//从快捷方式开锁
    public static final String POSITIVE_OPEN_LOCK = "positive_open_lock";//正常开锁
    public static final String PATTERN_LOCK_OPEN = "pattern_lock_open";//是否开启手势密码
    public static final String PATTERN_LOCK_SETTED = "pattern_lock_setted";//是否已设置手势密码
    public static final String DEVICE_INFO = "device_info";//设备信息
    public static final String MEMBER_INFO = "member_info";//成员信息
    /**
     * The value stored under this key is MODIFY_ADD or MODIFY_EDIT from below.
     */
    public static final String MODIFY_TYPE = "modify_type";//门锁操作方式
    public static final String ENTRANCE_IS_TOP = "entrance_is_top";//大门禁止呼叫

    public static final String USER_TYPE = "user_type";//用户类型

    /**
     * MODIFY_TYPE
     */
    public static final int MODIFY_ADD = 0;
    /**
     * 0 marks a new entry and 1 marks an edit of an existing one.
     */
    public static final int MODIFY_EDIT = 1;

    /**
     * ITEM_TYPE
     */
    public static final int ITEM_TYPE_SMART_LOCK_FIRST = 0;
    /**
     * The smart lock list uses 0 for its first row and 1 for each content row.
     */
    public static final int ITEM_TYPE_SMART_LOCK_CONTENT = 1;

    /**
     * TYPE_COMPLAINT and TYPE_REPAIR select the record kind. The ITEM_TYPE pairs below reuse 0 and
     * 1, so a code means something only within its own pair.
     */
    public static final int TYPE_COMPLAINT = 0;
    public static final int TYPE_REPAIR = 1;
    public static final int ITEM_TYPE_COMPLAINT_OR_REPAIR = 0;
    public static final int ITEM_TYPE_COMPLAINT_OR_REPAIR_TITLE = 1;
    public static final int ITEM_TYPE_REPAIR = 0;
    public static final int ITEM_TYPE_REPAIR_TITLE = 1;

    /**
     * Open-door record rows use 0 for a date header and 1 for a record under it.
     */
    public static final int ITEM_TYPE_OPEN_DOOR_RECORD_DATE_TITLE = 0;
    public static final int ITEM_TYPE_OPEN_DOOR_RECORD_INFO = 1;

    /**
     * Each video call state has a distinct action string, so a receiver can tell begin, refuse,
     * end and cancel apart by exact match.
     */
    public static final String ACTION_VIDEO_BEGIN = "action_video_begin";
    public static final String ACTION_VIDEO_REFUSE = "action_video_refuse";
    public static final String ACTION_VIDEO_END = "action_video_end";
    public static final String ACTION_VIDEO_CANCEL = "action_video_cancel";

    /**
     * The main page has four row types numbered 0 to 3 with no gaps, so they fit as indexes into a
     * four-element array.
     */
    public static final int ITEM_TYPE_MAIN_BANNER = 0;
    public static final int ITEM_TYPE_MAIN_FUNC = 1;
    public static final int ITEM_TYPE_MAIN_FUNC_TYPE = 2;
    public static final int ITEM_TYPE_MAIN_MSG = 3;

    /**
     * OPEN_LOCK's value is action_opendoor, while the other three use the action_ prefix with
     * their own names. Matching goes by the value, not the constant name.
     */
    public static final String OPEN_SUCCESS = "action_opensuccess";
    public static final String OPEN_FAILED = "action_openfailed";
    public static final String TAKE_PICTURE = "action_takepicture";
    public static final String OPEN_LOCK = "action_opendoor";

    /**
     * These are the values stored under NOTICE_TYPE. For example, reading 1 means show the
     * reminder once, and 2 means never show it again.
     */
    public static final int NOTICE_TYPE_EVERY_TIME = 0;          //每次提醒
    public static final int NOTICE_TYPE_ONCE = 1;              //只提醒一次
    public static final int NOTICE_TYPE_NO_NOTICE = 2;         //不再提醒
    public static final String NOTICE_TYPE = "notice_type";   //提醒类型
    /**
     * This key signals that the current room has changed. It is separate from CURRENT_ROOM, which
     * names the stored room itself.
     */
    public static final String CHANGE_APARTMENT = "change_apartment";  //切换当前房间
    public static final String POSITION = "position";
    /**
     * System message and notice red dots are updated by separate keys, so one can be cleared
     * without touching the other.
     */
    public static final String UPDATE_SYSTEM_MSG_RED_POINT = "update_system_msg_red_point";//更新系统消息小红点
    public static final String UPDATE_PROCLAIM_RED_POINT = "update_proclaim_red_point";//更新公告消息小红点
    public static final String CHANGE_USER_AVATAR = "change_user_avatar";//修改用户头像
    public static final String EVENT_UPDATE_USER = "update_user";//更新用户信息
}
