/*
 * One unlock record from JSON, renaming keys: entranceType becomes type, address becomes roomName,
 * unLockTime becomes time.
 */
package com.eldatia.locklibrary.common.entity.net

import com.google.gson.annotations.SerializedName

data class OpenLockRecordEntity(
    @SerializedName("entranceType")
    var type: Int,
    @SerializedName("address")
    var roomName: String,
    @SerializedName("unLockTime")
    var time: Long
)
