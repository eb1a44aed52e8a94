/*
 * Carries one room's lock details, mapped by Gson from JSON keys that differ from several property
 * names (address to roomName, batteryStatus to lockElecState, isLine to lockOnline). The same
 * values can pass between Android components as a Parcelable. The parcel constructor reads the
 * fields in the exact order writeToParcel writes them, and CREATOR rebuilds instances through that
 * constructor.
 */
package com.eldatia.locklibrary.common.entity.net

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * 住宿 房源列表信息
 */
data class RoomInfoEntity(
    @SerializedName("address")
    val roomName: String,//房源名仓库名
    @SerializedName("batteryStatus")
    val lockElecState: Int,//门锁电池电量
    @SerializedName("isLine")
    val lockOnline: Int = 0, //门锁连接状态 1未连接 2连接中 0已连接
    @SerializedName("residentId")
    val residentId: String = "0",
    @SerializedName("lockId")
    val lockId: String = "0",
    @SerializedName("hasPwd")
    val hasPwd: String = "0",//当返回1的时候代表不需要密码 否则需要密码
    @SerializedName("permissionId")
    val permissionId: String = "0" //门锁mac
) : Parcelable {
    /**
     * Reads in writeToParcel's order, and a null string in the parcel throws here because of the
     * non-null assertions.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    /**
     * Any change to the order or types written here must be matched in the parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(roomName)
        parcel.writeInt(lockElecState)
        parcel.writeInt(lockOnline)
        parcel.writeString(residentId)
        parcel.writeString(lockId)
        parcel.writeString(hasPwd)
        parcel.writeString(permissionId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RoomInfoEntity> {
        override fun createFromParcel(parcel: Parcel): RoomInfoEntity {
            return RoomInfoEntity(parcel)
        }

        override fun newArray(size: Int): Array<RoomInfoEntity?> {
            return arrayOfNulls(size)
        }
    }


}
