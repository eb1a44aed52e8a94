/*
 * Lets the user change the password using two text fields, an eye icon that shows or hides the new
 * password, and a confirm button. The button checks lengths locally and then calls modifyPwd. On
 * success it shows a toast and goes back after a one-second delay. The request and the delay timer
 * are collected in one CompositeDisposable, which is disposed in onDestroy.
 */
package com.eldatia.cloudintercom.ui.activity.mine;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.umeng.analytics.MobclickAgent;
import com.eldatia.cloudintercom.R;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.common.http.subscribers.ObserverCallback;
import com.eldatia.cloudintercom.common.http.subscribers.ProgressObserver;
import com.eldatia.cloudintercom.common.http.transformer.DefaultTransformer;
import com.eldatia.cloudintercom.common.util.AntiShakeUtil;
import com.eldatia.cloudintercom.di.module.HttpModule;
import com.eldatia.cloudintercom.ui.base.IBaseView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

@Route(path = "/cloudintercom/ChangePwdActivity")
public class ChangePwdActivity extends AppCompatActivity implements IBaseView {
    @BindView(R.id.tv_middle)
    TextView mTvTitle;
    @BindView(R.id.et_old_pwd)
    EditText mEtOldPwd;
    @BindView(R.id.et_new_pwd)
    EditText mEtNewPwd;
    @BindView(R.id.iv_eye)
    ImageView mIvEye;
    @BindView(R.id.bt_ok)
    Button mBtOk;
    private Unbinder mUnbinder;
    /**
     * Disposing this in onDestroy cancels a pending request or delay timer, so neither can call
     * onBackPressed or show a toast after the activity is gone.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private ApiService mApiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pwd);
        mUnbinder = ButterKnife.bind(this);
        // One ApiService is built for the life of the activity.
        HttpModule httpModule = new HttpModule();
        mApiService = httpModule.provideApiService(httpModule.provideOkHttpClient());
        mTvTitle.setText("修改密码");
        // The tag holds the visibility flag. It must be set before the first tap, because onClick
        // casts it straight to boolean.
        mIvEye.setTag(false);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        mCompositeDisposable.dispose();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

    }

    @OnClick({R.id.left, R.id.iv_eye, R.id.bt_ok})
    public void onClick(View view) {
        if (AntiShakeUtil.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.left:
                onBackPressed();
                break;
            case R.id.iv_eye:
                // A tag of true means the new password is currently visible, so this tap hides it
                // again; only the new-password field is toggled.
                if ((boolean) mIvEye.getTag()) {
                    mIvEye.setImageResource(R.drawable.icon_eye_close_black_3x);
                    mIvEye.setTag(false);
                    mEtNewPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    // Replacing the transformation method resets the caret, so it is moved back to
                    // the end of the text.
                    mEtNewPwd.setSelection(mEtNewPwd.getText().toString().length());
                } else {
                    mIvEye.setImageResource(R.drawable.icon_eye_blck_3x);
                    mIvEye.setTag(true);
                    mEtNewPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mEtNewPwd.setSelection(mEtNewPwd.getText().toString().length());

                }
                break;
            case R.id.bt_ok:
                // Both trimmed values must have at least 6 characters, and the trimmed values are
                // what get sent. Example: "  12345 " trims to 5 characters and is rejected.
                if (mEtOldPwd.getText().toString().trim().length() >= 6 &&
                        mEtNewPwd.getText().toString().trim().length() >= 6) {
                    Disposable disposable = mApiService.modifyPwd(mEtOldPwd.getText().toString().trim(),
                            mEtNewPwd.getText().toString().trim())
                            .compose(new DefaultTransformer<>())
                            .subscribeWith(new ProgressObserver<>(this, new ObserverCallback<Object>() {
                                @Override
                                public void onNext(Object o) {
                                    Toast.makeText(ChangePwdActivity.this, "密码修改成功", Toast.LENGTH_SHORT).show();
                                    // Waits one second so the success toast can be seen before
                                    // leaving the screen.
                                    mCompositeDisposable.add(Observable.timer(1, TimeUnit.SECONDS)
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new Consumer<Long>() {
                                                @Override
                                                public void accept(Long aLong) {
                                                    onBackPressed();
                                                }
                                            }));
                                }

                                @Override
                                public void onError(Throwable e) {

                                }
                            }));
                    // The request is tracked so that leaving the screen cancels it.
                    mCompositeDisposable.add(disposable);
                } else {
                    // The new password is checked first, so when both are too short only the
                    // new-password message appears.
                    if (mEtNewPwd.getText().toString().trim().length() < 6) {
                        Toast.makeText(this, "新密码至少6位", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (mEtOldPwd.getText().toString().trim().length() < 6) {
                        Toast.makeText(this, "当前密码至少6位", Toast.LENGTH_SHORT).show();
                        return;
                    }

                }
                break;
            default:
                break;
        }

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void showTip(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showSuccessView(Object t) {

    }

    @Override
    public void showErrorView(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void startActivity(String uri) {

    }

    @Override
    public void finishActivity() {

    }
}
