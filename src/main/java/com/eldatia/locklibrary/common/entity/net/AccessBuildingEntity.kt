/*
 * Gson model mapping JSON blockName and blockId onto name and id.
 */
package com.eldatia.locklibrary.common.entity.net

import com.google.gson.annotations.SerializedName

data class AccessBuildingEntity(@SerializedName("blockName") var name: String, @SerializedName("blockId") var id: String)
