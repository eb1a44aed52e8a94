/*
 * Connects FaceDetectionActivity's bound fields to the views of its layout and forwards clicks on
 * left, tv_open_face and rl_face_help to onViewClicked. The constructor runs when ButterKnife.bind
 * is called and searches the given root view. unbind undoes every field and listener and may run
 * only once.
 */
package com.eldatia.cloudintercom.ui.activity.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.eldatia.cloudintercom.R;

public class FaceDetectionActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value marks the binding as already released.
   */
  private FaceDetectionActivity target;

  private View viewLeft;

  private View viewTvOpenFace;

  private View viewRlFaceHelp;

  @UiThread
  public FaceDetectionActivity_ViewBinding(FaceDetectionActivity target) {
    // When only the activity is given, the search starts from its window's decor view, which holds
    // the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FaceDetectionActivity_ViewBinding(final FaceDetectionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming the field and method, when the id is
    // missing, and castView throws when the view has another type. A layout change therefore fails
    // at bind time.
    view = Utils.findRequiredView(source, R.id.left, "field 'mLeft' and method 'onViewClicked'");
    target.mLeft = Utils.castView(view, R.id.left, "field 'mLeft'", RelativeLayout.class);
    viewLeft = view;
    // DebouncingOnClickListener drops further clicks until the main thread runs its reset, so a
    // fast double tap calls onViewClicked once. The tapped view is passed on so the handler can
    // switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMultiStateView = Utils.findRequiredViewAsType(source, R.id.multi_state_view, "field 'mMultiStateView'", MultiStateView.class);
    target.mTvMiddle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'mTvMiddle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_open_face, "field 'mTvOpenFace' and method 'onViewClicked'");
    target.mTvOpenFace = Utils.castView(view, R.id.tv_open_face, "field 'mTvOpenFace'", TextView.class);
    viewTvOpenFace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlClose = Utils.findRequiredViewAsType(source, R.id.ll_close, "field 'mLlClose'", LinearLayout.class);
    target.mTbOpenFace = Utils.findRequiredViewAsType(source, R.id.tb_open_face, "field 'mTbOpenFace'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.rl_face_help, "field 'mRlFaceHelp' and method 'onViewClicked'");
    target.mRlFaceHelp = Utils.castView(view, R.id.rl_face_help, "field 'mRlFaceHelp'", RelativeLayout.class);
    viewRlFaceHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlOpen = Utils.findRequiredViewAsType(source, R.id.ll_open, "field 'mLlOpen'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaceDetectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeft = null;
    target.mMultiStateView = null;
    target.mTvMiddle = null;
    target.mTvOpenFace = null;
    target.mLlClose = null;
    target.mTbOpenFace = null;
    target.mRlFaceHelp = null;
    target.mLlOpen = null;

    // The clickable views are kept in their own fields so their listeners, which hold target, can
    // be removed here.
    viewLeft.setOnClickListener(null);
    viewLeft = null;
    viewTvOpenFace.setOnClickListener(null);
    viewTvOpenFace = null;
    viewRlFaceHelp.setOnClickListener(null);
    viewRlFaceHelp = null;
  }
}
