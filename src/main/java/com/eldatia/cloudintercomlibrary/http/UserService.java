/*
 * Declares the library's REST endpoints for Retrofit, each returning an RxJava Observable of an
 * HttpResult wrapper around the typed payload. Paths are relative to the base URL given when the
 * Retrofit instance is built, and nothing is sent until a caller subscribes.
 */
package com.eldatia.cloudintercomlibrary.http;

import com.eldatia.cloudintercomlibrary.entity.AllAddressBean;
import com.eldatia.cloudintercomlibrary.entity.CommunityBean;
import com.eldatia.cloudintercomlibrary.entity.EasemobBean;
import com.eldatia.cloudintercomlibrary.entity.EntranceBean;
import com.eldatia.cloudintercomlibrary.entity.HttpResult;
import com.eldatia.cloudintercomlibrary.entity.ProclaimBean;
import com.eldatia.cloudintercomlibrary.entity.SystemMessageBean;
import com.eldatia.cloudintercomlibrary.entity.UserBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

public interface UserService {
    @GET("api/community/list")
    Observable<HttpResult<List<CommunityBean>>> getCityCommunity();

    @GET("api/user/community/partition/list")
    Observable<HttpResult<List<AllAddressBean>>> getAllAddressList();

    /**
     * partitionId and communityId go into the path as strings, so Retrofit URL-encodes them as
     * path segments.
     */
    @GET("api/user/entrance/{partitionId}/list")
    Observable<HttpResult<List<EntranceBean>>> getEntranceList(@Path("partitionId") String partitionId);

    @GET("api/user/entrance/list/{communityId}")
    Observable<HttpResult<List<EntranceBean>>> getAllEntranceList(@Path("communityId") String communityId);

    @GET("api/user/entrance/{entranceId}/unlock_in_app")
    Observable<HttpResult<EasemobBean>> openLockCheck(@Path("entranceId") String entranceId);

    /**
     * pageNo and limit are substituted as path segments; for id 7, pageNo 2 and limit 10 the
     * request path is api/estate/announcement/7/list/2/10.
     */
    @GET("api/estate/announcement/{id}/list/{pageNo}/{limit}")
    Observable<HttpResult<ProclaimBean>> getProclaimList(@Path("id") String id,
                                                         @Path("pageNo") int pageNo,
                                                         @Path("limit") int limit);

    @GET("api/user/message/list/{pageNo}/{limit}")
    Observable<HttpResult<SystemMessageBean>> getSystemMessageList(@Path("pageNo") int pageNo,
                                                                   @Path("limit") int limit);

    @GET("api/user/message/unread")
    Observable<HttpResult<Integer>> getSystemMessageUnread();

    @POST("api/user/message/change/read")
    Observable<HttpResult<Object>> markSystemMessageRead();

    /**
     * Sent as form fields; the key ifSupportVedioIntercom is sent exactly as spelled here, so
     * leave it as it stands.
     */
    @FormUrlEncoded
    @POST("api/user/entrance/set_intercom_accept")
    Observable<HttpResult<Object>> chooseNotCallEntrance(@Field("id") String id,
                                                         @Field("ifSupportVedioIntercom") int ifSupportVedioIntercom);

    @FormUrlEncoded
    @POST("api/account/client/refresh")
    Observable<HttpResult<Object>> uploadGetuiClientInfo(@Field("clientId") String clientId,
                                                         @Field("clientType") String clientType);

    /**
     * Form-encodes the credentials as userName and pwd; the UserBean returned carries the token
     * and refresh token.
     */
    @FormUrlEncoded
    @POST("api/account/login")
    Observable<HttpResult<UserBean>> login(@Field("userName") String username,
                                           @Field("pwd") String password);

    @POST("api/account/logout")
    Observable<HttpResult<Object>> logout();

    /**
     * The part name embeds a filename attribute into the Content-Disposition header, so the
     * request presents a file part named file called image.jpg whatever the body's real name.
     */
    @Multipart
    @POST("api/user/face/register")
    Observable<HttpResult<Object>> faceRegister(@Part("file\"; filename=\"image.jpg") RequestBody file);

    @FormUrlEncoded
    @POST("api/user/face/openOrclosed")
    Observable<HttpResult<Object>> switchFace(@Field("type") int type);

    /**
     * Returns a boxed Integer, so a null data field is possible and callers must check before
     * unboxing.
     */
    @GET("api/user/face/isopen")
    Observable<HttpResult<Integer>> isFaceOpen();
}
