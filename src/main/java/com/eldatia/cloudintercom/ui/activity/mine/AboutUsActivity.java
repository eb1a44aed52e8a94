package com.eldatia.cloudintercom.ui.activity.mine;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.AppUtils;
import com.umeng.analytics.MobclickAgent;
import com.eldatia.cloudintercom.R;
import com.eldatia.cloudintercom.common.util.AntiShakeUtil;
import com.eldatia.locklibrary.common.util.MetaDataUtil;

/**
 * 关于我们：应用名（清单 meta-data ABOUT_US_NAME，缺省为 app_name）与版本号。
 * Name AboutUsActivity
 * Url /cloudintercom/AboutUsActivity
 */
@Route(path = "/cloudintercom/AboutUsActivity")
public class AboutUsActivity extends AppCompatActivity {

    @BindView(R.id.left)
    RelativeLayout mLeft;
    @BindView(R.id.tv_middle)
    TextView mTvMiddle;
    @BindView(R.id.tv_app_name)
    TextView mTvAppName;
    @BindView(R.id.tv_version)
    TextView mTvVersion;

    private Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        mUnbinder = ButterKnife.bind(this);
        mTvMiddle.setText("关于我们");
        String name = MetaDataUtil.getMetaDataString(this, "ABOUT_US_NAME");
        if (!TextUtils.isEmpty(name)) {
            mTvAppName.setText(name);
        }
        mTvVersion.setText("版本 V" + AppUtils.getAppVersionName());
    }

    @OnClick(R.id.left)
    public void onViewClicked(View view) {
        if (AntiShakeUtil.check(view.getId())) {
            return;
        }
        onBackPressed();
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
    }
}
