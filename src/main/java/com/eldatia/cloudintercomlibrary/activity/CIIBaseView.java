/*
 * Declares the callbacks a screen implements to show loading, a success response of type T, error,
 * empty and tip states, and to navigate or close.
 */
package com.eldatia.cloudintercomlibrary.activity;

public interface CIIBaseView<T> {


    void showLoading();

    void showSuccessView(T response);

    void showErrorView(String errorMsg);


    void showEmptyView();

    void finishActivity();

    void dismissLoading();

    void startActivity(String className);

    void showTip(String tip);
}
