/*
 * Groups a user name, identity number and face value, each serialized by Gson under a matching
 * JSON key.
 */
package com.eldatia.locklibrary.common.entity.net

import com.google.gson.annotations.SerializedName

data class PostFaceEntity(
    @SerializedName("userName")
    var userName: String = "",
    @SerializedName("identityNum")
    var identityNum: String = "",
    @SerializedName("face")
    var face: String = ""
)
