/*
 * Gson model of one item: each property maps to the JSON key named in its SerializedName, so
 * ganhuoId reads "ganhuo_id", and every field defaults to an empty string.
 */
package com.eldatia.locklibrary.common.entity.net

import com.google.gson.annotations.SerializedName

data class DataItem(
    @SerializedName("desc")
    var desc: String = "",
    @SerializedName("ganhuo_id")
    var ganhuoId: String = "",
    @SerializedName("publishedAt")
    var publishedAt: String = "",
    @SerializedName("readability")
    var readability: String = "",
    @SerializedName("type")
    var type: String = "",
    @SerializedName("url")
    var url: String = "",
    @SerializedName("who")
    var who: String = ""
)
