/*
 * Carries out AddRepairActivity's @BindView and @OnClick declarations. The constructor finds each
 * of the sixteen annotated views under the given root, casts it to its field's type and assigns
 * it. It then gives the twelve ids in the @OnClick list a listener that forwards to onViewClicked.
 * ButterKnife.bind(this) in onCreate creates this object with the window's decor view and returns
 * it as the activity's mUnbinder. onDestroy then calls unbind, which nulls the fields and removes
 * the listeners.
 */
package com.eldatia.cloudintercom.ui.activity.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldatia.cloudintercom.R;

public class AddRepairActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; nulling it in unbind is what makes a second unbind
   * throw.
   */
  private AddRepairActivity target;

  /**
   * Every view that gets a listener is also kept here, because after unbind the activity's own
   * fields are null and can no longer reach it.
   */
  private View mLeftView;

  private View mTvSendView;

  private View mRlAddImageView;

  private View mRl1View;

  private View mIv1View;

  private View mIvDelete1View;

  private View mRl2View;

  private View mIv2View;

  private View mIvDelete2View;

  private View mRl3View;

  private View mIv3View;

  private View mIvDelete3View;

  /**
   * Same as passing the window's decor view as the root; call it only after setContentView.
   */
  @UiThread
  public AddRepairActivity_ViewBinding(AddRepairActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddRepairActivity_ViewBinding(final AddRepairActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw IllegalStateException with the quoted field and
    // method in its message. A wrong widget type fails in the same way in castView.
    view = Utils.findRequiredView(source, R.id.left, "field 'mLeft' and method 'onViewClicked'");
    target.mLeft = Utils.castView(view, R.id.left, "field 'mLeft'", RelativeLayout.class);
    mLeftView = view;
    // Each listener captures the final target, so the view keeps the activity reachable until
    // unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mTvMiddle, mLlContainer and mEtCallback are not in the @OnClick list, so a single call finds
    // and casts each one and no listener is set.
    target.mTvMiddle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'mTvMiddle'", TextView.class);
    target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mLlContainer'", LinearLayout.class);
    target.mEtCallback = Utils.findRequiredViewAsType(source, R.id.et_callback, "field 'mEtCallback'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'mTvSend' and method 'onViewClicked'");
    target.mTvSend = Utils.castView(view, R.id.tv_send, "field 'mTvSend'", Button.class);
    mTvSendView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the main thread has
    // re-enabled clicking; onViewClicked then applies its own AntiShakeUtil check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_add_image, "field 'mRlAddImage' and method 'onViewClicked'");
    target.mRlAddImage = Utils.castView(view, R.id.rl_add_image, "field 'mRlAddImage'", RelativeLayout.class);
    mRlAddImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mTvTextNum has no listener; AddRepairActivity writes the character count into it.
    target.mTvTextNum = Utils.findRequiredViewAsType(source, R.id.tv_text_num, "field 'mTvTextNum'", TextView.class);
    // rl_1 gets a listener too, although onViewClicked does nothing for that id.
    view = Utils.findRequiredView(source, R.id.rl_1, "field 'mRl1' and method 'onViewClicked'");
    target.mRl1 = Utils.castView(view, R.id.rl_1, "field 'mRl1'", RelativeLayout.class);
    mRl1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_1, "field 'mIv1' and method 'onViewClicked'");
    target.mIv1 = Utils.castView(view, R.id.iv_1, "field 'mIv1'", ImageView.class);
    mIv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A click on the badge reaches onViewClicked, which removes the image of slot 1 from the list
    // and redraws the slots.
    view = Utils.findRequiredView(source, R.id.iv_delete1, "field 'mIvDelete1' and method 'onViewClicked'");
    target.mIvDelete1 = Utils.castView(view, R.id.iv_delete1, "field 'mIvDelete1'", ImageView.class);
    mIvDelete1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_2, "field 'mRl2' and method 'onViewClicked'");
    target.mRl2 = Utils.castView(view, R.id.rl_2, "field 'mRl2'", RelativeLayout.class);
    mRl2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_2, "field 'mIv2' and method 'onViewClicked'");
    target.mIv2 = Utils.castView(view, R.id.iv_2, "field 'mIv2'", ImageView.class);
    mIv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete2, "field 'mIvDelete2' and method 'onViewClicked'");
    target.mIvDelete2 = Utils.castView(view, R.id.iv_delete2, "field 'mIvDelete2'", ImageView.class);
    mIvDelete2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_3, "field 'mRl3' and method 'onViewClicked'");
    target.mRl3 = Utils.castView(view, R.id.rl_3, "field 'mRl3'", RelativeLayout.class);
    mRl3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_3, "field 'mIv3' and method 'onViewClicked'");
    target.mIv3 = Utils.castView(view, R.id.iv_3, "field 'mIv3'", ImageView.class);
    mIv3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete3, "field 'mIvDelete3' and method 'onViewClicked'");
    target.mIvDelete3 = Utils.castView(view, R.id.iv_delete3, "field 'mIvDelete3'", ImageView.class);
    mIvDelete3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Runs from AddRepairActivity.onDestroy through mUnbinder. It clears the activity's fields first
   * and the listeners after.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddRepairActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeft = null;
    target.mTvMiddle = null;
    target.mLlContainer = null;
    target.mEtCallback = null;
    target.mTvSend = null;
    target.mRlAddImage = null;
    target.mTvTextNum = null;
    target.mRl1 = null;
    target.mIv1 = null;
    target.mIvDelete1 = null;
    target.mRl2 = null;
    target.mIv2 = null;
    target.mIvDelete2 = null;
    target.mRl3 = null;
    target.mIv3 = null;
    target.mIvDelete3 = null;

    // Each listener is detached before its reference is dropped, because afterwards nothing here
    // could reach the view.
    mLeftView.setOnClickListener(null);
    mLeftView = null;
    mTvSendView.setOnClickListener(null);
    mTvSendView = null;
    mRlAddImageView.setOnClickListener(null);
    mRlAddImageView = null;
    mRl1View.setOnClickListener(null);
    mRl1View = null;
    mIv1View.setOnClickListener(null);
    mIv1View = null;
    mIvDelete1View.setOnClickListener(null);
    mIvDelete1View = null;
    mRl2View.setOnClickListener(null);
    mRl2View = null;
    mIv2View.setOnClickListener(null);
    mIv2View = null;
    mIvDelete2View.setOnClickListener(null);
    mIvDelete2View = null;
    mRl3View.setOnClickListener(null);
    mRl3View = null;
    mIv3View.setOnClickListener(null);
    mIv3View = null;
    mIvDelete3View.setOnClickListener(null);
    mIvDelete3View = null;
  }
}
