/*
 * Connects FeedBackActivity to its layout and routes every clickable view to onViewClicked(View).
 * The constructor binds, in order, left and tv_middle, then three groups of iv_N, iv_deleteN and
 * rl_N, then ll_container, rl_add_image, et_callback, tv_text_num and tv_send. Twelve of these
 * views get a debounced click listener and a private reference kept for unbind. unbind nulls the
 * sixteen activity fields, then detaches and forgets the twelve listeners, and it throws if called
 * a second time.
 */
package com.eldatia.cloudintercom.ui.activity.mine;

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

/**
 * Binds the layout views to FeedBackActivity's fields and sends clicks to onViewClicked, and
 * clears them again on unbind.
 */
public class FeedBackActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first in unbind, which is how a repeated unbind is detected.
   */
  private FeedBackActivity target;

  /**
   * Each viewX field mirrors one clickable view, so unbind can still remove its listener after the
   * activity's fields are cleared.
   */
  private View viewLeft;

  private View viewIv1;

  private View viewIvDelete1;

  private View viewRl1;

  private View viewIv2;

  private View viewIvDelete2;

  private View viewRl2;

  private View viewIv3;

  private View viewIvDelete3;

  private View viewRl3;

  private View viewRlAddImage;

  private View viewTvSend;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    // The decor view is the lookup root, so setContentView must come first or every required
    // lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming this description when left is missing, and
    // castView then checks that it is a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.left, "field 'mLeft' and method 'onViewClicked'");
    target.mLeft = Utils.castView(view, R.id.left, "field 'mLeft'", RelativeLayout.class);
    viewLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvMiddle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'mTvMiddle'", TextView.class);
    // Groups 1, 2 and 3 repeat the same pattern: an ImageView iv_N, an ImageView iv_deleteN and a
    // RelativeLayout rl_N. All nine are clickable and all go to onViewClicked, which must use the
    // view id to tell them apart.
    view = Utils.findRequiredView(source, R.id.iv_1, "field 'mIv1' and method 'onViewClicked'");
    target.mIv1 = Utils.castView(view, R.id.iv_1, "field 'mIv1'", ImageView.class);
    viewIv1 = view;
    // The debouncing listener drops a click that follows too closely on another, so a fast double
    // tap on iv_1 reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete1, "field 'mIvDelete1' and method 'onViewClicked'");
    target.mIvDelete1 = Utils.castView(view, R.id.iv_delete1, "field 'mIvDelete1'", ImageView.class);
    viewIvDelete1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_1, "field 'mRl1' and method 'onViewClicked'");
    target.mRl1 = Utils.castView(view, R.id.rl_1, "field 'mRl1'", RelativeLayout.class);
    viewRl1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_2, "field 'mIv2' and method 'onViewClicked'");
    target.mIv2 = Utils.castView(view, R.id.iv_2, "field 'mIv2'", ImageView.class);
    viewIv2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete2, "field 'mIvDelete2' and method 'onViewClicked'");
    target.mIvDelete2 = Utils.castView(view, R.id.iv_delete2, "field 'mIvDelete2'", ImageView.class);
    viewIvDelete2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_2, "field 'mRl2' and method 'onViewClicked'");
    target.mRl2 = Utils.castView(view, R.id.rl_2, "field 'mRl2'", RelativeLayout.class);
    viewRl2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_3, "field 'mIv3' and method 'onViewClicked'");
    target.mIv3 = Utils.castView(view, R.id.iv_3, "field 'mIv3'", ImageView.class);
    viewIv3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete3, "field 'mIvDelete3' and method 'onViewClicked'");
    target.mIvDelete3 = Utils.castView(view, R.id.iv_delete3, "field 'mIvDelete3'", ImageView.class);
    viewIvDelete3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_3 closes the third group. Like the others, it is both a field and a click source, so it
    // appears in both halves of unbind.
    view = Utils.findRequiredView(source, R.id.rl_3, "field 'mRl3' and method 'onViewClicked'");
    target.mRl3 = Utils.castView(view, R.id.rl_3, "field 'mRl3'", RelativeLayout.class);
    viewRl3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_container has no click handler and is bound by typed lookup only.
    target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mLlContainer'", LinearLayout.class);
    // rl_add_image is both stored and clickable, following the same find, cast, store and listen
    // order as the groups above.
    view = Utils.findRequiredView(source, R.id.rl_add_image, "field 'mRlAddImage' and method 'onViewClicked'");
    target.mRlAddImage = Utils.castView(view, R.id.rl_add_image, "field 'mRlAddImage'", RelativeLayout.class);
    viewRlAddImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // et_callback and tv_text_num are field-only bindings with no listener.
    target.mEtCallback = Utils.findRequiredViewAsType(source, R.id.et_callback, "field 'mEtCallback'", EditText.class);
    target.mTvTextNum = Utils.findRequiredViewAsType(source, R.id.tv_text_num, "field 'mTvTextNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'mTvSend' and method 'onViewClicked'");
    // tv_send must be a Button in the layout despite its id prefix; castView throws if the view is
    // another type.
    target.mTvSend = Utils.castView(view, R.id.tv_send, "field 'mTvSend'", Button.class);
    viewTvSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local lets this.target be nulled before the fields are cleared through the
    // copy.
    FeedBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeft = null;
    target.mTvMiddle = null;
    target.mIv1 = null;
    target.mIvDelete1 = null;
    target.mRl1 = null;
    target.mIv2 = null;
    target.mIvDelete2 = null;
    target.mRl2 = null;
    target.mIv3 = null;
    target.mIvDelete3 = null;
    target.mRl3 = null;
    target.mLlContainer = null;
    target.mRlAddImage = null;
    target.mEtCallback = null;
    target.mTvTextNum = null;
    target.mTvSend = null;

    // Detaching the listeners removes the anonymous classes that capture the activity, so none of
    // these views keeps it reachable.
    viewLeft.setOnClickListener(null);
    viewLeft = null;
    viewIv1.setOnClickListener(null);
    viewIv1 = null;
    viewIvDelete1.setOnClickListener(null);
    viewIvDelete1 = null;
    viewRl1.setOnClickListener(null);
    viewRl1 = null;
    viewIv2.setOnClickListener(null);
    viewIv2 = null;
    viewIvDelete2.setOnClickListener(null);
    viewIvDelete2 = null;
    viewRl2.setOnClickListener(null);
    viewRl2 = null;
    viewIv3.setOnClickListener(null);
    viewIv3 = null;
    viewIvDelete3.setOnClickListener(null);
    viewIvDelete3 = null;
    viewRl3.setOnClickListener(null);
    viewRl3 = null;
    viewRlAddImage.setOnClickListener(null);
    viewRlAddImage = null;
    viewTvSend.setOnClickListener(null);
    viewTvSend = null;
  }
}
