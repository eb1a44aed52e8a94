/*
 * Connects ChooseNotCallActivity's @BindView fields and its @OnClick handler to the views of a
 * layout. The constructor finds each required id in the source view, casts it to the field's type
 * and assigns it; unbind undoes that. The left view is also kept in its own field so its click
 * listener can be removed later. Binding must happen before unbind, and a second unbind throws.
 */
package com.eldatia.cloudintercom.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.eldatia.cloudintercom.R;

public class ChooseNotCallActivity_ViewBinding implements Unbinder {
  private ChooseNotCallActivity target;

  private View mLeftView;

  @UiThread
  public ChooseNotCallActivity_ViewBinding(ChooseNotCallActivity target) {
    // Without an explicit root, the window's decor view is searched, so ids anywhere in the
    // activity's content are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseNotCallActivity_ViewBinding(final ChooseNotCallActivity target, View source) {
    this.target = target;

    // A required lookup throws, naming the field in its message, when the id is missing or the
    // view has the wrong type.
    target.mIvLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
    target.mRedPoint = Utils.findRequiredViewAsType(source, R.id.red_point, "field 'mRedPoint'", ImageView.class);
    View view;
    // R.id.left is both a field and a click target, so it is found once, cast for the field, and
    // given a debouncing listener that calls onViewClicked.
    view = Utils.findRequiredView(source, R.id.left, "field 'mLeft' and method 'onViewClicked'");
    target.mLeft = Utils.castView(view, R.id.left, "field 'mLeft'", RelativeLayout.class);
    mLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTvMiddle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'mTvMiddle'", TextView.class);
    target.mIvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mIvRight'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", LinearLayout.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    target.mMultiStateView = Utils.findRequiredViewAsType(source, R.id.multi_state_view, "field 'mMultiStateView'", MultiStateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseNotCallActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated unbind hits the exception above instead of nulling
    // the fields again.
    this.target = null;

    target.mIvLeft = null;
    target.mRedPoint = null;
    target.mLeft = null;
    target.mTvMiddle = null;
    target.mIvRight = null;
    target.mToolbar = null;
    target.mRvList = null;
    target.mSwipeRefresh = null;
    target.mMultiStateView = null;

    // Removing the listener drops the anonymous listener's reference to target.
    mLeftView.setOnClickListener(null);
    mLeftView = null;
  }
}
