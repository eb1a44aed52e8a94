// Stands in for com.blackflagbin.common (the Java MVP framework): what a presenter may ask of its screen.
package com.blackflagbin.common.base;

import android.os.Bundle;

public interface IBaseView<D> {
    void showLoading();

    void dismissLoading();

    void showSuccessView(D data);

    void showErrorView(String errorMsg);

    void showEmptyView();

    void showTip(String tipMsg);

    void startActivity(Class<?> claz, Bundle bundle);

    void finishActivity();
}
