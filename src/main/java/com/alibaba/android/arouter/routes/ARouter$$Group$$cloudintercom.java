/*
 * Registers the app's navigable screens with the ARouter library under one route group,
 * cloudintercom. Its single method fills a map supplied by the router. Each entry is keyed by the
 * path string a caller navigates with and stores a RouteMeta that names the destination activity.
 * Each RouteMeta also carries a lowercased copy of that path, the group name, an optional table of
 * extra names with integer type codes, a priority and a flag value. The router finds this class
 * through the root index in the same package, which maps the name cloudintercom to it, so both
 * names must stay identical.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.eldatia.cloudintercom.ui.activity.login.ChangePwdAndLoginActivity;
import com.eldatia.cloudintercom.ui.activity.login.CompleteUserInfoActivity;
import com.eldatia.cloudintercom.ui.activity.login.LoginActivity;
import com.eldatia.cloudintercom.ui.activity.login.SignupAndLoginActivity;
import com.eldatia.cloudintercom.ui.activity.login.SplashActivity;
import com.eldatia.cloudintercom.ui.activity.login.WelcomActivity;
import com.eldatia.cloudintercom.ui.activity.main.AddComplaintActivity;
import com.eldatia.cloudintercom.ui.activity.main.AddRepairActivity;
import com.eldatia.cloudintercom.ui.activity.main.ChooseResidentialActivity;
import com.eldatia.cloudintercom.ui.activity.main.ComplaintActivity;
import com.eldatia.cloudintercom.ui.activity.main.EntranceActivity;
import com.eldatia.cloudintercom.ui.activity.main.FaceDetectionActivity;
import com.eldatia.cloudintercom.ui.activity.main.FaceHelpActivity;
import com.eldatia.cloudintercom.ui.activity.main.FaceSignUpActivity;
import com.eldatia.cloudintercom.ui.activity.main.FaceVerifyActivity;
import com.eldatia.cloudintercom.ui.activity.main.MainActivity;
import com.eldatia.cloudintercom.ui.activity.main.OpenEntranceRecordActivity;
import com.eldatia.cloudintercom.ui.activity.main.ProclaimActivity;
import com.eldatia.cloudintercom.ui.activity.main.RepairActivity;
import com.eldatia.cloudintercom.ui.activity.main.RepairPriceActivity;
import com.eldatia.cloudintercom.ui.activity.main.SharePwdActivity;
import com.eldatia.cloudintercom.ui.activity.main.SystemMsgActivity;
import com.eldatia.cloudintercom.ui.activity.main.WebActivity;
import com.eldatia.cloudintercom.ui.activity.mine.AboutUsActivity;
import com.eldatia.cloudintercom.ui.activity.mine.AddMemberActivity;
import com.eldatia.cloudintercom.ui.activity.mine.AppHelpActivity;
import com.eldatia.cloudintercom.ui.activity.mine.CallSettingActivity;
import com.eldatia.cloudintercom.ui.activity.mine.ChangePwdActivity;
import com.eldatia.cloudintercom.ui.activity.mine.ChooseNotCallActivity;
import com.eldatia.cloudintercom.ui.activity.mine.CommonSettingActivity;
import com.eldatia.cloudintercom.ui.activity.mine.DisplayUserAvatarActivity;
import com.eldatia.cloudintercom.ui.activity.mine.EditMemberActivity;
import com.eldatia.cloudintercom.ui.activity.mine.FeedBackActivity;
import com.eldatia.cloudintercom.ui.activity.mine.HelpActivity;
import com.eldatia.cloudintercom.ui.activity.mine.ManageMemberActivity;
import com.eldatia.cloudintercom.ui.activity.mine.OpenLockRecordActivity;
import com.eldatia.cloudintercom.ui.activity.mine.PatternLockActivity;
import com.eldatia.cloudintercom.ui.activity.mine.PatternLockInputActivity;
import com.eldatia.cloudintercom.ui.activity.mine.PatternLockSettingActivity;
import com.eldatia.cloudintercom.ui.activity.mine.SecureSettingActivity;
import com.eldatia.cloudintercom.ui.activity.mine.UserInfoActivity;
import com.eldatia.cloudintercom.ui.activity.openlock.ChooseDoorActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps no fields, so every call to loadInto rebuilds the same 42 entries from scratch. The root
 * index stores only this class object, so the router is the one that creates an instance and calls
 * the method.
 */
