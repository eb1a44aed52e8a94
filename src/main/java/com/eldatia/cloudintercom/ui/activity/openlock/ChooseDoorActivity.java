/*
 * Shows the signed-in user's avatar, name and current community and partition, then lists in a
 * three-column grid the cached entrances for that community and partition that are in effect now,
 * with one entry per device. Profile and location text come from the "spUtils" preferences store.
 * The entrance list comes from the ACache object cache, under a key built from the stored
 * community and partition ids. Tapping an entrance starts CIOpenLockActivity with that entrance's
 * account, id, name and location; if building that request fails, a short toast is shown instead.
 * ButterKnife binds the views in onCreate and releases them in onDestroy.
 */
package com.eldatia.cloudintercom.ui.activity.openlock;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.analytics.MobclickAgent;
import com.eldatia.cloudintercom.R;
import com.eldatia.cloudintercom.common.entity.datacapsule.MainDataEntity;
import com.eldatia.cloudintercom.common.entity.http.CommunityEntity;
import com.eldatia.cloudintercom.common.entity.http.EntranceEntity;
import com.eldatia.cloudintercom.common.util.ACache;
import com.eldatia.cloudintercom.common.util.AntiShakeUtil;
import com.eldatia.cloudintercomlibrary.util.DateUtil;
import com.eldatia.cloudintercom.ui.adapter.openlock.ChooseDoorEntranceListAdapter;
import com.eldatia.cloudintercom.ui.adapter.openlock.ChooseDoorHomeListAdapter;
import com.eldatia.cloudintercom.ui.widget.GlideCircleTransform;
import com.eldatia.cloudintercomlibrary.activity.CIOpenLockActivity;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;

/**
 * The ARouter path lets other code open this screen by string instead of by class reference.
 */
@Route(path = "/cloudintercom/ChooseDoorActivity")
public class ChooseDoorActivity extends AppCompatActivity {

