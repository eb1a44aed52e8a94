/*
 * Gson model mapping JSON roomNo and roomNoId onto name and id.
 */
package com.eldatia.locklibrary.common.entity.net

import com.google.gson.annotations.SerializedName

data class AccessRoomEntity(@SerializedName("roomNo") var name: String, @SerializedName("roomNoId") var id: String)
