/*
 * Binds GatewayManageActivity's views by id into its fields, wires two clickable rows to the same
 * handler, and clears it all on unbind. The constructor looks up each required view in the source
 * view, casts it to its field type and stores it on the activity. The title-bar back button and
 * the update-version row keep their View references here, so unbind can detach their listeners.
 * Unbind must be called at most once, and after it the activity's bound fields are null.
 */
package com.eldatia.cloudintercom.ui.activity.smartlock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldatia.cloudintercom.R;

public class GatewayManageActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. Unbind sets this to null, which is how a second unbind is
   * detected.
   */
  private GatewayManageActivity target;

  private View leftView;

  private View updateVersionView;

  @UiThread
  public GatewayManageActivity_ViewBinding(GatewayManageActivity target) {
    // Uses the activity's window decor view as the root, so every id is searched across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GatewayManageActivity_ViewBinding(final GatewayManageActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.left, "field 'mLeft' and method 'onViewClicked'");
    target.mLeft = Utils.castView(view, R.id.left, "field 'mLeft'", RelativeLayout.class);
    leftView = view;
    // Both clickable views pass the clicked View to onViewClicked, which must tell them apart by
    // id. The debouncing listener drops repeat taps that come in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvMiddle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'mTvMiddle'", TextView.class);
    target.mTvLockName = Utils.findRequiredViewAsType(source, R.id.tv_lock_name, "field 'mTvLockName'", TextView.class);
    target.mTvSnid = Utils.findRequiredViewAsType(source, R.id.tv_snid, "field 'mTvSnid'", TextView.class);
    target.mIvLockStatus = Utils.findRequiredViewAsType(source, R.id.iv_lock_status, "field 'mIvLockStatus'", ImageView.class);
    target.mTvLockStatus = Utils.findRequiredViewAsType(source, R.id.tv_lock_status, "field 'mTvLockStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_update_version, "field 'mRlUpdateVersion' and method 'onViewClicked'");
    target.mRlUpdateVersion = Utils.castView(view, R.id.rl_update_version, "field 'mRlUpdateVersion'", RelativeLayout.class);
    updateVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvNewVersion = Utils.findRequiredViewAsType(source, R.id.tv_new_version, "field 'mTvNewVersion'", TextView.class);
    target.mTvOldVersion = Utils.findRequiredViewAsType(source, R.id.tv_old_version, "field 'mTvOldVersion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GatewayManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeft = null;
    target.mTvMiddle = null;
    target.mTvLockName = null;
    target.mTvSnid = null;
    target.mIvLockStatus = null;
    target.mTvLockStatus = null;
    target.mRlUpdateVersion = null;
    target.mTvNewVersion = null;
    target.mTvOldVersion = null;

    // Detaching the listeners drops the references their anonymous classes hold to the activity.
    leftView.setOnClickListener(null);
    leftView = null;
    updateVersionView.setOnClickListener(null);
    updateVersionView = null;
  }
}
