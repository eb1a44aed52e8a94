/*
 * Pages through the user's rooms, one page per room, or shows a single empty page when there are
 * none. instantiateItem inflates a page and fills in the room address, user type and validity
 * dates. It also wires a member-management link that opens ManageMemberActivity through ARouter
 * with the room attached. The page view itself serves as the key, which destroyItem and
 * isViewFromObject rely on. The TextView fields are overwritten on every instantiation.
 */
package com.eldatia.cloudintercom.ui.adapter.mine;

import android.app.Activity;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.eldatia.cloudintercom.R;
import com.eldatia.cloudintercom.common.entity.http.RoomInfoEntity;
import com.eldatia.cloudintercomlibrary.util.DateUtil;

import java.util.Date;
import java.util.List;

public class MinePagerAdapter extends PagerAdapter {
    private final Activity mActivity;
    private final List<RoomInfoEntity> mList;
    /**
     * These fields hold views of the most recently instantiated page only. The ViewPager can keep
     * several pages alive, so they do not track the page being shown.
     */
    private TextView mTvRoomAddress;
    private TextView mTvUserType;
    private TextView mTvDateStart;
    private TextView mTvDateEnd;
    private TextView mTvManageMember;

    public MinePagerAdapter(Activity activity, List<RoomInfoEntity> list) {
        mActivity = activity;
        mList = list;
    }

    @Override
    public int getCount() {
        // A null or empty list still yields one page so that the empty layout can be shown.
        if (mList == null || mList.size() == 0) {
            return 1;
        }
        return mList.size();
    }

    @Override
    public View instantiateItem(ViewGroup container, final int position) {
        View view = null;
        // Must agree with getCount: with no rooms only position 0 exists, and it gets the empty
        // layout.
        if (mList == null || mList.size() == 0) {
            view = View.inflate(mActivity, R.layout.item_pager_mine_empty, null);
        } else {
            view = View.inflate(mActivity, R.layout.item_pager_mine, null);
            mTvRoomAddress = (TextView) view.findViewById(R.id.tv_room_address);
            mTvUserType = (TextView) view.findViewById(R.id.tv_user_type);
            mTvDateStart = (TextView) view.findViewById(R.id.tv_date_start);
            mTvDateEnd = (TextView) view.findViewById(R.id.tv_date_end);
            mTvManageMember = (TextView) view.findViewById(R.id.tv_manage_member);
            RoomInfoEntity entity = mList.get(position);
            mTvRoomAddress.setText(entity.roomNo);
            // Only owners (type 0) get the manage-members link; family (1) and tenants (2) have it
            // hidden. Any other value leaves the layout's default text and visibility.
            if (entity.userType == 0) {
                mTvUserType.setText("用户类型 : 户主");
                mTvManageMember.setVisibility(View.VISIBLE);
            } else if (entity.userType == 1) {
                mTvUserType.setText("用户类型 : 家人");
                mTvManageMember.setVisibility(View.INVISIBLE);
            } else if (entity.userType == 2) {
                mTvUserType.setText("用户类型 : 租客");
                mTvManageMember.setVisibility(View.INVISIBLE);
            }
            // Checked after the user type so that a room with no entrance hides the manage link
            // even for an owner. The end field then reads 暂无门禁 (no entrance yet).
            if (entity.isExistEntrance == 0) {
                mTvDateStart.setVisibility(View.INVISIBLE);
                mTvDateEnd.setVisibility(View.VISIBLE);
                mTvDateEnd.setText("暂无门禁");
                mTvManageMember.setVisibility(View.INVISIBLE);
            } else {
                // effectiveType 0 is shown as permanent (永久) in grey, with the start field hidden.
                if (entity.effectiveType == 0) {
                    mTvDateStart.setVisibility(View.INVISIBLE);
                    mTvDateEnd.setText("时间期限 : 永久");
                    mTvDateEnd.setTextColor(view.getContext().getResources().getColor(R.color.grey));
                } else {
                    mTvDateStart.setVisibility(View.VISIBLE);
                    mTvDateEnd.setVisibility(View.VISIBLE);
                    String start = DateUtil.date2Str(new Date(entity.effectiveStartTime), "yyyy-MM-dd HH:mm");
                    String end = DateUtil.date2Str(new Date(entity.effectiveEndTime), "yyyy-MM-dd HH:mm");
                    // A start time still in the future and an end time already past are each
                    // coloured red; times equal to now stay grey.
                    if (entity.effectiveStartTime > DateUtil.millis()) {
                        mTvDateStart.setTextColor(view.getContext().getResources().getColor(R.color.red));
                    } else {
                        mTvDateStart.setTextColor(view.getContext().getResources().getColor(R.color.grey));
                    }
                    if (entity.effectiveEndTime < DateUtil.millis()) {
                        mTvDateEnd.setTextColor(view.getContext().getResources().getColor(R.color.red));
                    } else {
                        mTvDateEnd.setTextColor(view.getContext().getResources().getColor(R.color.grey));
                    }
                    mTvDateStart.setText("开始时间 : " + start);
                    mTvDateEnd.setText("结束时间 : " + end);
                }
                // The listener is attached only when the room has an entrance. It reads mList at
                // click time, so the list must still hold the room at that position. The cast also
                // requires RoomInfoEntity to be Parcelable.
                mTvManageMember.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ARouter.getInstance().build("/cloudintercom/ManageMemberActivity")
                                .withParcelable("current_room", (Parcelable) mList.get(position))
                                .navigation();
                    }
                });
            }
        }
        // The page is added to the container and returned as its own key, which isViewFromObject
        // compares by identity.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem returned as the key for this position.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }
}
