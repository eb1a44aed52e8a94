/*
 * Writes the three user strings into a Parcel and rebuilds them through CREATOR, so the object can
 * be handed between Android components.
 */
package com.eldatia.cloudintercom.common.entity.wechat;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 微信用户信息，绑定账号时作为页面参数（Parcelable）传递
 */
public class WeChatUserEntity implements Parcelable {

    /**
     * Field names are the keys of WeChat's user-info response, so Gson maps them by name.
     */
    public String openid;
    public String nickname;
    public String headimgurl;

    /**
     * Reads the strings in the same order writeToParcel writes them; changing one order without
     * the other swaps the fields.
     */
    protected WeChatUserEntity(Parcel in) {
        openid = in.readString();
        nickname = in.readString();
        headimgurl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(openid);
        dest.writeString(nickname);
        dest.writeString(headimgurl);
    }

    @Override
    public int describeContents() {
        // Zero, since none of the fields is a file descriptor.
        return 0;
    }

    public static final Creator<WeChatUserEntity> CREATOR = new Creator<WeChatUserEntity>() {
        @Override
        public WeChatUserEntity createFromParcel(Parcel in) {
            return new WeChatUserEntity(in);
        }

        @Override
        public WeChatUserEntity[] newArray(int size) {
            return new WeChatUserEntity[size];
        }
    };
}
