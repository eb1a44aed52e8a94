/*
 * Base for the intercom library's screens. onCreate sets the subclass's layout, stores the
 * activity as mContext, builds a UserService through ServiceFactory and only then calls init, so
 * subclasses can use both fields in init.
 */
package com.eldatia.cloudintercomlibrary.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.eldatia.cloudintercomlibrary.http.ServiceFactory;
import com.eldatia.cloudintercomlibrary.http.UserService;

/**
 * 对讲库界面的基类：设置布局后调用 init
 */
public abstract class CIBaseActivity extends AppCompatActivity {

    protected Context mContext;
    protected UserService mUserService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        mContext = this;
        mUserService = ServiceFactory.createUserService(UserService.class);
        init(savedInstanceState);
    }

    protected abstract int getLayoutResId();

    protected abstract void init(Bundle savedInstanceState);
}
