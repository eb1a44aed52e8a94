/*
 * Root index for ARouter: maps the group name cloudintercom to its group class, which must match
 * the group argument of every route.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("cloudintercom", ARouter$$Group$$cloudintercom.class);
  }
}
