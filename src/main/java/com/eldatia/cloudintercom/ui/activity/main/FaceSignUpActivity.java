package com.eldatia.cloudintercom.ui.activity.main;

import android.support.v7.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.eldatia.cloudintercom.ui.base.IBaseView;

/**
 * Registered under the route opened from the face detection screen; all of its view callbacks do
 * nothing.
 */
@Route(path = "/cloudintercom/CIFaceSignUpActivity")
public class FaceSignUpActivity extends AppCompatActivity implements IBaseView{
    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void showTip(String msg) {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void showErrorView(String msg) {

    }

    @Override
    public void showSuccessView(Object obj) {

    }

    @Override
    public void startActivity(String name) {

    }

    @Override
    public void finishActivity() {

    }
}
