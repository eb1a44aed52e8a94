// Stands in for com.blackflagbin.common (the Java MVP framework): a paged list screen.
package com.blackflagbin.common.base;

public interface IBaseRefreshAndLoadMoreView<D> extends IBaseView<D> {
    /** Called before the first page is requested. */
    void beforeInitData();

    /** A later page arrived. */
    void afterLoadMore(D data);

    /** A later page failed. */
    void afterLoadMoreError(Throwable throwable);
}
