/*
 * Wires the lock management screen's views into LockManageActivity fields and sends clicks on nine
 * of them to its single onViewClicked method. The constructor looks up each view by id in the
 * source hierarchy, casts it to the field's type and stores it on the target. Clickable views are
 * also kept in private fields here so that unbind can later detach their listeners. unbind must
 * run only once after binding, and it clears both the target's fields and those listeners.
 */
package com.eldatia.cloudintercom.ui.activity.smartlock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.eldatia.cloudintercom.R;

public class LockManageActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. The constructor sets it and unbind nulls it, which is how a second
   * unbind call is detected.
   */
  private LockManageActivity target;

  /**
   * This and the View fields below each keep one clickable view, so that unbind can remove the
   * listener that captures the target.
   */
  private View view2131296623;

  private View view2131296796;

  private View view2131296812;

  private View view2131296802;

  private View view2131296816;

  private View view2131296829;

  private View view2131296825;

  private View view2131297041;

  private View view2131296992;

  @UiThread
  public LockManageActivity_ViewBinding(LockManageActivity target) {
    // Binds against the activity's decor view, so every id below is searched across the whole
    // window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LockManageActivity_ViewBinding(final LockManageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the description string if the id is missing. A layout lacking
    // any of these ids therefore makes the constructor fail instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.left, "field 'mLeft' and method 'onViewClicked'");
    // castView checks the found view against the field's declared type, so a layout element of the
    // wrong class also throws here.
    target.mLeft = Utils.castView(view, R.id.left, "field 'mLeft'", RelativeLayout.class);
    view2131296623 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled. Its only action is to forward the clicked view to onViewClicked, which must tell
    // the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are looked up and cast in one step and are not kept in this
    // class.
    target.mTvMiddle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'mTvMiddle'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_address, "field 'mRlAddress' and method 'onViewClicked'");
    target.mRlAddress = Utils.castView(view, R.id.rl_address, "field 'mRlAddress'", RelativeLayout.class);
    view2131296796 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvCommunity = Utils.findRequiredViewAsType(source, R.id.tv_community, "field 'mTvCommunity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_community, "field 'mRlCommunity' and method 'onViewClicked'");
    target.mRlCommunity = Utils.castView(view, R.id.rl_community, "field 'mRlCommunity'", RelativeLayout.class);
    view2131296812 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvBuildingId = Utils.findRequiredViewAsType(source, R.id.tv_building_id, "field 'mTvBuildingId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_building_id, "field 'mRlBuildingId' and method 'onViewClicked'");
    target.mRlBuildingId = Utils.castView(view, R.id.rl_building_id, "field 'mRlBuildingId'", RelativeLayout.class);
    view2131296802 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvDepartId = Utils.findRequiredViewAsType(source, R.id.tv_depart_id, "field 'mTvDepartId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_depart_id, "field 'mRlDepartId' and method 'onViewClicked'");
    target.mRlDepartId = Utils.castView(view, R.id.rl_depart_id, "field 'mRlDepartId'", RelativeLayout.class);
    view2131296816 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvRoomId = Utils.findRequiredViewAsType(source, R.id.tv_room_id, "field 'mTvRoomId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_room_id, "field 'mRlRoomId' and method 'onViewClicked'");
    target.mRlRoomId = Utils.castView(view, R.id.rl_room_id, "field 'mRlRoomId'", RelativeLayout.class);
    view2131296829 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtLockName = Utils.findRequiredViewAsType(source, R.id.et_lock_name, "field 'mEtLockName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_lock_name, "field 'mRlLockName' and method 'onViewClicked'");
    target.mRlLockName = Utils.castView(view, R.id.rl_lock_name, "field 'mRlLockName'", RelativeLayout.class);
    view2131296825 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvSnid = Utils.findRequiredViewAsType(source, R.id.tv_snid, "field 'mTvSnid'", TextView.class);
    // The serial and battery rows are bound for display only and get no listener, unlike the
    // address, community, building, department, room and lock-name rows.
    target.mRlSnid = Utils.findRequiredViewAsType(source, R.id.rl_snid, "field 'mRlSnid'", RelativeLayout.class);
    target.mIvBatteryStatus = Utils.findRequiredViewAsType(source, R.id.iv_battery_status, "field 'mIvBatteryStatus'", ImageView.class);
    target.mTvBatteryStatus = Utils.findRequiredViewAsType(source, R.id.tv_battery_status, "field 'mTvBatteryStatus'", TextView.class);
    target.mRlBatteryStatus = Utils.findRequiredViewAsType(source, R.id.rl_battery_status, "field 'mRlBatteryStatus'", RelativeLayout.class);
    target.mMultiStateView = Utils.findRequiredViewAsType(source, R.id.multi_state_view, "field 'mMultiStateView'", MultiStateView.class);
    // The modify-and-save and delete buttons share the same onViewClicked entry point as the rows
    // above.
    view = Utils.findRequiredView(source, R.id.tv_modify_and_save, "field 'mTvModifyAndSave' and method 'onViewClicked'");
    target.mTvModifyAndSave = Utils.castView(view, R.id.tv_modify_and_save, "field 'mTvModifyAndSave'", TextView.class);
    view2131297041 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete_lock, "field 'mTvDeleteLock' and method 'onViewClicked'");
    target.mTvDeleteLock = Utils.castView(view, R.id.tv_delete_lock, "field 'mTvDeleteLock'", TextView.class);
    view2131296992 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases the bindings. Removing the listeners matters because each anonymous listener holds
   * the final target and would otherwise keep the activity reachable through its views.
   */
  @Override
  @CallSuper
  public void unbind() {
    LockManageActivity target = this.target;
    // A second call throws because target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any activity code that touches these fields gets null, so such code must not run
    // after unbind.
    target.mLeft = null;
    target.mTvMiddle = null;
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
    target.mTvSnid = null;
    target.mRlSnid = null;
    target.mIvBatteryStatus = null;
    target.mTvBatteryStatus = null;
    target.mRlBatteryStatus = null;
    target.mMultiStateView = null;
    target.mTvModifyAndSave = null;
    target.mTvDeleteLock = null;

    // Only the nine views that received listeners are detached here; display-only views need
    // nothing.
    view2131296623.setOnClickListener(null);
    view2131296623 = null;
    view2131296796.setOnClickListener(null);
    view2131296796 = null;
    view2131296812.setOnClickListener(null);
    view2131296812 = null;
    view2131296802.setOnClickListener(null);
    view2131296802 = null;
    view2131296816.setOnClickListener(null);
    view2131296816 = null;
    view2131296829.setOnClickListener(null);
    view2131296829 = null;
    view2131296825.setOnClickListener(null);
    view2131296825 = null;
    view2131297041.setOnClickListener(null);
    view2131297041 = null;
    view2131296992.setOnClickListener(null);
    view2131296992 = null;
  }
}