public class ARouter$$Group$$cloudintercom implements IRouteGroup {
  /**
   * Adds all routes of the group to atlas with Map.put, so an existing entry under the same key is
   * replaced rather than kept; the 42 keys written here are distinct, so none overwrites another.
   * Keys run in ASCII order, with uppercase sorting before lowercase, which is why the CIFace keys
   * come before CallSetting. Order does not affect lookup, so a new route may go anywhere, though
   * keeping the order makes duplicates easy to spot.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Arguments, in order: route type, destination class, path, group, extras table, priority and
    // extra value. Every entry in this method uses ACTIVITY, group cloudintercom, priority -1 and
    // -2147483648, which is Integer.MIN_VALUE; only the class, path and extras vary. The path is
    // the key lowercased, so AboutUsActivity becomes aboutusactivity, while atlas is indexed by
    // the mixed-case key, so a new route must keep both in step. Null here means the screen
    // declares no routed extras.
    atlas.put("/cloudintercom/AboutUsActivity", RouteMeta.build(RouteType.ACTIVITY, AboutUsActivity.class, "/cloudintercom/aboutusactivity", "cloudintercom", null, -1, -2147483648));
    atlas.put("/cloudintercom/AddComplaintActivity", RouteMeta.build(RouteType.ACTIVITY, AddComplaintActivity.class, "/cloudintercom/addcomplaintactivity", "cloudintercom", null, -1, -2147483648));
    // The extras table is an anonymous HashMap subclass filled in its instance initializer,
    // pairing each extra name with an integer type code. The key current_room with code 9 recurs
    // on EditMemberActivity and ManageMemberActivity, so a change to how one of these screens
    // reads current_room should be mirrored in the other two entries.
    atlas.put("/cloudintercom/AddMemberActivity", RouteMeta.build(RouteType.ACTIVITY, AddMemberActivity.class, "/cloudintercom/addmemberactivity", "cloudintercom", new java.util.HashMap<String, Integer>() {{put("current_room", 9); }}, -1, -2147483648));
    atlas.put("/cloudintercom/AddRepairActivity", RouteMeta.build(RouteType.ACTIVITY, AddRepairActivity.class, "/cloudintercom/addrepairactivity", "cloudintercom", null, -1, -2147483648));
    atlas.put("/cloudintercom/AppHelpActivity", RouteMeta.build(RouteType.ACTIVITY, AppHelpActivity.class, "/cloudintercom/apphelpactivity", "cloudintercom", null, -1, -2147483648));
    // The key carries a CI prefix that the class name FaceDetectionActivity lacks, as do the three
    // face routes after it. Callers must navigate with the CIFace form, since atlas is keyed by
    // that string and not by the class name.
    atlas.put("/cloudintercom/CIFaceDetectionActivity", RouteMeta.build(RouteType.ACTIVITY, FaceDetectionActivity.class, "/cloudintercom/cifacedetectionactivity", "cloudintercom", null, -1, -2147483648));
    atlas.put("/cloudintercom/CIFaceHelpActivity", RouteMeta.build(RouteType.ACTIVITY, FaceHelpActivity.class, "/cloudintercom/cifacehelpactivity", "cloudintercom", null, -1, -2147483648));
    atlas.put("/cloudintercom/CIFaceSignUpActivity", RouteMeta.build(RouteType.ACTIVITY, FaceSignUpActivity.class, "/cloudintercom/cifacesignupactivity", "cloudintercom", null, -1, -2147483648));
    atlas.put("/cloudintercom/CIFaceVerifyActivity", RouteMeta.build(RouteType.ACTIVITY, FaceVerifyActivity.class, "/cloudintercom/cifaceverifyactivity", "cloudintercom", null, -1, -2147483648));
    atlas.put("/cloudintercom/CallSettingActivity", RouteMeta.build(RouteType.ACTIVITY, CallSettingActivity.class, "/cloudintercom/callsettingactivity", "cloudintercom", null, -1, -2147483648));
    atlas.put("/cloudintercom/ChangePwdActivity", RouteMeta.build(RouteType.ACTIVITY, ChangePwdActivity.class, "/cloudintercom/changepwdactivity", "cloudintercom", null, -1, -2147483648));
    atlas.put("/cloudintercom/ChangePwdAndLoginActivity", RouteMeta.build(RouteType.ACTIVITY, ChangePwdAndLoginActivity.class, "/cloudintercom/changepwdandloginactivity", "cloudintercom", null, -1, -2147483648));
    atlas.put("/cloudintercom/ChooseDoorActivity", RouteMeta.build(RouteType.ACTIVITY, ChooseDoorActivity.class, "/cloudintercom/choosedooractivity", "cloudintercom", null, -1, -2147483648));
    atlas.put("/cloudintercom/ChooseNotCallActivity", RouteMeta.build(RouteType.ACTIVITY, ChooseNotCallActivity.class, "/cloudintercom/choosenotcallactivity", "cloudintercom", null, -1, -2147483648));
    atlas.put("/cloudintercom/ChooseResidentialActivity", RouteMeta.build(RouteType.ACTIVITY, ChooseResidentialActivity.class, "/cloudintercom/chooseresidentialactivity", "cloudintercom", null, -1, -2147483648));
    atlas.put("/cloudintercom/CommonSettingActivity", RouteMeta.build(RouteType.ACTIVITY, CommonSettingActivity.class, "/cloudintercom/commonsettingactivity", "cloudintercom", null, -1, -2147483648));
    atlas.put("/cloudintercom/ComplaintActivity", RouteMeta.build(RouteType.ACTIVITY, ComplaintActivity.class, "/cloudintercom/complaintactivity", "cloudintercom", null, -1, -2147483648));
    // Same table form as AddMemberActivity: wechat_entity uses code 9, the code shared by
    // current_room and member_info, which differs from the code 8 used for the URL and title
    // extras further down.
    atlas.put("/cloudintercom/CompleteUserInfoActivity", RouteMeta.build(RouteType.ACTIVITY, CompleteUserInfoActivity.class, "/cloudintercom/completeuserinfoactivity", "cloudintercom", new java.util.HashMap<String, Integer>() {{put("wechat_entity", 9); }}, -1, -2147483648));
    // Code 8 here is also used by web_url and web_title on WebActivity, so these three extras are
    // declared alike, while the code 9 extras form a second group.
    atlas.put("/cloudintercom/DisplayUserAvatarActivity", RouteMeta.build(RouteType.ACTIVITY, DisplayUserAvatarActivity.class, "/cloudintercom/displayuseravataractivity", "cloudintercom", new java.util.HashMap<String, Integer>() {{put("avatar_url", 8); }}, -1, -2147483648));
    // Declares two extras in one table; because it is a HashMap, the order of the two put calls
    // has no effect, and a repeated name would keep only the last code.
    atlas.put("/cloudintercom/EditMemberActivity", RouteMeta.build(RouteType.ACTIVITY, EditMemberActivity.class, "/cloudintercom/editmemberactivity", "cloudintercom", new java.util.HashMap<String, Integer>() {{put("member_info", 9); put("current_room", 9); }}, -1, -2147483648));
    atlas.put("/cloudintercom/EntranceActivity", RouteMeta.build(RouteType.ACTIVITY, EntranceActivity.class, "/cloudintercom/entranceactivity", "cloudintercom", null, -1, -2147483648));
    atlas.put("/cloudintercom/FeedBackActivity", RouteMeta.build(RouteType.ACTIVITY, FeedBackActivity.class, "/cloudintercom/feedbackactivity", "cloudintercom", null, -1, -2147483648));
    atlas.put("/cloudintercom/HelpActivity", RouteMeta.build(RouteType.ACTIVITY, HelpActivity.class, "/cloudintercom/helpactivity", "cloudintercom", null, -1, -2147483648));
    atlas.put("/cloudintercom/LoginActivity", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/cloudintercom/loginactivity", "cloudintercom", null, -1, -2147483648));
    atlas.put("/cloudintercom/MainActivity", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/cloudintercom/mainactivity", "cloudintercom", null, -1, -2147483648));
    atlas.put("/cloudintercom/ManageMemberActivity", RouteMeta.build(RouteType.ACTIVITY, ManageMemberActivity.class, "/cloudintercom/managememberactivity", "cloudintercom", new java.util.HashMap<String, Integer>() {{put("current_room", 9); }}, -1, -2147483648));
    atlas.put("/cloudintercom/OpenEntranceRecordActivity", RouteMeta.build(RouteType.ACTIVITY, OpenEntranceRecordActivity.class, "/cloudintercom/openentrancerecordactivity", "cloudintercom", null, -1, -2147483648));
    atlas.put("/cloudintercom/OpenLockRecordActivity", RouteMeta.build(RouteType.ACTIVITY, OpenLockRecordActivity.class, "/cloudintercom/openlockrecordactivity", "cloudintercom", null, -1, -2147483648));
    atlas.put("/cloudintercom/PatternLockActivity", RouteMeta.build(RouteType.ACTIVITY, PatternLockActivity.class, "/cloudintercom/patternlockactivity", "cloudintercom", null, -1, -2147483648));
    atlas.put("/cloudintercom/PatternLockInputActivity", RouteMeta.build(RouteType.ACTIVITY, PatternLockInputActivity.class, "/cloudintercom/patternlockinputactivity", "cloudintercom", null, -1, -2147483648));
    atlas.put("/cloudintercom/PatternLockSettingActivity", RouteMeta.build(RouteType.ACTIVITY, PatternLockSettingActivity.class, "/cloudintercom/patternlocksettingactivity", "cloudintercom", null, -1, -2147483648));
    atlas.put("/cloudintercom/ProclaimActivity", RouteMeta.build(RouteType.ACTIVITY, ProclaimActivity.class, "/cloudintercom/proclaimactivity", "cloudintercom", null, -1, -2147483648));
    atlas.put("/cloudintercom/RepairActivity", RouteMeta.build(RouteType.ACTIVITY, RepairActivity.class, "/cloudintercom/repairactivity", "cloudintercom", null, -1, -2147483648));
    atlas.put("/cloudintercom/RepairPriceActivity", RouteMeta.build(RouteType.ACTIVITY, RepairPriceActivity.class, "/cloudintercom/repairpriceactivity", "cloudintercom", null, -1, -2147483648));
    atlas.put("/cloudintercom/SecureSettingActivity", RouteMeta.build(RouteType.ACTIVITY, SecureSettingActivity.class, "/cloudintercom/securesettingactivity", "cloudintercom", null, -1, -2147483648));
    atlas.put("/cloudintercom/SharePwdActivity", RouteMeta.build(RouteType.ACTIVITY, SharePwdActivity.class, "/cloudintercom/sharepwdactivity", "cloudintercom", null, -1, -2147483648));
    atlas.put("/cloudintercom/SignupAndLoginActivity", RouteMeta.build(RouteType.ACTIVITY, SignupAndLoginActivity.class, "/cloudintercom/signupandloginactivity", "cloudintercom", null, -1, -2147483648));
    atlas.put("/cloudintercom/SplashActivity", RouteMeta.build(RouteType.ACTIVITY, SplashActivity.class, "/cloudintercom/splashactivity", "cloudintercom", null, -1, -2147483648));
    atlas.put("/cloudintercom/SystemMsgActivity", RouteMeta.build(RouteType.ACTIVITY, SystemMsgActivity.class, "/cloudintercom/systemmsgactivity", "cloudintercom", null, -1, -2147483648));
    atlas.put("/cloudintercom/UserInfoActivity", RouteMeta.build(RouteType.ACTIVITY, UserInfoActivity.class, "/cloudintercom/userinfoactivity", "cloudintercom", null, -1, -2147483648));
    // Lists two names, web_url and web_title, both with code 8 like avatar_url; this is the only
    // route here with more than one code 8 extra.
    atlas.put("/cloudintercom/WebActivity", RouteMeta.build(RouteType.ACTIVITY, WebActivity.class, "/cloudintercom/webactivity", "cloudintercom", new java.util.HashMap<String, Integer>() {{put("web_url", 8); put("web_title", 8); }}, -1, -2147483648));
    // The key spells WelcomeActivity while the class is WelcomActivity, so navigation must use the
    // key's spelling; this last entry closes the ASCII-ordered list.
    atlas.put("/cloudintercom/WelcomeActivity", RouteMeta.build(RouteType.ACTIVITY, WelcomActivity.class, "/cloudintercom/welcomeactivity", "cloudintercom", null, -1, -2147483648));
  }
}
