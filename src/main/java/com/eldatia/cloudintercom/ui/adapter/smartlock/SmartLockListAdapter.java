/*
 * Binds the rows of a smart-lock list. Type-0 rows hold a SmartLockEntityFirst, which adds the
 * user's nickname, the gateway name and a gateway chooser; type-1 rows hold a SmartLockEntity with
 * one lock each. convert first resets the shared icons and tv_is_online to defaults. It then sets
 * the user-type text and colour from the entity's type, its effectiveType and its end time
 * compared with the current clock. Last, it scans the global App.deviceInfos list on the calling
 * thread for the first device whose UId equals the entity's uid, and that device's status decides
 * tv_is_online and the icons. Views are recycled, so each branch sets every view it changes.
 */
package com.eldatia.cloudintercom.ui.adapter.smartlock;

import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.eltezo.zllctl.DeviceInfo;
import com.eldatia.cloudintercom.R;
import com.eldatia.cloudintercom.application.App;
import com.eldatia.cloudintercom.common.entity.http.SmartLockEntity;
import com.eldatia.cloudintercom.common.entity.http.SmartLockEntityFirst;
import com.eldatia.cloudintercomlibrary.util.DateUtil;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.Date;
import java.util.List;

/**
 * Layout choice and the casts in convert both rest on getItemType, so a type-0 item must be a
 * SmartLockEntityFirst and a type-1 item a SmartLockEntity, or the cast fails.
 */
