/*
 * Wraps one permission id, which Gson writes under the JSON key permissionId.
 */
package com.eldatia.locklibrary.common.entity.net

import com.google.gson.annotations.SerializedName

data class PostChangeLockPwdEntity(
    @SerializedName("permissionId")
    var permissonId: String = ""
)
