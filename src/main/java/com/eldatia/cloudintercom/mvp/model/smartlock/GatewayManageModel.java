/*
 * Declares no members; it only joins BaseModel<ApiService> to the IGatewayManageModel interface.
 */
package com.eldatia.cloudintercom.mvp.model.smartlock;

import com.blackflagbin.common.base.BaseModel;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.mvp.contract.smartlock.GatewayManageContract;

public class GatewayManageModel extends BaseModel<ApiService> implements GatewayManageContract.IGatewayManageModel {
}
