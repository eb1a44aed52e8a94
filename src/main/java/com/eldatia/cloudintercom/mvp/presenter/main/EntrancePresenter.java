/*
 * Loads the entrance list, groups the entries by unit and marks one unit as pinned before handing
 * the groups to the view. Grouping goes through a HashMap keyed by unit id, so each unit becomes
 * one EntranceCloudListEntity built from its first entry. The pinned unit is the one whose id
 * matches a string stored in the "spUtils" preferences under the current community id followed by
 * "entrance". A failed request only dismisses the loading view.
 */
package com.eldatia.cloudintercom.mvp.presenter.main;

import com.blankj.utilcode.util.SPUtils;
import com.eldatia.cloudintercom.common.entity.http.EntranceCloudEntity;
import com.eldatia.cloudintercom.common.entity.http.EntranceCloudListEntity;
import com.eldatia.cloudintercom.common.http.subscribers.NoProgressObserver;
import com.eldatia.cloudintercom.common.http.subscribers.ObserverCallback;
import com.eldatia.cloudintercom.mvp.contract.main.EntranceContract;
import com.eldatia.cloudintercom.ui.base.BasePresenter;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class EntrancePresenter extends BasePresenter<EntranceContract.Model, EntranceContract.View>
        implements EntranceContract.Presenter {

    @Inject
    public EntrancePresenter(EntranceContract.Model model, EntranceContract.View view) {
        super(model, view);
    }

    @Override
    public Disposable initData() {
        return mModel.getEntranceList().subscribeWith(new NoProgressObserver<>(mView,
                new ObserverCallback<List<EntranceCloudEntity>>() {
                    @Override
                    public void onNext(List<EntranceCloudEntity> list) {//按单元分组
                        List<EntranceCloudListEntity> result = new ArrayList<>();
                        Map<String, List<EntranceCloudEntity>> demoMap = new HashMap<String, List<EntranceCloudEntity>>();
                        // Each entry is appended to its unit's list as it is met, so entries keep
                        // their incoming order within a unit. An empty input produces an empty
                        // result, which is still passed to showSuccessView.
                        for (int i = 0; i < list.size(); i++) {
                            String key = list.get(i).getUnitId();
                            if (demoMap.containsKey(key)) {
                                demoMap.get(key).add(list.get(i));
                            } else {
                                List<EntranceCloudEntity> tmpList = new ArrayList<EntranceCloudEntity>();
                                tmpList.add(list.get(i));
                                demoMap.put(key, tmpList);
                            }
                        }
                        // HashMap iteration order is unspecified, so the order of unit groups in
                        // result need not follow the order of the input.
                        Iterator entries = demoMap.entrySet().iterator();
                        while (entries.hasNext()) {
                            Map.Entry entry = (Map.Entry) entries.next();
                            String key = (String) entry.getKey();
                            // Every group starts with isTop 0. The group's address and unit id are
                            // read from the first entry of its list, and that unit id equals the
                            // map key.
                            result.add(new EntranceCloudListEntity(demoMap.get(key).get(0).getUnitAddress(), 0, demoMap.get(key).get(0).getUnitId(), demoMap.get(key)));
                        }
                        // 标记当前小区置顶的单元
                        SPUtils spUtils = SPUtils.getInstance("spUtils");
                        // The pinned unit is looked up per community. For example, a current
                        // community id of "c1" reads the key "c1entrance". Unit ids are unique
                        // within result, so at most one group is set to 1.
                        String currentCommunityId = spUtils.getString("current_community_id");
                        for (int i = 0; i < result.size(); i++) {
                            if (result.get(i).getUnitId().equals(spUtils.getString(currentCommunityId + "entrance"))) {
                                result.get(i).setIsTop(1);
                            }
                        }
                        mView.showSuccessView(result);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.dismissLoading();
                    }
                }));
    }

}
