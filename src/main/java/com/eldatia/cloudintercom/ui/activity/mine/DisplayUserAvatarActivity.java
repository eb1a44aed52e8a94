/*
 * Shows one image full screen. The avatar_url route extra is injected and loaded with Glide into
 * iv_avatar, under the shared transition name. A tap on the image or on the root closes the screen
 * with the reverse transition.
 */
package com.eldatia.cloudintercom.ui.activity.mine;

import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;
import com.eldatia.cloudintercom.R;

/**
 * 查看大图：全屏显示 avatar_url 指向的图片（头像、投诉报修和开门记录的照片），点击返回。
 * The image carries the transition name "user_head" that the callers' shared-element animation
 * names.
 * Name DisplayUserAvatarActivity
 * Url /cloudintercom/DisplayUserAvatarActivity
 */
@Route(path = "/cloudintercom/DisplayUserAvatarActivity")
public class DisplayUserAvatarActivity extends AppCompatActivity {

    @Autowired
    public String avatar_url;

    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;

    private Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_user_avatar);
        // Binding needs the views from setContentView, and the returned Unbinder is kept for
        // onDestroy.
        mUnbinder = ButterKnife.bind(this);
        // Runs before the Glide call because that call reads avatar_url.
        ARouter.getInstance().inject(this);
        ViewCompat.setTransitionName(mIvAvatar, "user_head");
        // fitCenter scales the whole image to fit inside the view, dontAnimate skips Glide's
        // crossfade, and the placeholder shows until the load completes.
        Glide.with(this)
                .load(avatar_url)
                .fitCenter()
                .dontAnimate()
                .placeholder(R.drawable.touxiang_none_3x)
                .into(mIvAvatar);
    }

    @OnClick({R.id.fl_root, R.id.iv_avatar})
    public void onViewClicked(View view) {
        // Finishes after the shared-element return transition instead of closing at once.
        supportFinishAfterTransition();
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
        // Clears the ButterKnife bindings made in onCreate.
        mUnbinder.unbind();
    }
}
