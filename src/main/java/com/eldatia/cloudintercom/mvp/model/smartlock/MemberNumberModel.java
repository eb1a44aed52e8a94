/*
 * Declares no members; it only joins BaseModel<ApiService> to the IMemberNumberModel interface.
 */
package com.eldatia.cloudintercom.mvp.model.smartlock;

import com.blackflagbin.common.base.BaseModel;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.mvp.contract.smartlock.MemberNumberContract;

public class MemberNumberModel extends BaseModel<ApiService> implements MemberNumberContract.IMemberNumberModel {
}
