/*
 * Gson model of card type, number and permission id; every field defaults to empty, so Kotlin also
 * generates a no-argument constructor.
 */
package com.eldatia.locklibrary.common.entity.net

import com.google.gson.annotations.SerializedName

data class CardEntity(@SerializedName("cardType") var cardType: String = "",
                      @SerializedName("cardNo") var cardNo: String = "",
                      @SerializedName("permissionId") var permissionId: String = "")
