/*
 * Shows a screen where the user picks a community and then one of its partitions, and saves the
 * choice in the "spUtils" preferences. showSuccessView prefers the address list cached under the
 * current community and partition over the list passed in. It marks the stored community as
 * selected and fills the second list with that community's partitions. Either click handler writes
 * the new ids and names and then closes the screen. onDestroy compares the stored ids with those
 * read when the lists were built, and posts a "switch_partition" event if they differ.
 */
package com.eldatia.cloudintercom.ui.activity.main;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.analytics.MobclickAgent;
import com.eldatia.cloudintercom.R;
import com.eldatia.cloudintercom.common.entity.datacapsule.MainDataEntity;
import com.eldatia.cloudintercom.common.entity.event.EventBusEntity;
import com.eldatia.cloudintercom.common.entity.http.AllAddressEntity;
import com.eldatia.cloudintercom.common.util.ACache;
import com.eldatia.cloudintercom.common.util.AntiShakeUtil;
import com.eldatia.cloudintercom.di.component.AppComponent;
import com.eldatia.cloudintercom.di.component.main.DaggerChooseResidentialComponent;
import com.eldatia.cloudintercom.di.module.main.ChooseResidentialModule;
import com.eldatia.cloudintercom.mvp.contract.main.ChooseResidentialContract;
import com.eldatia.cloudintercom.mvp.presenter.main.ChooseResidentialPresenter;
import com.eldatia.cloudintercom.ui.adapter.main.ChoosePartitionListAdapter;
import com.eldatia.cloudintercom.ui.adapter.main.ChooseResidentialListAdapter;
import com.eldatia.cloudintercom.ui.base.BaseActivity;
import com.eldatia.locklibrary.ui.fragment.factory.FragmentFactory;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Registering this path lets other screens open this one through ARouter by the path string
 * instead of by class.
 */
@Route(path = "/cloudintercom/ChooseResidentialActivity")
public class ChooseResidentialActivity extends BaseActivity<ChooseResidentialPresenter> implements ChooseResidentialContract.View {

