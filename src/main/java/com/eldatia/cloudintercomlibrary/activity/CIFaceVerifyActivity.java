/*
 * Shows the result of a face verification. The boolean FACE_VERIFY_SUCCESS Intent extra chooses
 * between the success and failure panels, and both the back area and the retry text close the
 * screen. Each time the screen is destroyed it posts a FACE_RESIGN_UP event with content true,
 * whatever the result was.
 */
package com.eldatia.cloudintercomlibrary.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldatia.cloudintercomlibrary.Constants;
import com.eldatia.cloudintercomlibrary.R;
import com.eldatia.cloudintercomlibrary.entity.EventBusBean;

import org.greenrobot.eventbus.EventBus;

public class CIFaceVerifyActivity extends CIBaseActivity {
    RelativeLayout mLeft;
    RelativeLayout mRlSuccess;
    TextView mTvRetry;
    RelativeLayout mRlFailure;
    TextView mTvMiddle;
    public boolean face_verify_success;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posted on every destruction, whether the user tapped retry, went back, or verification
        // succeeded.
        EventBus.getDefault().post(new EventBusBean(0, Constants.FACE_RESIGN_UP, true));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.ci_activity_face_verify;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // A missing extra defaults to false, so the failure panel is shown.
        face_verify_success = getIntent().getBooleanExtra(Constants.FACE_VERIFY_SUCCESS,false);
        mLeft = (RelativeLayout) findViewById(R.id.left);
        mRlSuccess = (RelativeLayout) findViewById(R.id.rl_success);
        mTvRetry = (TextView) findViewById(R.id.tv_retry);
        mRlFailure = (RelativeLayout) findViewById(R.id.rl_failure);
        mTvMiddle = (TextView) findViewById(R.id.tv_middle);
        mLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mTvRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry only finishes this screen and returns to whichever screen started it.
                finish();
            }
        });
        mTvMiddle.setText("人脸认证");
        if (face_verify_success){
            mRlSuccess.setVisibility(View.VISIBLE);
            mRlFailure.setVisibility(View.GONE);
        }else {
            mRlSuccess.setVisibility(View.GONE);
            mRlFailure.setVisibility(View.VISIBLE);
        }

    }
}
