/*
 * View contract a presenter drives: loading, empty, error and success states carrying data of type
 * T, tips, and navigation by route path.
 */
package com.eldatia.cloudintercom.ui.base;

public interface IBaseView<T> {
    void showLoading();

    void dismissLoading();

    void showEmptyView();

    void showErrorView(String msg);

    void showSuccessView(T t);

    void showTip(String msg);

    void startActivity(String path);

    void finishActivity();
}
