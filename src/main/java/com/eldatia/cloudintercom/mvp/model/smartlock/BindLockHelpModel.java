/*
 * Declares no members; it only joins BaseModel<ApiService> to the IBindLockHelpModel interface.
 */
package com.eldatia.cloudintercom.mvp.model.smartlock;

import com.blackflagbin.common.base.BaseModel;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.mvp.contract.smartlock.BindLockHelpContract;

public class BindLockHelpModel extends BaseModel<ApiService> implements BindLockHelpContract.IBindLockHelpModel {
}
