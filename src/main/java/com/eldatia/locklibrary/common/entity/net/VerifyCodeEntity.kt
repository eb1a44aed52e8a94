/*
 * Maps a verification result, storing the isPass flag and the idenImage string as face.
 */
package com.eldatia.locklibrary.common.entity.net

import com.google.gson.annotations.SerializedName

data class VerifyCodeEntity(
    @SerializedName("isPass")
    var isPass: Int = 0,
    @SerializedName("idenImage")
    var face: String = ""
)
