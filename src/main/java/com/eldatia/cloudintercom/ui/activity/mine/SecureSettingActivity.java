/*
 * Runs the security settings screen. It shows whether the pattern lock is on, keeps that flag
 * under the "pattern_lock_open" key in a named SPUtils store, and opens the password and
 * pattern-lock screens. Flipping the switch opens a dialog that asks for the account password.
 * Only a successful checkPwd call keeps the new switch state; cancel, an empty entry or a failed
 * call put back the switch, the stored flag and the change-pattern row. Pending checks sit in a
 * CompositeDisposable that onDestroy disposes, right after the ButterKnife views are unbound.
 */
package com.eldatia.cloudintercom.ui.activity.mine;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SPUtils;
import com.umeng.analytics.MobclickAgent;
import com.eldatia.cloudintercom.R;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.common.http.subscribers.ObserverCallback;
import com.eldatia.cloudintercom.common.http.subscribers.ProgressObserver;
import com.eldatia.cloudintercom.common.http.transformer.DefaultTransformer;
import com.eldatia.cloudintercom.common.util.AntiShakeUtil;
import com.eldatia.cloudintercom.di.module.HttpModule;
import com.eldatia.cloudintercom.ui.base.IBaseView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Registered with ARouter under this path, so other screens open it by this string.
 */
@Route(path = "/cloudintercom/SecureSettingActivity")
public class SecureSettingActivity extends AppCompatActivity implements IBaseView {

    @BindView(R.id.left)
    RelativeLayout mLeft;
    @BindView(R.id.tv_middle)
    TextView mTvMiddle;
    @BindView(R.id.rl_change_pwd)
    RelativeLayout mRlChangePwd;
    @BindView(R.id.tb_open_hand_pwd)
    SwitchCompat mTbOpenHandPwd;
    @BindView(R.id.rl_change_hand_pwd)
    RelativeLayout mRlChangeHandPwd;
    @BindView(R.id.divider_change_hand_pwd)
    View mDividerChangeHandPwd;
    /**
     * Returned by ButterKnife.bind in onCreate and released in onDestroy.
     */
    private Unbinder mUnbinder;
    /**
     * Built from a new HttpModule and OkHttpClient on each onCreate, not injected.
     */
    private ApiService mApiService;
    private SPUtils mSPUtils;
    /**
     * Holds password-check subscriptions so onDestroy can cancel them; anything added after
     * dispose is disposed at once.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_secure_setting);
        // Must follow setContentView, because the binding looks the views up in the content view;
        // it also attaches debounced click listeners.
        mUnbinder = ButterKnife.bind(this);
        HttpModule httpModule = new HttpModule();
        mApiService = httpModule.provideApiService(httpModule.provideOkHttpClient());
        mSPUtils = SPUtils.getInstance("spUtils");
        mTvMiddle.setText("安全设置");
        // Runs after bind because it writes to the bound switch and rows.
        initDefaultStatus();
        // A view holds one click listener, so this replaces the debounced one the binding set:
        // switch taps land here, not in onViewClicked. The switch has already flipped when onClick
        // runs, so isChecked() is the state the user is asking for.
        mTbOpenHandPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(mTbOpenHandPwd.isChecked());

            }
        });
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
    public void onPause() {
        super.onPause();
        // Umeng session tracking, paired with the call in onResume.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }


    /**
     * Brings the UI in line with the stored flag; a missing key counts as off, and the
     * change-pattern row and its divider show only when it is on.
     */
    private void initDefaultStatus() {

        boolean patternLockOpen = mSPUtils.getBoolean("pattern_lock_open", false);
        if (patternLockOpen) {//一开始是已经开启手势密码的
            mTbOpenHandPwd.setChecked(true);
            mRlChangeHandPwd.setVisibility(View.VISIBLE);
            mDividerChangeHandPwd.setVisibility(View.VISIBLE);
        } else {
            mTbOpenHandPwd.setChecked(false);
            mRlChangeHandPwd.setVisibility(View.GONE);
            mDividerChangeHandPwd.setVisibility(View.GONE);

        }
    }