    /**
     * These ids are read once in showSuccessView and compared in onDestroy. A null community id
     * there means the lists were never built, so no event is posted.
     */
    private String mLastCommunityId;
    private String mLastPartitionId;
    @BindView(R.id.left)
    RelativeLayout mLeft;
    @BindView(R.id.tv_middle)
    TextView mTvMiddle;
    @BindView(R.id.rv_community_list)
    RecyclerView mRvCommunityList;
    @BindView(R.id.rv_partition_list)
    RecyclerView mRvPartitionList;
    @Inject
    ACache mACache;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_choose_residential;
    }

    @Override
    protected void initComponent(AppComponent appComponent) {
        // Builds the component from the app component and a module holding this view, then injects
        // the presenter, SPUtils and cache fields. It must run before init, because mPresenter
        // stays null until then.
        DaggerChooseResidentialComponent.builder().appComponent(appComponent).chooseResidentialModule(new ChooseResidentialModule(this)).build().inject(this);
    }

    @Override
    protected void init() {
        mTvMiddle.setText("选择小区");
        mPresenter.initData();
    }

    @Override
    public void startActivity(String moduleName) {

    }

    @Override
    public void showSuccessView(List<AllAddressEntity> allAddressEntityList) {
        // The cache key joins the stored community and partition ids. For example, community "12"
        // and partition "3" give "main_datacommunity12partition3". A missing id becomes the
        // literal "null" in the key. When no entry exists under that key, the passed list is used.
        MainDataEntity mainDataEntity = (MainDataEntity) ACache.get(this).getAsObject("main_datacommunity" + SPUtils.getInstance("spUtils").getString("current_community_id", "null") + "partition" + SPUtils.getInstance("spUtils").getString("current_partition_id", "null"));
        List<AllAddressEntity> addressList = mainDataEntity != null ? mainDataEntity.allAddressEntityList : allAddressEntityList;
        // Read after the cache lookup and before any click, so these hold the selection as it was
        // when the screen opened, not what a click later writes.
        mLastCommunityId = SPUtils.getInstance("spUtils").getString("current_community_id");
        mLastPartitionId = SPUtils.getInstance("spUtils").getString("current_partition_id");
        mRvCommunityList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        List<Integer> communityChooseList = new ArrayList<>();
        // Stays 0 when no community matches the stored id, so the first row is marked. If several
        // match, the last wins: for ids [a, b, b] with stored id b the index is 2.
        int communityIndex = 0;
        for (int i = 0; i < addressList.size(); i++) {
            if (addressList.get(i).id.equals(SPUtils.getInstance("spUtils").getString("current_community_id"))) {
                communityIndex = i;
            }
        }
        communityChooseList.add(communityIndex);
        ChooseResidentialListAdapter chooseResidentialListAdapter = new ChooseResidentialListAdapter(addressList, communityChooseList);
        List<Integer> partitionChooseList = new ArrayList<>();
        ArrayList<AllAddressEntity.PartitionListEntity> partitionListEntities = new ArrayList<>();
        // Gathers the partitions of every community whose id equals the stored one. With no match
        // the list stays empty and the partition list shows its empty view.
        for (int i = 0; i < addressList.size(); i++) {
            if (addressList.get(i).id.equals(SPUtils.getInstance("spUtils").getString("current_community_id"))) {
                partitionListEntities.addAll(addressList.get(i).partitionList);
            }
        }
        ChoosePartitionListAdapter choosePartitionListAdapter = new ChoosePartitionListAdapter(partitionListEntities);
        // Choosing a community saves its id and name, drops the partition chosen in the community
        // before, clears the cached fragments so they are rebuilt for the new community, and then
        // closes this screen.
        chooseResidentialListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The entity at the clicked position is the same one re-read through
                // communityChooseList a few lines below, since that list has just been set to this
                // position.
                AllAddressEntity allAddressEntity = addressList.get(position);
                communityChooseList.clear();
                communityChooseList.add(position);
                adapter.notifyDataSetChanged();
                AllAddressEntity communityEntity = addressList.get(communityChooseList.get(0));
                mSPUtils.put("current_community_id", communityEntity.id);
                mSPUtils.put("current_community_name", communityEntity.communityName);
                // The old partition belongs to the previous community, so both partition keys are
                // removed. This keeps a partition of one community from being paired with another
                // community.
                mSPUtils.remove("current_partition_id");
                mSPUtils.remove("current_partition_name");
                // The partition list is refreshed with the chosen community's partitions before
                // finish, so it matches the new selection while the screen closes.
                choosePartitionListAdapter.setNewData(allAddressEntity.partitionList);
                FragmentFactory.INSTANCE.clearAll();
                finish();
            }
        });
        chooseResidentialListAdapter.setEmptyView(getLayoutInflater().inflate(
                R.layout.ci_layout_default_empty, (ViewGroup) mRvCommunityList.getParent(), false));
        mRvCommunityList.setAdapter(chooseResidentialListAdapter);
        // Choosing a partition saves it with the current community's id and name and closes the screen.
        choosePartitionListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the adapter's current data, not from partitionListEntities, so it
                // still follows a list that setNewData has replaced.
                AllAddressEntity.PartitionListEntity partitionEntity = choosePartitionListAdapter.getData().get(position);
                partitionChooseList.clear();
                partitionChooseList.add(position);
                // communityChooseList holds either the row last clicked in the community list or
                // the stored community's index. The community keys are rewritten along with the
                // partition so the two stay consistent.
                AllAddressEntity communityEntity = addressList.get(communityChooseList.get(0));
                mSPUtils.put("current_community_id", communityEntity.id);
                mSPUtils.put("current_community_name", communityEntity.communityName);
                mSPUtils.put("current_partition_id", partitionEntity.partitionId);
                mSPUtils.put("current_partition_name", partitionEntity.partitionName);
                // Redraws the partition rows after the choice has been stored.
                adapter.notifyDataSetChanged();
                finish();
            }
        });
        choosePartitionListAdapter.setEmptyView(getLayoutInflater().inflate(
                R.layout.ci_layout_default_empty, (ViewGroup) mRvCommunityList.getParent(), false));
        mRvPartitionList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRvPartitionList.setAdapter(choosePartitionListAdapter);

    }

    /**
     * The event is posted only when the stored community or partition id differs from the one seen
     * when the list was shown. This depends on showSuccessView having set mLastCommunityId.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLastCommunityId != null && (!mLastCommunityId.equals(SPUtils.getInstance("spUtils").getString("current_community_id"))
                || !mLastPartitionId.equals(SPUtils.getInstance("spUtils").getString("current_partition_id")))) {
            EventBus.getDefault().post(new EventBusEntity("switch_partition", ""));
        }
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void showErrorView(String errorMsg) {

    }

    @Override
    public void showTip(String tip) {

    }

    @Override
    public void finishActivity() {

    }

    //统计页面跳转
    @Override
    public void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause in onPause so the analytics SDK can time how long this
        // page is in the foreground.
        MobclickAgent.onResume(this);
    }

    //统计页面跳转
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @OnClick(R.id.left)
    public void onViewClicked() {
        // When AntiShakeUtil.check() returns true the tap is ignored and the screen stays open;
        // otherwise it behaves like the back key.
        if (AntiShakeUtil.check()) {
            return;
        }
        onBackPressed();
    }
}
