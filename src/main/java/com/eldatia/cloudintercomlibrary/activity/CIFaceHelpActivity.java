/*
 * Shows the face-scan usage instructions. The screen content comes from the layout; this code only
 * sets the title and makes the left header area go back.
 */
package com.eldatia.cloudintercomlibrary.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldatia.cloudintercomlibrary.R;

public class CIFaceHelpActivity extends CIBaseActivity {


    RelativeLayout mLeft;
    TextView mTvMiddle;

    @Override
    protected int getLayoutResId() {
        return R.layout.ci_activity_face_help;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mLeft = (RelativeLayout) findViewById(R.id.left);
        mTvMiddle = (TextView) findViewById(R.id.tv_middle);
        mLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mTvMiddle.setText("刷脸使用说明");
    }
}
