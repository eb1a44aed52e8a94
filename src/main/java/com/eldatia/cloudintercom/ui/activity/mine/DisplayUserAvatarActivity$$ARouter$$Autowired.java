/*
 * Fills DisplayUserAvatarActivity's avatar_url from the launching intent's string extra of the
 * same name, which is null when the extra is absent; inject must run before the field is read.
 */
package com.eldatia.cloudintercom.ui.activity.mine;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DisplayUserAvatarActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DisplayUserAvatarActivity substitute = (DisplayUserAvatarActivity)target;
    substitute.avatar_url = substitute.getIntent().getStringExtra("avatar_url");
  }
}
