/*
 * Connects LockMemberManageAddActivity to its layout by looking up each required view, casting it
 * and storing it in the activity's fields. Seven of these views also get a debounced click
 * listener that forwards to onViewClicked. The binder keeps its own references to those clickable
 * views so that unbind can remove the listeners later. unbind clears every field and listener, and
 * it can run only once.
 */
package com.eldatia.cloudintercom.ui.activity.smartlock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatRadioButton;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldatia.cloudintercom.R;

public class LockMemberManageAddActivity_ViewBinding implements Unbinder {
    /**
     * Held only between construction and unbind; nulling it is also how a second unbind is
     * detected.
     */
    private LockMemberManageAddActivity target;

    /**
     * These fields keep the views that have click listeners, one per clickable id, so unbind can
     * remove each listener without another lookup.
     */
    private View view2131296623;
    private View view2131296779;
    private View view2131296781;
    private View rgUserType;
    private View view2131296836;
    private View view2131296817;
    private View view2131296355;

    /**
     * Binds against the activity's decor view, so the activity's content must already be set when
     * this runs.
     */
    @UiThread
    public LockMemberManageAddActivity_ViewBinding(LockMemberManageAddActivity target) {
        this(target, target.getWindow()
                .getDecorView());
    }

    /**
     * Each lookup fails if its id is missing from the source view's hierarchy or has the wrong
     * type, so layout and field types must match.
     */
    @UiThread
    public LockMemberManageAddActivity_ViewBinding(final LockMemberManageAddActivity target, View source) {
        this.target = target;

        View view;
        // The back control gets a cast field and a stored view reference, because it needs both a
        // field and a click handler.
        view = Utils.findRequiredView(source, R.id.left, "field 'mLeft' and method 'onViewClicked'");
        target.mLeft = Utils.castView(view, R.id.left, "field 'mLeft'", RelativeLayout.class);
        view2131296623 = view;
        // Each listener routes the click to the activity's single onViewClicked, which chooses an
        // action by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views that have no click handler are looked up and cast in one step, and no reference to
        // them is kept here.
        target.mTvMiddle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'mTvMiddle'", TextView.class);
        target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", EditText.class);
        target.mTvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'mTvUserPhone'", EditText.class);
        view = Utils.findRequiredView(source, R.id.rb_family, "field 'mRbFamily' and method 'onViewClicked'");
        target.mRbFamily = Utils.castView(view, R.id.rb_family, "field 'mRbFamily'", AppCompatRadioButton.class);
        view2131296779 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_rent, "field 'mRbRent' and method 'onViewClicked'");
        target.mRbRent = Utils.castView(view, R.id.rb_rent, "field 'mRbRent'", AppCompatRadioButton.class);
        view2131296781 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The radio group gets a click listener too, but the activity's switch has no case for its
        // id, so its clicks do nothing there.
        view = Utils.findRequiredView(source, R.id.rg_user_type, "field 'mRgUserType' and method 'onViewClicked'");
        target.mRgUserType = Utils.castView(view, R.id.rg_user_type, "field 'mRgUserType'", RadioGroup.class);
        rgUserType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_start_time, "field 'mRlStartTime' and method 'onViewClicked'");
        target.mRlStartTime = Utils.castView(view, R.id.rl_start_time, "field 'mRlStartTime'", RelativeLayout.class);
        view2131296836 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mTvEndTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_end_time, "field 'mRlEndTime' and method 'onViewClicked'");
        target.mRlEndTime = Utils.castView(view, R.id.rl_end_time, "field 'mRlEndTime'", RelativeLayout.class);
        view2131296817 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_ok, "field 'mBtOk' and method 'onViewClicked'");
        target.mBtOk = Utils.castView(view, R.id.bt_ok, "field 'mBtOk'", Button.class);
        view2131296355 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The divider is bound as a plain View with no cast, which is all the activity needs to
        // toggle its visibility.
        target.mDivider = Utils.findRequiredView(source, R.id.divider1, "field 'mDivider'");
        target.mLlChooseDate = Utils.findRequiredViewAsType(source, R.id.ll_choose_date, "field 'mLlChooseDate'", LinearLayout.class);
        target.mRlChooseDate = Utils.findRequiredViewAsType(source, R.id.rl_choose_date, "field 'mRlChooseDate'", RelativeLayout.class);
        target.mRbPermanent = Utils.findRequiredViewAsType(source, R.id.rb_permanent, "field 'mRbPermanent'", AppCompatRadioButton.class);
        target.mRbCustom = Utils.findRequiredViewAsType(source, R.id.rb_custom, "field 'mRbCustom'", AppCompatRadioButton.class);
        target.mRgChooseDate = Utils.findRequiredViewAsType(source, R.id.rg_choose_date, "field 'mRgChooseDate'", RadioGroup.class);
        target.mArrowRight = Utils.findRequiredViewAsType(source, R.id.arrow_right, "field 'mArrowRight'", ImageView.class);
        target.mArrowRight2 = Utils.findRequiredViewAsType(source, R.id.arrow_right_2, "field 'mArrowRight2'", ImageView.class);
    }

    /**
     * Subclasses that override this must call it, because it drops the activity reference and the
     * listeners.
     */
    @Override
    @CallSuper
    public void unbind() {
        LockMemberManageAddActivity target = this.target;
        // A second call finds target already null and throws, so unbind must run exactly once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The stored reference is cleared before the fields are nulled; this is what makes the
        // check above catch a later call.
        this.target = null;

        target.mLeft = null;
        target.mTvMiddle = null;
        target.mTvUserName = null;
        target.mTvUserPhone = null;
        target.mRbFamily = null;
        target.mRbRent = null;
        target.mRgUserType = null;
        target.mTvStartTime = null;
        target.mRlStartTime = null;
        target.mTvEndTime = null;
        target.mRlEndTime = null;
        target.mBtOk = null;
        target.mDivider = null;
        target.mLlChooseDate = null;
        target.mRlChooseDate = null;
        target.mRbPermanent = null;
        target.mRbCustom = null;
        target.mRgChooseDate = null;
        target.mArrowRight = null;
        target.mArrowRight2 = null;

        // Clearing the listeners keeps the views from holding the anonymous listeners, and through
        // them the activity, after unbinding.
        view2131296623.setOnClickListener(null);
        view2131296623 = null;
        view2131296779.setOnClickListener(null);
        view2131296779 = null;
        view2131296781.setOnClickListener(null);
        view2131296781 = null;
        rgUserType.setOnClickListener(null);
        rgUserType = null;
        view2131296836.setOnClickListener(null);
        view2131296836 = null;
        view2131296817.setOnClickListener(null);
        view2131296817 = null;
        view2131296355.setOnClickListener(null);
        view2131296355 = null;
    }
}
