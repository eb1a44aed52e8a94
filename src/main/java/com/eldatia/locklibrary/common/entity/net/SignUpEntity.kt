/*
 * Maps the userId field of a sign-up response through Gson, with a default of 0.
 */
package com.eldatia.locklibrary.common.entity.net

import com.google.gson.annotations.SerializedName

data class SignUpEntity(
    @SerializedName("userId")
    var userId: Int = 0
)
