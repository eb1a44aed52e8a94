// Stands in for com.blackflagbin.kcommon (the Kotlin MVP framework): a page of a paged list; BaseRefreshAndLoadMoreActivity
// puts its list into the adapter.
package com.blackflagbin.kcommon.base

interface ILoadMoreData {
    val list: List<*>
}
