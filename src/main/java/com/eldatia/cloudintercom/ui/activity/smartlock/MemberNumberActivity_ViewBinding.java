/*
 * Binds the views of the member number screen to a MemberNumberActivity and sends taps on the back
 * area, the type row and the right-hand title to its onViewClicked(View). The constructor does all
 * lookups and listener setup, and unbind undoes them once and throws if called again.
 */
package com.eldatia.cloudintercom.ui.activity.smartlock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldatia.cloudintercom.R;

public class MemberNumberActivity_ViewBinding implements Unbinder {
  private MemberNumberActivity target;

  private View leftView;
  private View rlChooseTypeView;
  private View tvRightView;

  /**
   * Looks views up from the window's decor view, so the content view must be set first.
   */
  @UiThread
  public MemberNumberActivity_ViewBinding(MemberNumberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberNumberActivity_ViewBinding(final MemberNumberActivity target, View source) {
    this.target = target;

    View view;
    // A missing or wrongly typed view throws an exception that names the field from the
    // description string.
    view = Utils.findRequiredView(source, R.id.left, "field 'mLeft' and method 'onViewClicked'");
    target.mLeft = Utils.castView(view, R.id.left, "field 'mLeft'", RelativeLayout.class);
    leftView = view;
    // The debouncing listener drops a second tap that arrives before the next frame. It passes the
    // tapped view on so the handler can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_choose_type, "field 'mRlChooseType' and method 'onViewClicked'");
    target.mRlChooseType = Utils.castView(view, R.id.rl_choose_type, "field 'mRlChooseType'", RelativeLayout.class);
    rlChooseTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvChooseType = Utils.findRequiredViewAsType(source, R.id.tv_choose_type, "field 'mTvChooseType'", TextView.class);
    target.mTvMiddle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'mTvMiddle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onViewClicked'");
    target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    // The view with id rootView must be a RecyclerView, since the lookup checks its class; the
    // activity uses it as the popup's anchor.
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'mRootView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberNumberActivity target = this.target;
    // target also serves as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeft = null;
    target.mRlChooseType = null;
    target.mTvChooseType = null;
    target.mTvMiddle = null;
    target.mTvRight = null;
    target.mRvList = null;
    target.mRootView = null;

    // Clearing each listener drops the reference to the activity that the listener captured.
    leftView.setOnClickListener(null);
    leftView = null;
    rlChooseTypeView.setOnClickListener(null);
    rlChooseTypeView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
