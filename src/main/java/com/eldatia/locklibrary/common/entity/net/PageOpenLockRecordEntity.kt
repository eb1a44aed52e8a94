/*
 * Holds one page of open-lock records for Gson, supplying the overridden list property that
 * ILoadMoreData requires, alongside a total count.
 */
package com.eldatia.locklibrary.common.entity.net

import com.blackflagbin.kcommon.base.ILoadMoreData
import com.google.gson.annotations.SerializedName

data class PageOpenLockRecordEntity(
    @SerializedName("list")
    override var list: List<OpenLockRecordEntity> = listOf(),
    @SerializedName("total")
    var total: Int = 0
) : ILoadMoreData
