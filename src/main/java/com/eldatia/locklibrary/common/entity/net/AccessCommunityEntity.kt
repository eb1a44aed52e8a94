/*
 * Community name and id passed between Android components as a Parcelable, written and read back
 * in one fixed field order.
 */
package com.eldatia.locklibrary.common.entity.net

import android.os.Parcel
import android.os.Parcelable

data class AccessCommunityEntity(var communityName: String, var communityId: String) : Parcelable {

    /**
     * Reads name then id, matching writeToParcel; changing either order alone would swap the two
     * values.
     */
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(communityName)
        parcel.writeString(communityId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android's Parcelable contract finds this companion, named CREATOR, to rebuild instances and
     * arrays.
     */
    companion object CREATOR : Parcelable.Creator<AccessCommunityEntity> {
        override fun createFromParcel(parcel: Parcel): AccessCommunityEntity {
            return AccessCommunityEntity(parcel)
        }

        override fun newArray(size: Int): Array<AccessCommunityEntity?> {
            return arrayOfNulls(size)
        }
    }
}