    @BindView(R.id.iv_user_avatar)
    ImageView mIvUserAvatar;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_home_name)
    TextView mTvHomeName;
    @BindView(R.id.tv_entrance_num)
    TextView mTvEntranceNum;
    @BindView(R.id.rv_entrance_list)
    RecyclerView mRvEntranceList;
    @BindView(R.id.ll_close)
    LinearLayout mLlClose;

    private ChooseDoorEntranceListAdapter mEntranceListAdapter;
    private ChooseDoorHomeListAdapter mHomeListAdapter;
    /**
     * Holds only the dialog from the latest showLoading call, so dismissLoading can reach no
     * other.
     */
    private Dialog mDialog;
    private ArrayList<CommunityEntity> mHomeList;
    private ArrayList<Integer> mChooseList;
    private ArrayList<EntranceEntity> mEntranceList;
    private Unbinder mUnbinder;
    private SPUtils mSPUtils;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_door);

        // Binding must come before any use of the annotated view fields below; the returned
        // Unbinder is kept so onDestroy can release the bindings.
        mUnbinder = ButterKnife.bind(this);
        mSPUtils = SPUtils.getInstance("spUtils");
        // Shows the placeholder drawable while the avatar URL stored under "user_avatar" loads
        // through GlideCircleTransform.
        Glide.with(this)
            .load(mSPUtils.getString("user_avatar"))
            .dontAnimate()
            .centerCrop()
            .transform(new GlideCircleTransform(this, 2, getResources().getColor(R.color.white)))
            .placeholder(R.drawable.touxiang_none_3x)
            .into(mIvUserAvatar);

        // A missing or empty nickname falls back to the stored mobile number.
        if (TextUtils.isEmpty(mSPUtils.getString("user_nick_name", ""))) {
            mTvUserName.setText(mSPUtils.getString("user_mobile"));
        } else {
            mTvUserName.setText(mSPUtils.getString("user_nick_name", ""));
        }
        // The two names are joined with one space, so an empty part still leaves that space in the
        // header.
        mTvHomeName.setText(mSPUtils.getString("current_community_name", "") + " " + mSPUtils.getString("current_partition_name", ""));

        // For example, community id "12" and partition id "3" give
        // "main_datacommunity12partition3"; a missing id puts the literal "null" into the key.
        String cacheKey = "main_datacommunity" + mSPUtils.getString("current_community_id", "null") + "partition" + mSPUtils.getString("current_partition_id", "null");
        MainDataEntity dataEntity = (MainDataEntity) ACache.get(this).getAsObject(cacheKey);
        // A cache miss or an entry without a list falls back to an empty list.
        List<EntranceEntity> entranceEntities = (dataEntity == null || dataEntity.entranceEntityList == null)
                ? new ArrayList<EntranceEntity>() : dataEntity.entranceEntityList;
        final List<EntranceEntity> effectiveList = new ArrayList<>();

        // No scheduler is given, so the pipeline runs to completion on this thread and fills
        // effectiveList before the adapter below is built.
        Observable.fromIterable(entranceEntities)
                .filter(new Predicate<EntranceEntity>() {
                    @Override
                    public boolean test(@io.reactivex.annotations.NonNull EntranceEntity entranceEntity) throws Exception {
                        // Because && binds tighter than ||, type 0 passes whatever the time, and
                        // any other type passes only when DateUtil.millis() falls in [start, end):
                        // with start 1000 and end 2000, a value of 1500 passes and 2000 fails.
                        return entranceEntity.effectiveType == 0 || entranceEntity.effectiveStartTime <= DateUtil.millis() && entranceEntity.effectiveEndTime > DateUtil.millis();
                    }
                })
                .distinct(new Function<EntranceEntity, String>() {
                     @Override
                     public String apply(@io.reactivex.annotations.NonNull EntranceEntity entrance) throws Exception {
                         return entrance.deviceId;
                     }
                 })
                .toList()
                .subscribe(new Consumer<List<EntranceEntity>>() {
                    @Override
                    public void accept(List<EntranceEntity> list) throws Exception {
                        // An empty result leaves effectiveList empty, and the grid shows no tiles.
                        if (list == null || list.size() == 0) {
                            return;
                        }
                        effectiveList.addAll(list);
                    }
                });

        mEntranceListAdapter = new ChooseDoorEntranceListAdapter(effectiveList);

        mEntranceListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // The position indexes effectiveList, the same list the adapter was given, so
                    // the tile and the entity match.
                    EntranceEntity item = effectiveList.get(position);
                    // A null deviceEasemob throws here; the catch below turns that into the toast.
                    Intent intent = new Intent(ChooseDoorActivity.this, CIOpenLockActivity.class)
                        .putExtra("from_user_name", item.deviceEasemob.easemobAccount)
                        .putExtra("entrance_Id", item.id)
                        .putExtra("entrance_address", item.name)
                        .putExtra("section_address", SPUtils.getInstance("spUtils").getString("current_community_name", "") + SPUtils.getInstance("spUtils").getString("current_partition_name", ""))
                        .putExtra("active_open_lock", "active_open_lock");
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(ChooseDoorActivity.this, "门禁权限不可用", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
        });

        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        mRvEntranceList.setLayoutManager(layoutManager);
        mRvEntranceList.setAdapter(mEntranceListAdapter);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound fields and the close-row listener; a second unbind throws
        // IllegalStateException.
        mUnbinder.unbind();
    }

    @OnClick(R.id.ll_close)
    public void onViewClicked() {
        // When AntiShakeUtil.check() returns true, the tap is dropped.
        if (AntiShakeUtil.check()) {
            return;
        }
        onBackPressed();
    }

    public void showLoading() {
        // Each call makes a new dialog that the back key can cancel but a touch outside cannot.
        mDialog = new Dialog(this, R.style.default_dialog);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setContentView(R.layout.ci_dialog_loading);
        mDialog.show();
    }

    public void dismissLoading() {
        // The null check lets this run before any showLoading call.
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the call in onResume so the analytics agent sees when the screen leaves and
        // returns.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
