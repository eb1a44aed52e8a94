// Stands in for com.blackflagbin.kcommon (the Kotlin MVP framework): a paged list screen.
package com.blackflagbin.kcommon.base

interface IBaseRefreshAndLoadMoreView<D> : IBaseView<D> {
    /** Called before the first page is requested. */
    fun beforeInitData()

    /** A later page arrived. */
    fun afterLoadMore(data: D?)

    /** A later page failed. */
    fun afterLoadMoreError(e: Throwable)
}
