/*
 * When ARouter.inject is called with a CompleteUserInfoActivity, sets its wechat_entity from the
 * launching intent's parcelable extra under "wechat_entity"; a missing extra leaves the field
 * null, and a target of any other class fails the cast.
 */
package com.eldatia.cloudintercom.ui.activity.login;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.eldatia.cloudintercom.common.entity.wechat.WeChatUserEntity;

public class CompleteUserInfoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CompleteUserInfoActivity substitute = (CompleteUserInfoActivity)target;
    substitute.wechat_entity = (WeChatUserEntity) substitute.getIntent().getParcelableExtra("wechat_entity");
  }
}
