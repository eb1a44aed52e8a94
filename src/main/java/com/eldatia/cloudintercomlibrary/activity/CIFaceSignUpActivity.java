/*
 * Shows the face sign-up layout and adds no behavior of its own, because init leaves the inflated
 * layout unchanged.
 */
package com.eldatia.cloudintercomlibrary.activity;

import android.os.Bundle;

import com.eldatia.cloudintercomlibrary.R;

public class CIFaceSignUpActivity extends CIBaseActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.ci_activity_face_sign_up;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

}
