/*
 * Declares no members; it only joins BaseModel<ApiService> to the IOpenSmartLockModel interface.
 */
package com.eldatia.cloudintercom.mvp.model.smartlock;

import com.blackflagbin.common.base.BaseModel;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.mvp.contract.smartlock.OpenSmartLockContract;

public class OpenSmartLockModel extends BaseModel<ApiService> implements OpenSmartLockContract.IOpenSmartLockModel {
}
