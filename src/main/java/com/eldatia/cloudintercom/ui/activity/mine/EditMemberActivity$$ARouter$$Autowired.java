/*
 * Copies the parcelable intent extras "current_room" and "member_info" into the matching public
 * fields of an EditMemberActivity. The activity runs this through
 * ARouter.getInstance().inject(this) in onCreate, before it reads either field.
 */
package com.eldatia.cloudintercom.ui.activity.mine;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.eldatia.cloudintercom.common.entity.http.MemberInfoEntity;
import com.eldatia.cloudintercom.common.entity.http.RoomInfoEntity;

public class EditMemberActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if inject is given anything other than an
    // EditMemberActivity.
    EditMemberActivity substitute = (EditMemberActivity)target;
    substitute.current_room = (RoomInfoEntity) substitute.getIntent().getParcelableExtra("current_room");
    substitute.member_info = (MemberInfoEntity) substitute.getIntent().getParcelableExtra("member_info");
  }
}
