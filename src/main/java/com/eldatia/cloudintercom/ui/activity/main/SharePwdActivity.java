/*
 * Shows the entrances for the current community and partition, lets the user pick some of them,
 * and shares their door passwords as text through a share dialog. onCreate reads the cached main
 * data, keeps the entrances that are valid now and unique per device, and gives them to a
 * horizontal door list. Both adapters share mChooseList. Toggling a door in the upper list changes
 * what the lower password list shows once notifyDataSetChanged runs. The OK button turns the
 * chosen entries into a single message and passes it to showShare.
 */
package com.eldatia.cloudintercom.ui.activity.main;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.utils.TextUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.analytics.MobclickAgent;
import com.eldatia.cloudintercom.R;
import com.eldatia.cloudintercom.common.entity.datacapsule.MainDataEntity;
import com.eldatia.cloudintercom.common.entity.http.EntranceEntity;
import com.eldatia.cloudintercom.common.util.ACache;
import com.eldatia.cloudintercom.common.util.AntiShakeUtil;
import com.eldatia.cloudintercomlibrary.util.DateUtil;
import com.eldatia.cloudintercom.ui.adapter.main.SharePwdDoorListAdapter;
import com.eldatia.cloudintercom.ui.adapter.main.SharePwdInfoListAdapter;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/cloudintercom/SharePwdActivity")
public class SharePwdActivity extends AppCompatActivity {
    @BindView(R.id.left)
    RelativeLayout mLeft;
    @BindView(R.id.tv_middle)
    TextView mTvMiddle;
    @BindView(R.id.rv_entrance_list)
    RecyclerView mRvEntranceList;
    @BindView(R.id.rv_pwd_list)
    RecyclerView mRvPwdList;
    private Unbinder mUnbinder;
    private SPUtils mSPUtils;
    /**
     * Holds the selected entrances and is shared by reference with both adapters. The door click
     * handler changes it, and the password adapter displays it.
     */
    private ArrayList<EntranceEntity> mChooseList;
    private SharePwdDoorListAdapter mDoorAdapter;
    private SharePwdInfoListAdapter mPwdAdapter;

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the call in onPause so analytics can track time spent on this screen.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final int layoutResID = R.layout.activity_share_pwd;
        setContentView(layoutResID);
        mUnbinder = ButterKnife.bind(this);

        mTvMiddle.setText("访客密码");
        mSPUtils = SPUtils.getInstance("spUtils");
        ACache aCache = ACache.get(this);
        // The key joins the current community id and partition id. A missing id adds the literal
        // text null, so the key still forms and simply finds no cache entry.
        String cacheKey = "main_datacommunity" + SPUtils.getInstance("spUtils")
                .getString("current_community_id", "null") + "partition" +
                SPUtils.getInstance("spUtils").getString("current_partition_id", "null");
        // The cached object may be absent; an absent entry is treated as an empty entrance
        // list.
        MainDataEntity localEntity = (MainDataEntity) aCache.getAsObject(cacheKey);
        List<EntranceEntity> entranceEntityList = localEntity == null
                ? new ArrayList<EntranceEntity>() : localEntity.entranceEntityList;
        final ArrayList<EntranceEntity> effectiveList = new ArrayList<>();
        // No scheduler is given, so fromIterable runs synchronously on this thread. effectiveList
        // is therefore already filled when the door adapter is built below.
        Observable.fromIterable(entranceEntityList)
                .filter(new Predicate<EntranceEntity>() {
                    @Override
                    public boolean test(EntranceEntity entranceEntity) throws Exception {
                        // An effectiveType of 0 passes no matter the time. Any other entry passes
                        // only while start <= now < end. For example, with start 1000 and end
                        // 2000, an entry passes at 1500 and fails at exactly 2000.
                        final boolean isNoLimit = entranceEntity.effectiveType == 0;
                        final boolean isInThePeriod = entranceEntity.effectiveStartTime <= DateUtil.millis() &&
                                entranceEntity.effectiveEndTime >
                                        DateUtil.millis();
                        return isNoLimit || isInThePeriod;
                    }
                })
                .distinct(new Function<EntranceEntity, String>() {
                    @Override
                    public String apply(EntranceEntity entranceEntity) throws Exception {
                        return entranceEntity.deviceId;
                    }
                })
                .toList()
                .subscribe(new Consumer<List<EntranceEntity>>() {
                    @Override
                    public void accept(List<EntranceEntity> list) throws Exception {
                        // An empty result leaves effectiveList empty, and the door adapter then
                        // shows its empty view.
                        if (list == null || list.size() == 0) {
                            return;
                        }
                        effectiveList.addAll(list);
                    }
                });
        mChooseList = new ArrayList<>();

