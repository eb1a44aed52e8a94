/*
 * Connects the views of the lock setup screen to the fields of a LockSetupActivity and sends taps
 * on the back area, the five selection rows and the confirm button to its single
 * onViewClicked(View) handler. The constructor looks up every view once, assigns each to the
 * activity and installs the click listeners, and unbind later reverses this. unbind may run only
 * once after construction, because a second call finds target already cleared and throws. The
 * clickable views are remembered here so that their listeners can be removed without a second
 * lookup.
 */
package com.eldatia.cloudintercom.ui.activity.smartlock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldatia.cloudintercom.R;

public class LockSetupActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value is how unbind detects that it
   * already ran.
   */
  private LockSetupActivity target;

  /**
   * Clickable views, kept only so unbind can detach their listeners; views bound without a
   * listener need no such copy.
   */
  private View leftView;
  private View rlAddressView;
  private View rlCommunityView;
  private View rlBuildingIdView;
  private View rlDepartIdView;
  private View rlRoomIdView;
  private View tvOkView;

  /**
   * Searches the whole activity window from its decor view, so the activity's content view must
   * already be set when this runs.
   */
  @UiThread
  public LockSetupActivity_ViewBinding(LockSetupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required view is found by id inside source. A missing id, or a view of another class,
   * stops binding with an exception whose message uses the quoted description to name the field.
   */
  @UiThread
  public LockSetupActivity_ViewBinding(final LockSetupActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.left, "field 'mLeft' and method 'onViewClicked'");
    target.mLeft = Utils.castView(view, R.id.left, "field 'mLeft'", RelativeLayout.class);
    leftView = view;
    // The debouncing listener ignores a tap that follows another before the next frame, so a
    // double tap does not run onViewClicked twice. Every clickable view here passes on the tapped
    // view, and the handler tells them apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvMiddle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'mTvMiddle'", TextView.class);
    target.mTvSnid = Utils.findRequiredViewAsType(source, R.id.tv_snid, "field 'mTvSnid'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_address, "field 'mRlAddress' and method 'onViewClicked'");
    target.mRlAddress = Utils.castView(view, R.id.rl_address, "field 'mRlAddress'", RelativeLayout.class);
    rlAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvCommunity = Utils.findRequiredViewAsType(source, R.id.tv_community, "field 'mTvCommunity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_community, "field 'mRlCommunity' and method 'onViewClicked'");
    target.mRlCommunity = Utils.castView(view, R.id.rl_community, "field 'mRlCommunity'", RelativeLayout.class);
    rlCommunityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvBuildingId = Utils.findRequiredViewAsType(source, R.id.tv_building_id, "field 'mTvBuildingId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_building_id, "field 'mRlBuildingId' and method 'onViewClicked'");
    target.mRlBuildingId = Utils.castView(view, R.id.rl_building_id, "field 'mRlBuildingId'", RelativeLayout.class);
    rlBuildingIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvDepartId = Utils.findRequiredViewAsType(source, R.id.tv_depart_id, "field 'mTvDepartId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_depart_id, "field 'mRlDepartId' and method 'onViewClicked'");
    target.mRlDepartId = Utils.castView(view, R.id.rl_depart_id, "field 'mRlDepartId'", RelativeLayout.class);
    rlDepartIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvRoomId = Utils.findRequiredViewAsType(source, R.id.tv_room_id, "field 'mTvRoomId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_room_id, "field 'mRlRoomId' and method 'onViewClicked'");
    target.mRlRoomId = Utils.castView(view, R.id.rl_room_id, "field 'mRlRoomId'", RelativeLayout.class);
    rlRoomIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The lock name field and its row get no listener, so they are assigned directly and take no
    // part in unbind's listener cleanup.
    target.mEtLockName = Utils.findRequiredViewAsType(source, R.id.et_lock_name, "field 'mEtLockName'", EditText.class);
    target.mRlLockName = Utils.findRequiredViewAsType(source, R.id.rl_lock_name, "field 'mRlLockName'", RelativeLayout.class);
    // The confirm button is bound last, and a tap on it reaches the same onViewClicked as the
    // rows.
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'mTvOk' and method 'onViewClicked'");
    target.mTvOk = Utils.castView(view, R.id.tv_ok, "field 'mTvOk'", TextView.class);
    tvOkView = view;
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
    // Copying target to a local and nulling the field first makes a repeated call fail at the
    // check below, before it touches cleared fields.
    LockSetupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views of the discarded layout.
    target.mLeft = null;
    target.mTvMiddle = null;
    target.mTvSnid = null;
    target.mTvAddress = null;
    target.mRlAddress = null;
    target.mTvCommunity = null;
    target.mRlCommunity = null;
    target.mTvBuildingId = null;
    target.mRlBuildingId = null;
    target.mTvDepartId = null;
    target.mRlDepartId = null;
    target.mTvRoomId = null;
    target.mRlRoomId = null;
    target.mEtLockName = null;
    target.mRlLockName = null;
    target.mTvOk = null;

    // Removing each listener breaks the link from the view back to the activity, which the
    // anonymous listener captured. Each remembered view is then released.
    leftView.setOnClickListener(null);
    leftView = null;
    rlAddressView.setOnClickListener(null);
    rlAddressView = null;
    rlCommunityView.setOnClickListener(null);
    rlCommunityView = null;
    rlBuildingIdView.setOnClickListener(null);
    rlBuildingIdView = null;
    rlDepartIdView.setOnClickListener(null);
    rlDepartIdView = null;
    rlRoomIdView.setOnClickListener(null);
    rlRoomIdView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
