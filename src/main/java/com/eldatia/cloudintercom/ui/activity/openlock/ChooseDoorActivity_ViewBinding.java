/*
 * Connects ChooseDoorActivity's annotated fields to views in its layout and sends taps on the
 * close row to onViewClicked through a debouncing listener. unbind clears those fields and the
 * listener once; a second call throws IllegalStateException.
 */
package com.eldatia.cloudintercom.ui.activity.openlock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldatia.cloudintercom.R;

public class ChooseDoorActivity_ViewBinding implements Unbinder {
  private ChooseDoorActivity target;

  private View mLlCloseView;

  @UiThread
  public ChooseDoorActivity_ViewBinding(ChooseDoorActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseDoorActivity_ViewBinding(final ChooseDoorActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view is not of the expected
    // class.
    target.mIvUserAvatar = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'mIvUserAvatar'", ImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvHomeName = Utils.findRequiredViewAsType(source, R.id.tv_home_name, "field 'mTvHomeName'", TextView.class);
    target.mTvEntranceNum = Utils.findRequiredViewAsType(source, R.id.tv_entrance_num, "field 'mTvEntranceNum'", TextView.class);
    target.mRvEntranceList = Utils.findRequiredViewAsType(source, R.id.rv_entrance_list, "field 'mRvEntranceList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_close, "field 'mLlClose' and method 'onViewClicked'");
    target.mLlClose = Utils.castView(view, R.id.ll_close, "field 'mLlClose'", LinearLayout.class);
    // The close view is kept so unbind can take its listener off.
    mLlCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseDoorActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvUserAvatar = null;
    target.mTvUserName = null;
    target.mTvHomeName = null;
    target.mTvEntranceNum = null;
    target.mRvEntranceList = null;
    target.mLlClose = null;

    // Removing the listener stops the view from still calling into the old activity.
    mLlCloseView.setOnClickListener(null);
    mLlCloseView = null;
  }
}
