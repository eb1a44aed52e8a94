/*
 * Shows the result of a face registration: the face_verify_success intent extra, false when
 * absent, selects the success or failure panel. Back and retry both close the screen. However it
 * is destroyed, onDestroy posts a face_resign_up event so a waiting registration screen can
 * capture again.
 */
package com.eldatia.cloudintercom.ui.activity.main;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.umeng.analytics.MobclickAgent;
import com.eldatia.cloudintercom.R;
import com.eldatia.cloudintercom.common.entity.event.EventBusEntity;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/cloudintercom/CIFaceVerifyActivity")
public class FaceVerifyActivity extends AppCompatActivity {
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
    @BindView(R.id.rl_success)
    RelativeLayout mRlSuccess;
    @BindView(R.id.tv_retry)
    TextView mTvRetry;
    @BindView(R.id.rl_failure)
    RelativeLayout mRlFailure;

    /**
     * Copy of the extra, read once in onCreate.
     */
    public boolean face_verify_success;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ci_activity_face_verify);
        ButterKnife.bind(this);

        face_verify_success = getIntent().getBooleanExtra("face_verify_success", false);
        mTvMiddle.setText("人脸认证");

        if (face_verify_success) {
            mRlSuccess.setVisibility(View.VISIBLE);
            mRlFailure.setVisibility(View.GONE);
        } else {
            mRlSuccess.setVisibility(View.GONE);
            mRlFailure.setVisibility(View.VISIBLE);
        }

    }

    @OnClick({R.id.left, R.id.tv_retry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
                onBackPressed();
                break;
            // Retry only finishes; the new capture is triggered by the event posted in onDestroy.
            case R.id.tv_retry:

                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Posted on every destroy, including after a success or a configuration change, so
        // receivers get it even when no retry was asked for.
        EventBus.getDefault().post(new EventBusEntity("face_resign_up", true));

    }
}
