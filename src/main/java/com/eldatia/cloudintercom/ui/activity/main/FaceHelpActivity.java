/*
 * Static help page for face unlock: sets the title, reports resume and pause to the analytics
 * agent, and goes back when the left header is tapped.
 */
package com.eldatia.cloudintercom.ui.activity.main;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.umeng.analytics.MobclickAgent;
import com.eldatia.cloudintercom.R;

@Route(path = "/cloudintercom/CIFaceHelpActivity")
public class FaceHelpActivity extends AppCompatActivity {
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @BindView(R.id.left)
    RelativeLayout mLeft;
    @BindView(R.id.tv_middle)
    TextView mTvMiddle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ci_activity_face_help);
        ButterKnife.bind(this);
        mTvMiddle.setText("刷脸使用说明");

    }

    /**
     * Takes no View because only one id is bound to it.
     */
    @OnClick(R.id.left)
    public void onViewClicked() {
        onBackPressed();
    }

}
