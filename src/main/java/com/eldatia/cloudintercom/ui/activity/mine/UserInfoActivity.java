/*
 * Shows the signed-in user's avatar, nickname and mobile number and lets the nickname be changed.
 * onCreate builds an ApiService from a new HttpModule and requests the user info; the result
 * reaches showSuccessView, which fills the views and keeps the bean in mUserInfo. Later clicks
 * read mUserInfo, to open the avatar full-size or to reuse the sex value when saving a nickname.
 * Every request is added to mCompositeDisposable, which is disposed in onDestroy. Of the IBaseView
 * methods, only the error, tip and finish ones do anything.
 */
package com.eldatia.cloudintercom.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;
import com.eldatia.cloudintercom.R;
import com.eldatia.cloudintercom.common.entity.event.EventBusEntity;
import com.eldatia.cloudintercom.common.entity.http.UserInfoBean;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.common.http.subscribers.ObserverCallback;
import com.eldatia.cloudintercom.common.http.subscribers.ProgressObserver;
import com.eldatia.cloudintercom.common.http.transformer.DefaultTransformer;
import com.eldatia.cloudintercom.common.util.AntiShakeUtil;
import com.eldatia.cloudintercom.di.module.HttpModule;
import com.eldatia.cloudintercom.ui.base.IBaseView;
import com.eldatia.cloudintercom.ui.widget.GlideCircleTransform;

import io.reactivex.disposables.CompositeDisposable;

import org.greenrobot.eventbus.EventBus;

/**
 * 用户信息：显示头像、昵称、手机号，可修改昵称；点头像看大图。
 * Name UserInfoActivity
 * Url /cloudintercom/UserInfoActivity
 */
@Route(path = "/cloudintercom/UserInfoActivity")
public class UserInfoActivity extends AppCompatActivity implements IBaseView<UserInfoBean> {

    @BindView(R.id.left)
    RelativeLayout mLeft;
    @BindView(R.id.tv_middle)
    TextView mTvMiddle;
    @BindView(R.id.iv_user_avatar)
    ImageView mIvUserAvatar;
    @BindView(R.id.et_nick_name)
    EditText mEtNickName;
    @BindView(R.id.tv_user_phone)
    TextView mTvUserPhone;
    @BindView(R.id.bt_ok)
    Button mBtOk;

    private Unbinder mUnbinder;
    private ApiService mApiService;
    private SPUtils mSPUtils;
    /**
     * Null until the first user-info response arrives; the avatar click and saveNickName both
     * allow for that.
     */
    private UserInfoBean mUserInfo;
    /**
     * Holds every request this screen starts, so disposing it in onDestroy stops any still in
     * flight.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        mUnbinder = ButterKnife.bind(this);
        mTvMiddle.setText("个人信息");
        mSPUtils = SPUtils.getInstance("spUtils");
        // The OkHttp client and ApiService are built here directly from a new HttpModule, not
        // taken from elsewhere.
        HttpModule httpModule = new HttpModule();
        mApiService = httpModule.provideApiService(httpModule.provideOkHttpClient());
        // DefaultTransformer is applied before subscribing; ProgressObserver wraps the callback
        // and gets this activity as its context.
        mCompositeDisposable.add(mApiService.getUserInfo()
                .compose(new DefaultTransformer<>())
                .subscribeWith(new ProgressObserver<>(this, new ObserverCallback<UserInfoBean>() {
                    @Override
                    public void onNext(UserInfoBean data) {
                        showSuccessView(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                })));
    }

    @Override
    public void showSuccessView(UserInfoBean data) {
        // Stored so later clicks can read the avatar URL and sex without another request.
        mUserInfo = data;
        mEtNickName.setText(data.nickName);
        mTvUserPhone.setText(data.mobile);
        // The circle transform runs after centerCrop, and the placeholder shows until the avatar
        // loads or when none is set.
        Glide.with(this)
                .load(data.avatar)
                .centerCrop()
                .transform(new GlideCircleTransform(this))
                .dontAnimate()
                .placeholder(R.drawable.touxiang_none_3x)
                .into(mIvUserAvatar);
    }

    @OnClick({R.id.left, R.id.iv_user_avatar, R.id.bt_ok})
    public void onViewClicked(View view) {
        // The anti-shake check is keyed by the view id, so its result depends on which of the
        // three views was clicked.
        if (AntiShakeUtil.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.left:
                onBackPressed();
                break;
            case R.id.iv_user_avatar:
                // Without loaded info or with an empty avatar URL there is nothing to show
                // full-size, so the click does nothing.
                if (mUserInfo == null || TextUtils.isEmpty(mUserInfo.avatar)) return;
                // The avatar view is the shared element, under the transition name "user_head".
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, view, "user_head");
                startActivity(new Intent(this, DisplayUserAvatarActivity.class).putExtra("avatar_url", mUserInfo.avatar), options.toBundle());
                break;
            case R.id.bt_ok:
                saveNickName();
                break;
        }
    }

    /**
     * The nickname goes to the server with the sex it already has; once saved it is stored as
     * "user_nick_name" and the mine page reloads.
     */
    private void saveNickName() {
        // Trimming first means a nickname of only spaces counts as empty and is rejected below.
        final String nickName = mEtNickName.getText().toString().trim();
        if (TextUtils.isEmpty(nickName)) {
            Toast.makeText(this, "昵称不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // If the info has not loaded yet, 0 is sent as the sex.
        int sex = mUserInfo == null ? 0 : mUserInfo.sex;
        mCompositeDisposable.add(mApiService.modifyUserName(nickName, sex)
                .compose(new DefaultTransformer<>())
                .subscribeWith(new ProgressObserver<>(this, new ObserverCallback<Object>() {
                    @Override
                    public void onNext(Object data) {
                        // The local copy changes only after the server accepts the new name, so a
                        // failed request leaves the stored nickname as it was.
                        mSPUtils.put("user_nick_name", nickName);
                        Toast.makeText(UserInfoActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                        // The event is posted with an empty second argument.
                        EventBus.getDefault().post(new EventBusEntity("refresh_mine_fragment", ""));
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                })));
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
        // Disposing stops pending requests, so their callbacks cannot touch the views that unbind
        // has just cleared.
        mCompositeDisposable.dispose();
    }

    /**
     * The loading, empty-view and path-based start methods of IBaseView are left empty on this
     * screen.
     */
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
    public void showErrorView(String msg) {
        // Errors and tips are both shown as a short toast.
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showTip(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void startActivity(String path) {
    }

    @Override
    public void finishActivity() {
        finish();
    }
}
