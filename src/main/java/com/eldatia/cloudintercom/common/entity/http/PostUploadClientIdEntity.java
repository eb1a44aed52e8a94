/*
 * Pairs a client id with a client type, built from the two strings or rebuilt from a Parcel; it
 * implements Serializable and Parcelable.
 */
package com.eldatia.cloudintercom.common.entity.http;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class PostUploadClientIdEntity implements Serializable, Parcelable {
    /**
     * Both constructors overwrite these empty-string defaults, so a null passed in, or read from a
     * Parcel, ends up stored as null.
     */
    public String clientId = "";
    public String clientType = "";

    /**
     * Reads clientId and then clientType, the order writeToParcel writes them.
     */
    public PostUploadClientIdEntity(Parcel in) {
        this.clientId = in.readString();
        this.clientType = in.readString();
    }

    public static final Creator<PostUploadClientIdEntity> CREATOR = new Creator<PostUploadClientIdEntity>() {
        @Override
        public PostUploadClientIdEntity createFromParcel(Parcel in) {
            return new PostUploadClientIdEntity(in);
        }

        @Override
        public PostUploadClientIdEntity[] newArray(int size) {
            return new PostUploadClientIdEntity[size];
        }
    };

    public PostUploadClientIdEntity(String clientId, String clientType) {
        this.clientId = clientId;
        this.clientType = clientType;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.clientId);
        dest.writeString(this.clientType);
    }
}