public class SmartLockListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public SmartLockListAdapter(List<MultiItemEntity> data) {
        super(data);
        // Only case 0 touches ll_chose_gateway, tv_user_name and tv_gateway_name, so those ids are
        // needed only in this first layout; both layouts need the ids that convert sets before the
        // switch.
        addItemType(0, R.layout.item_list_smart_lock_first);
        addItemType(1, R.layout.item_list_smart_lock);
    }

    @Override
    protected void convert(final BaseViewHolder helper, MultiItemEntity item) {
        // This context is used only to resolve colour resources, so this view must exist in both
        // layouts.
        Context context = helper.getView(R.id.ll_gateway_manage).getContext();
        // These ids are registered as child-click targets so a tap on any of them reaches the
        // adapter's item-child click listener; the caller tells the views apart by id.
        helper.addOnClickListener(R.id.ll_gateway_manage);
        helper.addOnClickListener(R.id.ll_lock_manage);
        helper.addOnClickListener(R.id.ll_app_manage);
        helper.addOnClickListener(R.id.ll_lock_record);
        helper.addOnClickListener(R.id.ll_open_lock);
        // These defaults undo whatever a recycled row showed before. They stay in place when no
        // device in App.deviceInfos has a matching UId, because the lookup consumer below then
        // never runs.
        helper.setVisible(R.id.tv_is_online, true);
        helper.setImageResource(R.id.iv_gateway_manage, R.drawable.lock_icon_gateway_3x);
        helper.setImageResource(R.id.iv_lock_record, R.drawable.lock_icon_record_3x);
        helper.setImageResource(R.id.iv_open_lock, R.drawable.lock_icon_key_off_3x);
        helper.setImageResource(R.id.iv_lock_manage, R.drawable.lock_icon_lock_3x);

        // Only types 0 and 1 are handled; any other type keeps just the defaults set above.
        switch (item.getItemType()) {

            case 0:
                // The chooser click is registered on every type-0 row, even when the chooser is
                // hidden below.
                helper.addOnClickListener(R.id.ll_chose_gateway);
                final SmartLockEntityFirst item0 = (SmartLockEntityFirst) item;
                // Visibility is set in both directions because a recycled row may still show the
                // chooser from an earlier item.
                if (item0.hasMultiGateways) {
                    helper.setVisible(R.id.ll_chose_gateway, true);
                } else {
                    helper.setVisible(R.id.ll_chose_gateway, false);
                }
                // Reads the nickname from the default SPUtils SharedPreferences store, falling
                // back to the fixed greeting when the key is absent.
                helper.setText(R.id.tv_user_name, SPUtils.getInstance().getString("user_nick_name", "尊敬的用户"));
                helper.setText(R.id.tv_lock_name, item0.lockName);
                helper.setText(R.id.tv_gateway_name, "网关：" + item0.name);
                //用户类型 0：管理员
                if (item0.type != 0) {
                    // Non-admin rows hide app management; the admin branch turns it back on, so a
                    // recycled row never keeps the wrong state.
                    helper.setVisible(R.id.ll_app_manage, false);
                    //权限有效类型 0:永久
                    if (item0.effectiveType == 0) {
                        // A permanent grant shows the fixed "permanent" text in the normal colour
                        // and never looks at the start and end times.
                        helper.setText(R.id.tv_user_type, "永久");
                        helper.setTextColor(R.id.tv_user_type, context.getResources().getColor(R.color.black_text));
                        // Takes the first device whose UId equals the parsed uid; take(1) stops
                        // the scan there, so a duplicate UId later in the list is ignored. An
                        // empty list or no match leaves the defaults untouched.
                        Observable.fromIterable(App.deviceInfos)
                                .filter(new Predicate<DeviceInfo>() {
                                    @Override
                                    public boolean test(DeviceInfo deviceInfo) throws Exception {
                                        // uid is a String and is parsed again for each device
                                        // tested, so it must hold a decimal int for the comparison
                                        // to run.
                                        return deviceInfo.getUId() == Integer.parseInt(item0.uid);
                                    }
                                })
                                .take(1L)
                                .subscribe(new Consumer<DeviceInfo>() {
                                    @Override
                                    public void accept(DeviceInfo deviceInfo) throws Exception {
                                        //判断设备是否在线
                                        if ((deviceInfo.getDeviceStatus() & 0xFF) <= 0) {
                                            // The status is masked to its low 8 bits, giving 0 to
                                            // 255, so "<= 0" holds only when that byte is 0. For
                                            // example, 0x100 masks to 0 and takes this branch,
                                            // while -1 masks to 255 and takes the other.
                                            helper.setVisible(R.id.tv_is_online, true);
                                            helper.setImageResource(R.id.iv_gateway_manage, R.drawable.lock_icon_gateway_3x);
                                            helper.setImageResource(R.id.iv_lock_record, R.drawable.lock_icon_record_3x);
                                            helper.setImageResource(R.id.iv_open_lock, R.drawable.lock_icon_key_off_3x);
                                            helper.setImageResource(R.id.iv_lock_manage, R.drawable.lock_icon_lock_3x);
                                        } else {
                                            // A non-zero status byte hides tv_is_online and
                                            // switches only the open-lock icon to the active key;
                                            // the other three icons match the defaults.
                                            helper.setVisible(R.id.tv_is_online, false);
                                            helper.setImageResource(R.id.iv_gateway_manage, R.drawable.lock_icon_gateway_3x);
                                            helper.setImageResource(R.id.iv_lock_record, R.drawable.lock_icon_record_3x);
                                            helper.setImageResource(R.id.iv_open_lock, R.drawable.lock_icon_key_3x);
                                            helper.setImageResource(R.id.iv_lock_manage, R.drawable.lock_icon_lock_3x);
                                        }
                                    }
                                });
                    } else {
                        // A timed grant: both bounds are epoch milliseconds, formatted to minute
                        // precision for the range text set after the branch.
                        long currentTime = System.currentTimeMillis();
                        String effectiveStartTime = DateUtil.date2Str(new Date(item0.effectiveStartTime), "yyyy-MM-dd HH:mm");
                        String effectiveEndTime = DateUtil.date2Str(new Date(item0.effectiveEndTime), "yyyy-MM-dd HH:mm");
                        // The comparison is strictly less, so an end time equal to the current
                        // time still counts as valid. For example, an end of 1000 with a current
                        // time of 2000 is expired.
                        if (item0.effectiveEndTime < currentTime) {
                            // An expired grant turns the user-type text red and swaps in the
                            // unclickable or "off" icons for all four actions.
                            helper.setTextColor(R.id.tv_user_type, context.getResources().getColor(R.color.red));
                            helper.setImageResource(R.id.iv_gateway_manage, R.drawable.lock_icon_gateway_unclick_3x);
                            helper.setImageResource(R.id.iv_lock_manage, R.drawable.lock_icon_lock_unclick_3x);
                            helper.setImageResource(R.id.iv_lock_record, R.drawable.lock_icon_record_off_3x);
                            helper.setImageResource(R.id.iv_open_lock, R.drawable.lock_icon_key_off_3x);

                            // For an expired grant the device lookup only toggles tv_is_online and
                            // never touches the icons, so the dimmed icons set above stay whatever
                            // the device status is.
                            Observable.fromIterable(App.deviceInfos)
                                    .filter(new Predicate<DeviceInfo>() {
                                        @Override
                                        public boolean test(DeviceInfo deviceInfo) throws Exception {
                                            return deviceInfo.getUId() == Integer.parseInt(item0.uid);
                                        }
                                    })
                                    .take(1L)
                                    .subscribe(new Consumer<DeviceInfo>() {
                                        @Override
                                        public void accept(DeviceInfo deviceInfo) throws Exception {
                                            // Same low-byte test as the other lookups: only a
                                            // masked status of 0 shows tv_is_online.
                                            if ((deviceInfo.getDeviceStatus() & 0xFF) <= 0) {
                                                helper.setVisible(R.id.tv_is_online, true);
                                            } else {
                                                helper.setVisible(R.id.tv_is_online, false);
                                            }
                                        }
                                    });
                        } else {
                            // A still-valid timed grant resets the text colour to black, since a
                            // recycled row may have turned it red; the icons then follow the
                            // device status exactly as in the permanent case.
                            helper.setTextColor(R.id.tv_user_type, context.getResources().getColor(R.color.black_text));
                            //判断设备是否在线
                            Observable.fromIterable(App.deviceInfos)
                                    .filter(new Predicate<DeviceInfo>() {
                                        @Override
                                        public boolean test(DeviceInfo deviceInfo) throws Exception {
                                            return deviceInfo.getUId() == Integer.parseInt(item0.uid);
                                        }
                                    })
                                    .take(1L)
                                    .subscribe(new Consumer<DeviceInfo>() {
                                        @Override
                                        public void accept(DeviceInfo deviceInfo) throws Exception {
                                            //判断设备是否在线
                                            if ((deviceInfo.getDeviceStatus() & 0xFF) <= 0) {
                                                helper.setVisible(R.id.tv_is_online, true);
                                                helper.setImageResource(R.id.iv_gateway_manage, R.drawable.lock_icon_gateway_3x);
                                                helper.setImageResource(R.id.iv_lock_record, R.drawable.lock_icon_record_3x);
                                                helper.setImageResource(R.id.iv_open_lock, R.drawable.lock_icon_key_off_3x);
                                                helper.setImageResource(R.id.iv_lock_manage, R.drawable.lock_icon_lock_3x);
                                            } else {
                                                helper.setVisible(R.id.tv_is_online, false);
                                                helper.setImageResource(R.id.iv_gateway_manage, R.drawable.lock_icon_gateway_3x);
                                                helper.setImageResource(R.id.iv_lock_record, R.drawable.lock_icon_record_3x);
                                                helper.setImageResource(R.id.iv_open_lock, R.drawable.lock_icon_key_3x);
                                                helper.setImageResource(R.id.iv_lock_manage, R.drawable.lock_icon_lock_3x);
                                            }
                                        }
                                    });
                        }
                        // Set after both timed branches, so the range "start 至 end" shows for both
                        // expired and valid grants and replaces any "permanent" or admin text left
                        // from a recycled row.
                        helper.setText(R.id.tv_user_type, effectiveStartTime + " 至 " + effectiveEndTime);
                    }

                } else {
                    // Admin (type 0) rows show app management and the admin label. The validity
                    // period is never checked, so admins are never shown as expired.
                    helper.setVisible(R.id.ll_app_manage, true);
                    helper.setTextColor(R.id.tv_user_type, context.getResources().getColor(R.color.black_text));
                    helper.setText(R.id.tv_user_type, "管理员");
                    //判断设备是否在线
                    Observable.fromIterable(App.deviceInfos)
                            .filter(new Predicate<DeviceInfo>() {
                                @Override
                                public boolean test(DeviceInfo deviceInfo) throws Exception {
                                    return deviceInfo.getUId() == Integer.parseInt(item0.uid);
                                }
                            })
                            .take(1L)
                            .subscribe(new Consumer<DeviceInfo>() {
                                @Override
                                public void accept(DeviceInfo deviceInfo) throws Exception {
                                    //判断设备是否在线
                                    if ((deviceInfo.getDeviceStatus() & 0xFF) <= 0) {
                                        // Admin rows get the same status-driven icon set as valid
                                        // non-admin rows: a status byte of 0 gives the "off" key,
                                        // anything else the active key.
                                        helper.setVisible(R.id.tv_is_online, true);
                                        helper.setImageResource(R.id.iv_gateway_manage, R.drawable.lock_icon_gateway_3x);
                                        helper.setImageResource(R.id.iv_lock_record, R.drawable.lock_icon_record_3x);
                                        helper.setImageResource(R.id.iv_open_lock, R.drawable.lock_icon_key_off_3x);
                                        helper.setImageResource(R.id.iv_lock_manage, R.drawable.lock_icon_lock_3x);
                                    } else {
                                        helper.setVisible(R.id.tv_is_online, false);
                                        helper.setImageResource(R.id.iv_gateway_manage, R.drawable.lock_icon_gateway_3x);
                                        helper.setImageResource(R.id.iv_lock_record, R.drawable.lock_icon_record_3x);
                                        helper.setImageResource(R.id.iv_open_lock, R.drawable.lock_icon_key_3x);
                                        helper.setImageResource(R.id.iv_lock_manage, R.drawable.lock_icon_lock_3x);
                                    }
                                }
                            });

                }

                break;
            // The type-1 branch repeats the type-0 rules for access type, expiry and device
            // status, but without the nickname, gateway name and gateway chooser.
            case 1:
                final SmartLockEntity item1 = (SmartLockEntity) item;
                //设置门锁名称
                helper.setText(R.id.tv_lock_name, item1.lockName);
                //用户类型 0：管理员
                if (item1.type != 0) {
                    // As in the first-row branch, app management is hidden for non-admins and
                    // shown again for admins so recycled rows stay correct.
                    helper.setVisible(R.id.ll_app_manage, false);
                    //权限有效类型 0:永久
                    if (item1.effectiveType == 0) {
                        helper.setText(R.id.tv_user_type, "永久");
                        helper.setTextColor(R.id.tv_user_type, context.getResources().getColor(R.color.black_text));
                        //判断设备是否在线
                        Observable.fromIterable(App.deviceInfos)
                                .filter(new Predicate<DeviceInfo>() {
                                    @Override
                                    public boolean test(DeviceInfo deviceInfo) throws Exception {
                                        return deviceInfo.getUId() == Integer.parseInt(item1.uid);
                                    }
                                })
                                .take(1L)
                                .subscribe(new Consumer<DeviceInfo>() {
                                    @Override
                                    public void accept(DeviceInfo deviceInfo) throws Exception {
                                        //判断设备是否在线
                                        if ((deviceInfo.getDeviceStatus() & 0xFF) <= 0) {
                                            helper.setVisible(R.id.tv_is_online, true);
                                            helper.setImageResource(R.id.iv_gateway_manage, R.drawable.lock_icon_gateway_3x);
                                            helper.setImageResource(R.id.iv_lock_record, R.drawable.lock_icon_record_3x);
                                            helper.setImageResource(R.id.iv_open_lock, R.drawable.lock_icon_key_off_3x);
                                            helper.setImageResource(R.id.iv_lock_manage, R.drawable.lock_icon_lock_3x);
                                        } else {
                                            helper.setVisible(R.id.tv_is_online, false);
                                            helper.setImageResource(R.id.iv_gateway_manage, R.drawable.lock_icon_gateway_3x);
                                            helper.setImageResource(R.id.iv_lock_record, R.drawable.lock_icon_record_3x);
                                            helper.setImageResource(R.id.iv_open_lock, R.drawable.lock_icon_key_3x);
                                            helper.setImageResource(R.id.iv_lock_manage, R.drawable.lock_icon_lock_3x);
                                        }
                                    }
                                });
                    } else {
                        // Times are epoch milliseconds here, unlike open records, which store
                        // seconds.
                        long currentTime = System.currentTimeMillis();
                        String effectiveStartTime = DateUtil.date2Str(new Date(item1.effectiveStartTime), "yyyy-MM-dd HH:mm");
                        String effectiveEndTime = DateUtil.date2Str(new Date(item1.effectiveEndTime), "yyyy-MM-dd HH:mm");
                        // The same strict comparison as the first-row branch: the grant expires
                        // only once its end time is earlier than the current time.
                        if (item1.effectiveEndTime < currentTime) {
                            helper.setTextColor(R.id.tv_user_type, context.getResources().getColor(R.color.red));
                            helper.setImageResource(R.id.iv_gateway_manage, R.drawable.lock_icon_gateway_unclick_3x);
                            helper.setImageResource(R.id.iv_lock_manage, R.drawable.lock_icon_lock_unclick_3x);
                            helper.setImageResource(R.id.iv_lock_record, R.drawable.lock_icon_record_off_3x);
                            helper.setImageResource(R.id.iv_open_lock, R.drawable.lock_icon_key_off_3x);
                            //判断设备是否在线
                            Observable.fromIterable(App.deviceInfos)
                                    .filter(new Predicate<DeviceInfo>() {
                                        // The uid is parsed inside the filter, so a uid that is
                                        // not a number fails here, during the lookup, rather than
                                        // when the row is bound.
                                        @Override
                                        public boolean test(DeviceInfo deviceInfo) throws Exception {
                                            return deviceInfo.getUId() == Integer.parseInt(item1.uid);
                                        }
                                    })
                                    .take(1L)
                                    .subscribe(new Consumer<DeviceInfo>() {
                                        @Override
                                        public void accept(DeviceInfo deviceInfo) throws Exception {
                                            if ((deviceInfo.getDeviceStatus() & 0xFF) <= 0) {
                                                helper.setVisible(R.id.tv_is_online, true);
                                            } else {
                                                helper.setVisible(R.id.tv_is_online, false);
                                            }
                                        }
                                    });
                        } else {
                            helper.setTextColor(R.id.tv_user_type, context.getResources().getColor(R.color.black_text));
                            //判断设备是否在线
                            Observable.fromIterable(App.deviceInfos)
                                    .filter(new Predicate<DeviceInfo>() {
                                        @Override
                                        public boolean test(DeviceInfo deviceInfo) throws Exception {
                                            return deviceInfo.getUId() == Integer.parseInt(item1.uid);
                                        }
                                    })
                                    .take(1L)
                                    .subscribe(new Consumer<DeviceInfo>() {
                                        @Override
                                        public void accept(DeviceInfo deviceInfo) throws Exception {
                                            //判断设备是否在线
                                            if ((deviceInfo.getDeviceStatus() & 0xFF) <= 0) {
                                                helper.setVisible(R.id.tv_is_online, true);
                                                helper.setImageResource(R.id.iv_gateway_manage, R.drawable.lock_icon_gateway_3x);
                                                helper.setImageResource(R.id.iv_lock_record, R.drawable.lock_icon_record_3x);
                                                helper.setImageResource(R.id.iv_open_lock, R.drawable.lock_icon_key_off_3x);
                                                helper.setImageResource(R.id.iv_lock_manage, R.drawable.lock_icon_lock_3x);
                                            } else {
                                                helper.setVisible(R.id.tv_is_online, false);
                                                helper.setImageResource(R.id.iv_gateway_manage, R.drawable.lock_icon_gateway_3x);
                                                helper.setImageResource(R.id.iv_lock_record, R.drawable.lock_icon_record_3x);
                                                helper.setImageResource(R.id.iv_open_lock, R.drawable.lock_icon_key_3x);
                                                helper.setImageResource(R.id.iv_lock_manage, R.drawable.lock_icon_lock_3x);
                                            }
                                        }
                                    });
                        }
                        // Placed after the expired and valid branches so both show the formatted
                        // range; the colour chosen above tells them apart.
                        helper.setText(R.id.tv_user_type, effectiveStartTime + " 至 " + effectiveEndTime);
                    }

                } else {
                    // The admin path again resets the text colour and restores the app-management
                    // entry that a non-admin item may have hidden on this recycled row.
                    helper.setVisible(R.id.ll_app_manage, true);
                    helper.setTextColor(R.id.tv_user_type, context.getResources().getColor(R.color.black_text));
                    helper.setText(R.id.tv_user_type, "管理员");
                    //判断设备是否在线
                    Observable.fromIterable(App.deviceInfos)
                            .filter(new Predicate<DeviceInfo>() {
                                @Override
                                public boolean test(DeviceInfo deviceInfo) throws Exception {
                                    return deviceInfo.getUId() == Integer.parseInt(item1.uid);
                                }
                            })
                            .take(1L)
                            .subscribe(new Consumer<DeviceInfo>() {
                                @Override
                                public void accept(DeviceInfo deviceInfo) throws Exception {
                                    //判断设备是否在线
                                    if ((deviceInfo.getDeviceStatus() & 0xFF) <= 0) {
                                        helper.setVisible(R.id.tv_is_online, true);
                                        helper.setImageResource(R.id.iv_gateway_manage, R.drawable.lock_icon_gateway_3x);
                                        helper.setImageResource(R.id.iv_lock_record, R.drawable.lock_icon_record_3x);
                                        helper.setImageResource(R.id.iv_open_lock, R.drawable.lock_icon_key_off_3x);
                                        helper.setImageResource(R.id.iv_lock_manage, R.drawable.lock_icon_lock_3x);
                                    } else {
                                        helper.setVisible(R.id.tv_is_online, false);
                                        helper.setImageResource(R.id.iv_gateway_manage, R.drawable.lock_icon_gateway_3x);
                                        helper.setImageResource(R.id.iv_lock_record, R.drawable.lock_icon_record_3x);
                                        helper.setImageResource(R.id.iv_open_lock, R.drawable.lock_icon_key_3x);
                                        helper.setImageResource(R.id.iv_lock_manage, R.drawable.lock_icon_lock_3x);
                                    }
                                }
                            });
                }
                // No default case: a row of any other type keeps only the reset icons and click
                // registrations set at the top of convert.
                break;
        }


    }
}
