/*
 * Binds the views of the EditMemberActivity layout to the activity's fields and sends clicks on
 * five of them to its onViewClicked method, then undoes all of it in unbind. The constructor looks
 * up each view by id under a source view and casts it to the field's type. It also keeps the five
 * clickable views in fields of this class so unbind can detach their listeners. Construction is
 * marked for the UI thread. Only the first call to unbind succeeds: it sets target to null, so a
 * second call throws.
 */
package com.eldatia.cloudintercom.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldatia.cloudintercom.R;

public class EditMemberActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets this to null, which is how it detects a
   * repeated call.
   */
  private EditMemberActivity target;

  /**
   * This field and the four after it hold each view that was given a click listener, so unbind can
   * remove that listener later.
   */
  private View view2131296623;

  private View view2131296836;

  private View view2131296817;

  private View view2131296355;

  private View view2131297069;

  @UiThread
  public EditMemberActivity_ViewBinding(EditMemberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditMemberActivity_ViewBinding(final EditMemberActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found, and the description string goes into that
    // error. findRequiredViewAsType below does the lookup and the cast in one call.
    view = Utils.findRequiredView(source, R.id.left, "field 'mLeft' and method 'onViewClicked'");
    target.mLeft = Utils.castView(view, R.id.left, "field 'mLeft'", RelativeLayout.class);
    view2131296623 = view;
    // DebouncingOnClickListener drops a click that follows another too closely. Every listener
    // passes the tapped view, so the activity can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvMiddle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'mTvMiddle'", TextView.class);
    target.mIvUserAvatar = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'mIvUserAvatar'", ImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'mTvUserPhone'", TextView.class);
    target.mRlChooseDate = Utils.findRequiredViewAsType(source, R.id.rl_choose_date, "field 'mRlChooseDate'", RelativeLayout.class);
    target.mRgUserType = Utils.findRequiredViewAsType(source, R.id.rg_user_type, "field 'mRgUserType'", RadioGroup.class);
    target.mRgChooseDate = Utils.findRequiredViewAsType(source, R.id.rg_choose_date, "field 'mRgChooseDate'", RadioGroup.class);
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
    target.mArrowRight2 = Utils.findRequiredViewAsType(source, R.id.arrow_right_2, "field 'mArrowRight2'", ImageView.class);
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
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onViewClicked'");
    target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    view2131297069 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mDivider is typed as a plain View, so it needs no cast.
    target.mDivider = Utils.findRequiredView(source, R.id.divider1, "field 'mDivider'");
    target.mLlChooseDate = Utils.findRequiredViewAsType(source, R.id.ll_choose_date, "field 'mLlChooseDate'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditMemberActivity target = this.target;
    // Fails fast on a second unbind, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the bound views.
    target.mLeft = null;
    target.mTvMiddle = null;
    target.mIvUserAvatar = null;
    target.mTvUserName = null;
    target.mTvUserPhone = null;
    target.mRlChooseDate = null;
    target.mRgUserType = null;
    target.mRgChooseDate = null;
    target.mTvStartTime = null;
    target.mRlStartTime = null;
    target.mArrowRight2 = null;
    target.mTvEndTime = null;
    target.mRlEndTime = null;
    target.mBtOk = null;
    target.mTvRight = null;
    target.mDivider = null;
    target.mLlChooseDate = null;

    // Removing each listener drops the reference from the view to the anonymous listener, which
    // holds the activity.
    view2131296623.setOnClickListener(null);
    view2131296623 = null;
    view2131296836.setOnClickListener(null);
    view2131296836 = null;
    view2131296817.setOnClickListener(null);
    view2131296817 = null;
    view2131296355.setOnClickListener(null);
    view2131296355 = null;
    view2131297069.setOnClickListener(null);
    view2131297069 = null;
  }
}