    /**
     * on is the requested new state. Example: the switch was off and the user taps it, so on is
     * true; cancel sets it back to false, and an accepted password keeps it true.
     */
    private void showDialog(boolean on) {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        View inflate = View.inflate(this, R.layout.dialog_change_pwd, null);
        alertDialog.setView(inflate);
        Button bt_cancel = inflate.findViewById(R.id.bt_cancel);
        final EditText et_pwd = inflate.findViewById(R.id.et_pwd);
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel undoes the toggle by applying the opposite of on to the switch, the flag
                // and the row.
                if (on) {
                    mTbOpenHandPwd.setChecked(false);
                    mSPUtils.put("pattern_lock_open", false);
                    mRlChangeHandPwd.setVisibility(View.GONE);
                    mDividerChangeHandPwd.setVisibility(View.GONE);

                } else {
                    mTbOpenHandPwd.setChecked(true);
                    mSPUtils.put("pattern_lock_open", true);
                    mRlChangeHandPwd.setVisibility(View.VISIBLE);
                    mDividerChangeHandPwd.setVisibility(View.VISIBLE);
                }
                alertDialog.dismiss();
            }
        });
        Button bt_ok = inflate.findViewById(R.id.bt_ok);
        bt_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The input is trimmed, so a whitespace-only entry counts as empty.
                if (!TextUtils.isEmpty(et_pwd.getText().toString().trim())) {
                    Disposable disposable = mApiService.checkPwd(et_pwd.getText().toString().trim())
                            .compose(new DefaultTransformer<>())
                            .subscribeWith(new ProgressObserver<Object>(SecureSettingActivity.this, new ObserverCallback<Object>() {
                                @Override
                                public void onNext(Object t) {
                                    // onNext means the password was accepted, so on is applied as
                                    // asked. Example: with on true, the switch stays checked, the
                                    // flag is saved as true and the row shows; then the dialog
                                    // closes.
                                    if (!on) {
                                        mTbOpenHandPwd.setChecked(false);
                                        mSPUtils.put("pattern_lock_open", false);
                                        mRlChangeHandPwd.setVisibility(View.GONE);
                                        mDividerChangeHandPwd.setVisibility(View.GONE);

                                    } else {
                                        mTbOpenHandPwd.setChecked(true);
                                        mSPUtils.put("pattern_lock_open", true);
                                        mRlChangeHandPwd.setVisibility(View.VISIBLE);
                                        mDividerChangeHandPwd.setVisibility(View.VISIBLE);
                                    }
                                    alertDialog.dismiss();
                                }

                                @Override
                                public void onError(Throwable ex) {
                                    // A failed check reverts just as cancel does, but leaves the
                                    // dialog open, so the user can retry or cancel.
                                    if (on) {
                                        mTbOpenHandPwd.setChecked(false);
                                        mSPUtils.put("pattern_lock_open", false);
                                        mRlChangeHandPwd.setVisibility(View.GONE);
                                        mDividerChangeHandPwd.setVisibility(View.GONE);

                                    } else {
                                        mTbOpenHandPwd.setChecked(true);
                                        mSPUtils.put("pattern_lock_open", true);
                                        mRlChangeHandPwd.setVisibility(View.VISIBLE);
                                        mDividerChangeHandPwd.setVisibility(View.VISIBLE);
                                    }
                                }
                            }));
                    // Tracked so that a check still running when the screen is destroyed is
                    // disposed.
                    mCompositeDisposable.add(disposable);

                } else {
                    // An empty entry also reverts the toggle and leaves the dialog open.
                    Toast.makeText(SecureSettingActivity.this, "密码不能为空", Toast.LENGTH_SHORT).show();
                    if (on) {
                        mTbOpenHandPwd.setChecked(false);
                        mSPUtils.put("pattern_lock_open", false);
                        mRlChangeHandPwd.setVisibility(View.GONE);
                        mDividerChangeHandPwd.setVisibility(View.GONE);

                    } else {
                        mTbOpenHandPwd.setChecked(true);
                        mSPUtils.put("pattern_lock_open", true);
                        mRlChangeHandPwd.setVisibility(View.VISIBLE);
                        mDividerChangeHandPwd.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // Back and outside taps cannot close the dialog, so its two buttons are the way out, and
        // each path settles the switch and the flag.
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }


    /**
     * tb_open_hand_pwd has no case below, and its binding listener is replaced in onCreate.
     */
    @OnClick({R.id.left, R.id.rl_change_pwd,R.id.tb_open_hand_pwd, R.id.rl_change_hand_pwd})
    public void onViewClicked(View view) {
        // The click is dropped when AntiShakeUtil.check returns true for this view id.
        if (AntiShakeUtil.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.left:
                onBackPressed();
                break;
            case R.id.rl_change_pwd:
                //修改密码
                ARouter.getInstance().build("/cloudintercom/ChangePwdActivity").navigation();

                break;
            // Pattern editing needs the switch on. "pattern_lock_setted" then picks the setup
            // screen when no pattern is saved yet, or the pattern lock screen otherwise.
            case R.id.rl_change_hand_pwd:
                //修改手势密码
                if (mTbOpenHandPwd.isChecked()) {
                    boolean patternlocksetted = mSPUtils.getBoolean("pattern_lock_setted", false);
                    if(!patternlocksetted){
                        Toast.makeText(SecureSettingActivity.this, "请先设置手势密码", Toast.LENGTH_SHORT).show();
                        ARouter.getInstance().build("/cloudintercom/PatternLockSettingActivity").navigation();
                    }else{
                        ARouter.getInstance().build("/cloudintercom/PatternLockActivity").navigation();
                    }
                } else {
                    Toast.makeText(SecureSettingActivity.this, "请先开启手势密码", Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }


    /**
     * The loading, success, empty, finish and navigation hooks of IBaseView are left empty here.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    /**
     * showTip and showErrorView both show the message as a short toast.
     */
    @Override
    public void showTip(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showSuccessView(Object result) {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void showErrorView(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void finishActivity() {

    }

    @Override
    public void startActivity(String path) {

    }
}
