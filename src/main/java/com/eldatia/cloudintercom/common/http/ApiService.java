/*
 * Declares, as Retrofit annotations, every HTTP call the app makes and turns each one into an
 * RxJava Observable. Most calls use a path under the "api/" prefix and return the server's
 * HttpResultEntity wrapper around a typed payload. Three paths skip that prefix and return their
 * entity unwrapped: the smart-lock history call at "c2/datahistory.php" and the two "sns/" WeChat
 * calls. getWeChatToken returns a WeChatTokenEntity whose access_token and openid fields are the
 * two query values that getWeChatUserInfo takes, so the token call must come first. All paths
 * resolve against the base URL of the Retrofit instance that builds this proxy.
 */
package com.eldatia.cloudintercom.common.http;

import com.eldatia.cloudintercom.common.entity.http.AdvertListEntity;
import com.eldatia.cloudintercom.common.entity.http.AllAddressEntity;
import com.eldatia.cloudintercom.common.entity.http.AppVersionEntity;
import com.eldatia.cloudintercom.common.entity.http.BannerEntity;
import com.eldatia.cloudintercom.common.entity.http.BlockEntity;
import com.eldatia.cloudintercom.common.entity.http.CityEntity;
import com.eldatia.cloudintercom.common.entity.http.CommunityListEntity;
import com.eldatia.cloudintercom.common.entity.http.ComplaintOrRepairListEntity;
import com.eldatia.cloudintercom.common.entity.http.DistricEntity;
import com.eldatia.cloudintercom.common.entity.http.EasemobBean;
import com.eldatia.cloudintercom.common.entity.http.EntranceCloudEntity;
import com.eldatia.cloudintercom.common.entity.http.EntranceEntity;
import com.eldatia.cloudintercom.common.entity.http.EntranceReportEntity;
import com.eldatia.cloudintercom.common.entity.http.GatewayEntity;
import com.eldatia.cloudintercom.common.entity.http.HelpInfoEntity;
import com.eldatia.cloudintercom.common.entity.http.HttpResultEntity;
import com.eldatia.cloudintercom.common.entity.http.IdCardEntity;
import com.eldatia.cloudintercom.common.entity.http.LockUserEntity;
import com.eldatia.cloudintercom.common.entity.http.MemberInfoEntity;
import com.eldatia.cloudintercom.common.entity.http.OpenLockRecordEntity;
import com.eldatia.cloudintercom.common.entity.http.ProclaimEntity;
import com.eldatia.cloudintercom.common.entity.http.PropertyInfoEntity;
import com.eldatia.cloudintercom.common.entity.http.ProvinceEntity;
import com.eldatia.cloudintercom.common.entity.http.RepairPriceEntity;
import com.eldatia.cloudintercom.common.entity.http.RoomEntity;
import com.eldatia.cloudintercom.common.entity.http.RoomInfoEntity;
import com.eldatia.cloudintercom.common.entity.http.RoomsEntity;
import com.eldatia.cloudintercom.common.entity.http.ScrollAdvertEntity;
import com.eldatia.cloudintercom.common.entity.http.SmartLockEntity;
import com.eldatia.cloudintercom.common.entity.http.SmartLockMessageEntity;
import com.eldatia.cloudintercom.common.entity.http.SmartLockRecordEntity;
import com.eldatia.cloudintercom.common.entity.http.SystemMessageEntity;
import com.eldatia.cloudintercom.common.entity.http.UnitEntity;
import com.eldatia.cloudintercom.common.entity.http.UserInfoBean;
import com.eldatia.cloudintercom.common.entity.wechat.WeChatTokenEntity;
import com.eldatia.cloudintercom.common.entity.wechat.WeChatUserEntity;
import com.eldatia.cloudintercomlibrary.entity.UserBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiService {
    /**
     * The value is a compile-time constant, because interface fields are implicitly static and
     * final, so it can be joined into the annotation strings below. It has no leading slash, so
     * each path is added to the end of the base URL's own path instead of replacing it. For
     * example, a base URL whose path is "/app/" turns "api/user/info" into "/app/api/user/info". A
     * leading slash would throw away "/app/". Changing this value moves every prefixed call at
     * once and leaves the three unprefixed ones where they are.
     */
    String EXTRA_URL = "api/";

    /**
     * 获取应用最新版本号
     */
    @GET(EXTRA_URL + "community/device/app/version/2")
    Observable<HttpResultEntity<AppVersionEntity>> getAppVersion();

    /**
     * 获取最新主页轮播图
     */
    @GET(EXTRA_URL + "advert/app/list")
    Observable<HttpResultEntity<List<BannerEntity>>> getMainBanner();

    /**
     * 获取o2o轮播图
     */
    @GET(EXTRA_URL + "advert/o2o/list")
    Observable<HttpResultEntity<List<BannerEntity>>> getServeBanner();

    /**
     * 获取安全帮助帮助信息
     */
    @GET(EXTRA_URL + "help/list/2")
    Observable<HttpResultEntity<List<HelpInfoEntity>>> getHelpInfo();

    /**
     * 获取省份列表
     */
    @GET(EXTRA_URL + "region/all/province/list")
    Observable<HttpResultEntity<List<ProvinceEntity>>> getProvinceList();

    /**
     * 获取城市列表
     */
    @GET(EXTRA_URL + "region/all/city/list/{code}")
    Observable<HttpResultEntity<List<CityEntity>>> getCityList(@Path("code") String code);

    /**
     * 获取地区列表
     */
    @GET(EXTRA_URL + "region/all/district/list/{code}")
    Observable<HttpResultEntity<List<DistricEntity>>> getDistrictList(@Path("code") String code);

    /**
     * 获取地址列表
     */
    @GET(EXTRA_URL + "user/community/list")
    Observable<HttpResultEntity<List<AllAddressEntity>>> getAllAddressList();

    /**
     * 获取小区分区列表
     */
    @GET(EXTRA_URL + "community/list/partition/{districId}")
    Observable<HttpResultEntity<List<CommunityListEntity>>> getCommunityPartition(@Path("districId") String districId);

    /**
     * 获取地址列表分区
     */
    @GET(EXTRA_URL + "user/community/address/{partition}")
    Observable<HttpResultEntity<List<RoomEntity>>> getRoomList(@Path("partition") String partition);

    /**
     * 获取楼栋列表
     */
    @GET(EXTRA_URL + "community/list/block/{partitionId}")
    Observable<HttpResultEntity<List<BlockEntity>>> getBlockList(@Path("partitionId") String partitionId);

    /**
     * 获取单元列表
     */
    @GET(EXTRA_URL + "community/list/unit/{blockId}")
    Observable<HttpResultEntity<List<UnitEntity>>> getUnitList(@Path("blockId") String blockId);

    /**
     * 获取房间列表
     */
    @GET(EXTRA_URL + "community/list/room/{unitId}")
    Observable<HttpResultEntity<List<RoomsEntity>>> getRoomsList(@Path("unitId") String unitId);

    /**
     * 房间添加成员
     */
    @FormUrlEncoded
    @POST(EXTRA_URL + "user/entrance/authorize")
    Observable<HttpResultEntity<Object>> addAuthorizeInfo(@Field("location") String location, @Field("mobile") String mobile,
                                                          @Field("roomNoId") String roomNoId, @Field("userType") int userType,
                                                          @Field("effectiveType") int effectiveType, @Field("effectiveStartTime") String effectiveStartTime,
                                                          @Field("effectiveEndTime") String effectiveEndTime);

    /**
     * 修改房间成员
     */
    @FormUrlEncoded
    @POST(EXTRA_URL + "user/entrance/edit")
    Observable<HttpResultEntity<Object>> modifyAuthorizeInfo(@Field("userId") String userId, @Field("roomNoId") String roomNoId,
                                                             @Field("userType") int userType, @Field("effectiveType") int effectiveType,
                                                             @Field("effectiveStartTime") String effectiveStartTime,
                                                             @Field("effectiveEndTime") String effectiveEndTime);

    /**
     * 房间删除成员
     */
    @FormUrlEncoded
    @POST(EXTRA_URL + "user/entrance/revoke")
    Observable<HttpResultEntity<Object>> deleteAuthorizeInfo(@Field("userId") String userId,
                                                             @Field("roomNoId") String roomNoId);

    /**
     * 房间成员列表
     */
    @GET(EXTRA_URL + "community/resident/user/list/{roomNoId}")
    Observable<HttpResultEntity<List<MemberInfoEntity>>> getRoomMemberList(@Path("roomNoId") String roomNoId);

    /**
     * 成员属性列表
     */
    @GET(EXTRA_URL + "user/entrance/{roomNoId}/detail")
    Observable<HttpResultEntity<RoomInfoEntity>> getAuthorizeInfo(@Path("roomNoId") String roomId);

    /**
     * 根据小区Id获取住户房间列表
     */
    @FormUrlEncoded
    @POST(EXTRA_URL + "community/resident/getCommunityResidentListByParam")
    Observable<HttpResultEntity<List<RoomInfoEntity>>> getRoomInfoList(@Field("communityId") String communityId);

    /**
     * 获取公告列表
     */
    @FormUrlEncoded
    @POST(EXTRA_URL + "community/announcement/getCommunityAnnouncementListByParam")
    Observable<HttpResultEntity<ProclaimEntity>> getProclaimList(@Field("communityId") String communityId,
                                                                 @Field("pageNo") int pageNo,
                                                                 @Field("limit") int limit);

    /**
     * 获取最新一条公告
     */
    @GET(EXTRA_URL + "estate/announcement/latest/{communityId}")
    Observable<HttpResultEntity<ProclaimEntity.ListEntity>> getLatestProclaim(@Path("communityId") String communityId);

    /**
     * 标记公告已读
     */
    @FormUrlEncoded
    @POST(EXTRA_URL + "estate/announcement/mark/isread")
    Observable<HttpResultEntity<Object>> markSpecificProclaimRead(@Field("roomNoId") int roomNoId);

    /**
     * 公告已读
     */
    @FormUrlEncoded
    @POST(EXTRA_URL + "estate/announcement/change/read")
    Observable<HttpResultEntity<Object>> markProclaimRead(@Field("communityId") String communityId);

    /**
     * 获取是，否还有未读公告
     */
    @GET(EXTRA_URL + "estate/announcement/unread/{communityId}")
    Observable<HttpResultEntity<Integer>> getProclaimUnread(@Path("communityId") String communityId);

    /**
     * 获取滚动公告
     */
    @FormUrlEncoded
    @POST(EXTRA_URL + "common/advert/getIndexBanner")
    Observable<HttpResultEntity<List<ScrollAdvertEntity>>> getScrollAdvertisement(@Field("communityId") String communityId);

    /**
     * 获取广告列表
     */
    @FormUrlEncoded
    @POST(EXTRA_URL + "common/advert/list")
    Observable<HttpResultEntity<AdvertListEntity>> getAdvertisementList(@Field("communityId") String communityId,
                                                                        @Field("pageNo") int pageNo,
                                                                        @Field("limit") int limit);

    /**
     * 校验密码
     */
    @FormUrlEncoded
    @POST(EXTRA_URL + "account/check/code")
    Observable<HttpResultEntity<Object>> checkPwd(@Field("pwd") String password);

    /**
     * 登录
     */
    @FormUrlEncoded
    @POST(EXTRA_URL + "account/login")
    Observable<HttpResultEntity<UserBean>> login(@Field("userName") String userName, @Field("pwd") String password);

    /**
     * 注册请求验证码
     */
    @FormUrlEncoded
    @POST(EXTRA_URL + "captcha/register_code")
    Observable<HttpResultEntity<String>> requestRegisterCode(@Field("mobile") String mobile);

    /**
     * 注册
     */
    @FormUrlEncoded
    @POST(EXTRA_URL + "account/register")
    Observable<HttpResultEntity<Object>> register(@Field("userName") String userName,
                                                  @Field("password") String password,
                                                  @Field("code") String code);

    /**
     * 忘记密码请求验证码
     */
    @FormUrlEncoded
    @POST(EXTRA_URL + "captcha/forget_code")
    Observable<HttpResultEntity<String>> requestForgetCode(@Field("mobile") String mobile);


    /**
     * 忘记密码
     */
    @FormUrlEncoded
    @POST(EXTRA_URL + "account/password/forget")
    Observable<HttpResultEntity<Object>> forgetPwd(@Field("mobile") String mobile,
                                                   @Field("pwd") String password,
                                                   @Field("code") String code);

    /**
     * 修改密码
     */
    @FormUrlEncoded
    @POST(EXTRA_URL + "account/password/edit")
    Observable<HttpResultEntity<Object>> modifyPwd(@Field("oldPwd") String oldPwd,
                                                   @Field("newPwd") String newPwd);

    /**
     * 获取用户信息
     */
    @GET(EXTRA_URL + "user/info")
    Observable<HttpResultEntity<UserInfoBean>> getUserInfo();

    /**
     * 获取用户身份证信息
     */
    @GET(EXTRA_URL + "user/info/idcard")
    Observable<HttpResultEntity<IdCardEntity>> getIdCard();

    /**
     * 修改用户昵称和性别
     */

    @FormUrlEncoded
    @POST(EXTRA_URL + "user/info/edit")
    Observable<HttpResultEntity<Object>> modifyUserName(@Field("nickName") String nickName,
                                                        @Field("sex") int sex);

    /**
     * 修改用户头像
     */

    @FormUrlEncoded
    @POST(EXTRA_URL + "user/info/avatar/edit")
    Observable<HttpResultEntity<Object>> modifyUserAvatar(@Field("avatar") String avatar);

    /**
     * 上传图片
     */
    @Multipart
    @POST(EXTRA_URL + "oss/picture/upload")
    Observable<HttpResultEntity<String>> uploadImage(@Part("picture\"; filename=\"picture.jpg") RequestBody requestBody);

    /**
     * 获取开门记录列表
     */
    @FormUrlEncoded
    @POST(EXTRA_URL + "entrance/access/query")
    Observable<HttpResultEntity<OpenLockRecordEntity>> getOpenDoorRecordList(@FieldMap Map<String, String> params,
                                                                             @Field("pageNo") int pageNo,
                                                                             @Field("limit") int limit);

    /**
     * 获取人脸识别是否开启
     */
    @GET(EXTRA_URL + "user/face/isopen")
    Observable<HttpResultEntity<Integer>> isFaceOpen();

    /**
     * 切换人脸识别
     */
    @FormUrlEncoded
    @POST(EXTRA_URL + "user/face/openOrclosed")
    Observable<HttpResultEntity<Object>> switchFace(@Field("type") int type);

    /**
     * 获取物业信息
     */
    @FormUrlEncoded
    @POST(EXTRA_URL + "community/estate/getEstateInfoDoByCommunityId")
    Observable<HttpResultEntity<PropertyInfoEntity>> getPropertyInfo(@Field("communityId") String communityId);

    /**
     * 获取报修收费标准列表
     */
    @GET(EXTRA_URL + "charge/standard/{communityId}/list")
    Observable<HttpResultEntity<List<RepairPriceEntity>>> getRepairPriceList(@Path("communityId") String communityId);

    /**
     * 提交物业，保修记录
     */
    @FormUrlEncoded
    @POST(EXTRA_URL + "estate/complaint/submit")
    Observable<HttpResultEntity<Object>> uploadComplaintOrRepair(@Field("communityId") String communityId,
                                                                 @Field("content") String content,
                                                                 @Field("snapshot") String snapshot,
                                                                 @Field("type") int type);

    /**
     * 获取投诉，保修记录列表
     */
    @GET(EXTRA_URL + "estate/complaint/{communityId}/{type}/list/{pageNo}/{limit}")
    Observable<HttpResultEntity<ComplaintOrRepairListEntity>> getComplaintOrRepairList(@Path("communityId") String communityId,
                                                                                       @Path("type") int type,
                                                                                       @Path("pageNo") int pageNo,
                                                                                       @Path("limit") int limit);


    /**
     * 登出
     */
    @POST(EXTRA_URL + "account/logout")
    Observable<HttpResultEntity<Object>> logout();

    /**
     * 反馈
     */
    @FormUrlEncoded
    @POST(EXTRA_URL + "feedback/submit")
    Observable<HttpResultEntity<Object>> feedback(@Field("content") String content);

    /**
     * 添加网关锁
     *
     * @param sn              网关SN
     * @param location        地址
     * @param lockPass        锁密码
     * @param version         版本
     * @param lockSN          锁SN
     * @param uid             锁Id
     * @param lockName        锁名
     * @param electric_status 是否插电 0：非插电 1：插电
     * @param lockNum         锁键号
     * @param provinceId      省Id
     * @param cityId          市Id
     * @param districtId      区Id
     * @param partitionId     分区id
     * @param blockId         楼栋id
     * @param unitId          单元Id
     * @param roomNoId        房间Id
     */
    @FormUrlEncoded
    @POST(EXTRA_URL + "gateway/lock/add")
    Observable<HttpResultEntity<Object>> addSmartLock(@Field("snid") String sn,
                                                      @Field("location") String location,
                                                      @Field("password") String lockPass,
                                                      @Field("version") String version,
                                                      @Field("lockSnid") String lockSN,
                                                      @Field("uid") int uid,
                                                      @Field("lockName") String lockName,
                                                      @Field("electricStatus") int electric_status,
                                                      @Field("lockNum") int lockNum,
                                                      @Field("provinceId") String provinceId,
                                                      @Field("cityId") String cityId,
                                                      @Field("districtId") String districtId,
                                                      @Field("id") String id,  //区域id
                                                      @Field("partitionId") String partitionId,
                                                      @Field("blockId") String blockId,
                                                      @Field("unitId") String unitId,
                                                      @Field("roomNoId") String roomNoId);

    /**
     * 修改智能锁
     *
     * @param uid        智能锁Id
     * @param lockName   智能锁名字
     * @param provinceId 省id
     * @param cityId     市id
     * @param districtId 地区
     * @param id         区域Id
     * @param partId     分区Id
     * @param blockId    楼栋Id
     * @param unitId     单元id
     * @param roomNoId   房间id
     * @return 操作结果
     */
    @FormUrlEncoded
    @POST(EXTRA_URL + "gateway/lock/update")
    Observable<HttpResultEntity<Object>> updateSmartLock(@Field("gatewayId") String gatewayId,
                                                         @Field("lockId") String uid,
                                                         @Field("lockName") String lockName,
                                                         @Field("provinceId") String provinceId,
                                                         @Field("cityId") String cityId,
                                                         @Field("districtId") String districtId,
                                                         @Field("id") String id,
                                                         @Field("partitionId") String partId,
                                                         @Field("blockId") String blockId,
                                                         @Field("unitId") String unitId,
                                                         @Field("roomNoId") String roomNoId);

    /**
     * 删除智能锁
     *
     * @param lockId 智能锁Id
     * @return 操作结果
     */
    @FormUrlEncoded
    @POST(EXTRA_URL + "gateway/lock/delete")
    Observable<HttpResultEntity<Object>> deleteSmartLock(@Field("lockId") String lockId);

    /**
     * 获取用户所在网关列表
     *
     * @return 网关列表
     */
    @GET(EXTRA_URL + "gateway/lock/user/list")
    Observable<HttpResultEntity<List<GatewayEntity>>> getGatewayList();

    /**
     * 获取锁列表
     *
     * @param gatewayId 网关Id
     * @return 列表数据
     */
    @GET(EXTRA_URL + "gateway/lock/user/query/{gatewayId}")
    Observable<HttpResultEntity<List<SmartLockEntity>>> getSmartLockList(@Path("gatewayId") int gatewayId);

    /**
     * 获取智能锁操作记录列表
     */
    @FormUrlEncoded
    @POST("c2/datahistory.php")
    Observable<SmartLockRecordEntity> getSmartLockRecordList(@Field("userNo") String userNo,
                                                             @Field("userPass") String userPass,
                                                             @Field("uid") int uid,
                                                             @Field("type") int type,
                                                             @Field("start") long start,
                                                             @Field("end") long end,
                                                             @Field("limit") long limit);

    /**
     * 获取智能锁动态列表
     */
    @GET(EXTRA_URL + "user/message/lock/list/{pageNo}/{limit}")
    Observable<HttpResultEntity<SmartLockMessageEntity>> getSmartLockMsg(@Path("pageNo") int pageNo,
                                                                          @Path("limit") int limit);

    /**
     * 获取系统消息
     *
     * @return 列表
     */
    @GET(EXTRA_URL + "user/message/list/{pageNo}/{limit}")
    Observable<HttpResultEntity<SystemMessageEntity>> getSystemMessageList(@Path("pageNo") int pageNo, @Path("limit") int limit);

    /**
     * 判断系统消息是否有未读
     */
    @GET(EXTRA_URL + "user/message/unread")
    Observable<HttpResultEntity<Integer>> getSystemMessageUnread();

    /**
     * 标记系统消息已读
     */
    @POST(EXTRA_URL + "user/message/change/read")
    Observable<HttpResultEntity<Object>> markSystemMessageRead();

    /**
     * 获取锁用户列表
     *
     * @param lockId 锁Id
     * @return 列表
     */
    @GET(EXTRA_URL + "lock/user/list/{lockId}")
    Observable<HttpResultEntity<List<LockUserEntity>>> getLockList(@Path("lockId") int lockId);


    /**
     * 删除锁用户
     *
     * @param lockUserId 锁用户Id
     */
    @FormUrlEncoded
    @POST(EXTRA_URL + "lock/user/delete")
    Observable<HttpResultEntity<Object>> deleteLock(@Field("lockUserId") String lockUserId);

    /**
     * 修改锁用户
     *
     * @param lockUserId         锁用户Id
     * @param name               锁用户名
     * @param effectiveStartTime 有效时间
     * @param effectiveEndTime   失效时间
     * @param type               类型编码
     */
    @FormUrlEncoded
    @POST(EXTRA_URL + "lock/user/update")
    Observable<HttpResultEntity<Object>> updateLock(@Field("lockUserId") String lockUserId,
                                                    @Field("userName") String name,
                                                    @Field("mobile") String phone,
                                                    @Field("type") int type,
                                                    @Field("effectiveStartTime") long effectiveStartTime,
                                                    @Field("effectiveEndTime") long effectiveEndTime,
                                                    @Field("effectiveType") int effectiveType);

    /**
     * 添加锁用户
     *
     * @param lockId   锁Id
     * @param gatewayId 网关Id
     * @param name     锁用户名
     * @param effectiveStartTime 有效时间
     * @param effectiveEndTime   失效时间
     * @param type     类型编码
     */
    @FormUrlEncoded
    @POST(EXTRA_URL + "lock/user/add")
    Observable<HttpResultEntity<Object>> addLockUser(@Field("lockId") int lockId,
                                                     @Field("gatewayId") int gatewayId,
                                                     @Field("userName") String name,
                                                     @Field("mobile") String phone,
                                                     @Field("type") int type,
                                                     @Field("effectiveStartTime") long effectiveStartTime,
                                                     @Field("effectiveEndTime") long effectiveEndTime,
                                                     @Field("effectiveType") int effectiveType);

    /**
     * 判断用户后台是否添加该锁
     *
     * @param snid 网关sn
     * @param lockSnid 锁snid
     * @return 0没添加，其他大于0是已经添加了
     */
    @GET(EXTRA_URL + "gateway/lock/has/add")
    Observable<HttpResultEntity<Integer>> checkLockIsAdded(@Query("snid") String snid, @Query("lockSnid") String lockSnid);

    /**
     * 发送锁报警
     *
     * @param lockSnid   锁Snid
     * @param alarmTime  时间
     */
    @FormUrlEncoded
    @POST(EXTRA_URL + "lock/alarm/add")
    Observable<HttpResultEntity<Object>> uploadLockAlarm(@Field("lockSnid") String lockSnid, @Field("alarmTime") String alarmTime);

    /**
     * 发送锁低电报警
     *
     * @param lockSnid  锁Snid
     * @param alarmTime 时间
     */
    @FormUrlEncoded
    @POST(EXTRA_URL + "lock/alarm/lowBattery")
    Observable<HttpResultEntity<Object>> uploadLockLowBattery(@Field("lockSnid") String lockSnid, @Field("alarmTime") String alarmTime);

    /**
     * 上传个推client信息给后台
     *
     * @param body client信息
     */
    @POST(EXTRA_URL + "account/client/refresh")
    Observable<HttpResultEntity<Object>> uploadGetuiClientInfo(@Body RequestBody body);

    /**
     * 检测环信设备是否开门
     */
    @GET(EXTRA_URL + "user/entrance/{entranceId}/unlock_in_app")
    Observable<HttpResultEntity<EasemobBean>> openLockCheck(@Path("entranceId") String entranceId);

    /**
     * 检测智能是否开门
     */
    @GET(EXTRA_URL + "lock/user/has/entrance/{lockId}")
    Observable<HttpResultEntity<Integer>> openSmartLockCheck(@Path("lockId") String lockId);

    /**
     * 获取小区门禁套餐
     */
    @GET(EXTRA_URL + "estate/info/{roomNoId}")
    Observable<HttpResultEntity<EntranceEntity>> getAccessControlInfo(@Path("roomNoId") String roomNoId);

    /**
     * 选择不响应呼叫
     */
    @FormUrlEncoded
    @POST(EXTRA_URL + "user/entrance/set_intercom_accept")
    Observable<HttpResultEntity<Object>> chooseNotCallEntrance(@Field("deviceId") String deviceId,
                                                               @Field("ifSupportVedioIntercom") int open);

    /**
     * 查询选择不响应列表
     */
    @GET(EXTRA_URL + "user/entrance/configuration/list/{partitionId}")
    Observable<HttpResultEntity<List<EntranceEntity>>> getNotCallEntranceList(@Path("partitionId") String partitionId);

    /**
     * 查询小区门禁列表
     */
    @GET(EXTRA_URL + "user/entrance/{communityId}/list")
    Observable<HttpResultEntity<List<EntranceEntity>>> getEntranceList(@Path("communityId") String communityId);

    /**
     * 查询用户云门禁列表
     */
    @GET(EXTRA_URL + "third/device/permission/list")
    Observable<HttpResultEntity<List<EntranceCloudEntity>>> getEntranceList(@Query("userId") String userId,
                                                                            @Query("communityId") String communityId);

    /**
     * 远程开门
     */
    @POST(EXTRA_URL + "third/device/remote/open")
    Observable<HttpResultEntity<Object>> openEntranceLock(@Body RequestBody body);

    /**
     * 查询云门禁记录列表
     */
    @GET(EXTRA_URL + "third/device/record/list/{pageNo}/{limit}")
    Observable<HttpResultEntity<EntranceReportEntity>> getEntranceReportList(@Path("pageNo") int pageNo,
                                                                             @Path("limit") int limit,
                                                                             @Query("communityId") String communityId,
                                                                             @Query("userId") String userId,
                                                                             @Query("startTime") String startTime,
                                                                             @Query("endTime") String endTime,
                                                                             @Query("entranceType") String entranceType,
                                                                             @Query("thirdLocationId") String thirdLocationId);

    /**
     * 提交人脸图片
     *
     * @param requestBody 提交人脸图片
     */
    @Multipart
    @POST(EXTRA_URL + "user/face/register")
    Observable<HttpResultEntity<Object>> faceRegister(@Part("file\"; filename=\"image.jpg") RequestBody requestBody);

    /**
     * 微信登录时绑定
     *
     */
    @FormUrlEncoded
    @POST(EXTRA_URL + "account/login/wechat/bind")
    Observable<HttpResultEntity<Object>> wechatBind(@Field("openId") String openId);

    /**
     * 微信绑定
     *
     */
    @FormUrlEncoded
    @POST(EXTRA_URL + "account/wechat/bind")
    Observable<HttpResultEntity<Object>> wechatBind(@Field("openId") String openId,
                                                    @Field("userName") String phone,
                                                    @Field("password") String password,
                                                    @Field("code") String code,
                                                    @Field("nickName") String name,
                                                    @Field("avatar") String avatar);

    /**
     * 微信登录
     *
     */
    @FormUrlEncoded
    @POST(EXTRA_URL + "account/wechat/login")
    Observable<HttpResultEntity<UserBean>> wechatLogin(@Field("openId") String openId);

    /**
     * 微信授权码换取access_token（微信的接口）
     */
    @GET("sns/oauth2/access_token")
    Observable<WeChatTokenEntity> getWeChatToken(@Query("appid") String appId,
                                                 @Query("secret") String secret,
                                                 @Query("code") String code,
                                                 @Query("grant_type") String grantType);

    /**
     * 获取微信用户信息（微信的接口）
     */
    @GET("sns/userinfo")
    Observable<WeChatUserEntity> getWeChatUserInfo(@Query("access_token") String accessToken,
                                                   @Query("openid") String openId);
}