        View entranceEmptyView = getLayoutInflater().inflate(R.layout
                        .item_list_share_pwd_door_empty, (ViewGroup) mRvEntranceList.getParent(),
                false);
        mRvEntranceList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager
                .HORIZONTAL, false));
        mDoorAdapter = new SharePwdDoorListAdapter(effectiveList, mChooseList);
        mDoorAdapter.setEmptyView(entranceEmptyView);
        mDoorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // When offline, the first tap after being online goes through and sets the
                // is_generate_pwd flag. Later offline taps find the flag set and are refused with
                // a toast. Any tap while connected clears the flag again.
                if (!NetworkUtils.isConnected()) {
                    boolean isInitialize = SPUtils.getInstance("spUtils").getBoolean
                            ("is_generate_pwd", false);
                    SPUtils.getInstance("spUtils").put("is_generate_pwd", true);
                    if (isInitialize) {
                        Toast.makeText(SharePwdActivity.this, "当前网络断开，请连接网络", Toast
                                .LENGTH_SHORT).show();
                        return;
                    }
                } else {
                    SPUtils.getInstance("spUtils").put("is_generate_pwd", false);
                }
                // The tapped item's own background shows its selection state, so the door list
                // needs no rebind.
                LinearLayout container = view.findViewById(R.id.ll_entrance);


                // The position indexes effectiveList because that is the list the door adapter was
                // given.
                EntranceEntity entranceEntity = effectiveList.get(position);
                // contains and remove rely on EntranceEntity equality, so repeated taps move the
                // same entry in and out of the selection.
                if (mChooseList.contains(entranceEntity)) {
                    container.setBackgroundResource(R.drawable.password_bg_3x);
                    mChooseList.remove(entranceEntity);
                } else {
                    container.setBackgroundResource(R.drawable.password_bg_on_3x);
                    mChooseList.add(entranceEntity);
                }

                // Only the password list is refreshed, since it reads mChooseList. The door list
                // already changed the tapped view.
                mPwdAdapter.notifyDataSetChanged();
            }
        });
        LinearSnapHelper snapHelper = new LinearSnapHelper();
        //attachToRecyclerView()完成了两件事：
        //对SnapHelper与RecyclerView进行关联
        //为RecyclerView设置滑动监听以及添加Fling监听
        snapHelper.attachToRecyclerView(mRvEntranceList);
        mRvEntranceList.setAdapter(mDoorAdapter);

        View pwdEmptyView = getLayoutInflater().inflate(R.layout
                        .item_list_share_pwd_info_empty, (ViewGroup) mRvEntranceList.getParent(),
                false);
        mRvPwdList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,
                false));
        // Receives the same mChooseList instance, so it starts empty and shows its empty view
        // until a door is chosen.
        mPwdAdapter = new SharePwdInfoListAdapter(mChooseList);
        mPwdAdapter.setEmptyView(pwdEmptyView);

        mRvPwdList.setAdapter(mPwdAdapter);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mUnbinder stays null only if onCreate never reached the bind call.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }


    @OnClick({R.id.left, R.id.bt_ok})
    public void onViewClicked(View view) {
        // A true result from AntiShakeUtil.check for this view id drops the tap as a repeat.
        if (AntiShakeUtil.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.left:
                this.onBackPressed();
                break;
            case R.id.bt_ok:
                // Uses the stored nickname as the sender name, or the stored mobile number if no
                // nickname is stored.
                String nickname = mSPUtils.getString("user_nick_name", "");
                if (TextUtils.isEmpty(nickname)) {
                    nickname = mSPUtils.getString("user_mobile");
                } else {
                    nickname = mSPUtils.getString("user_nick_name", "");
                }
                SPUtils spUtils = SPUtils.getInstance("spUtils");
                StringBuilder msgContentBuilder = new StringBuilder();
                // Without a selection nothing is shared, and only a toast appears.
                if (mChooseList == null || mChooseList.size() == 0) {
                    Toast.makeText(this, "请先选择要分享的门口机", Toast.LENGTH_SHORT).show();
                } else {
                    // Builds one line per chosen entrance in selection order. Each line is the
                    // name, the password label, a colon and sharePwd, followed by a newline.
                    for (int i = 0; i < mChooseList.size(); i++) {
                        EntranceEntity entranceEntity = mChooseList.get(i);
                        msgContentBuilder.append(entranceEntity.name)
                                .append(" 开门密码")
                                .append(" : ")
                                .append(entranceEntity.sharePwd)
                                .append("\n");
                    }
                    StringBuilder shareContentBuilder = new StringBuilder();
                    // After the door lines come a fixed instruction that names the current
                    // community and a trailing signature.
                    shareContentBuilder.append(msgContentBuilder.toString())
                            .append("请在").append(spUtils.getString("current_community_name", ""))
                            .append("对应门口机上输入\"向下键+密码\"开门。")
                            .append("【样例公司】");
                    showShare(shareContentBuilder.toString());
                }
                break;
        }
    }

    private void showShare(String text) {
        // Opens the one-key share dialog with a fixed title and the given text as its body.
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        oks.setTitle("云警社区");
        oks.setText(text);

        // 启动分享GUI
        oks.show(this);
    }

    private void sharePwdWithMsg() {
    }

    private void sharePwdWithQQ() {
    }

    private void sharePwdWithWeChat() {
    }

}
