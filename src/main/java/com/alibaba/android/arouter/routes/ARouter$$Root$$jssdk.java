/*
 * ARouter loads this at init; it maps group name jssdk to its group class, which is loaded only
 * when one of its paths is first routed.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import java.util.Map;

/**
 * The route groups of module "jssdk" (its @Route paths).
 * Written in the form arouter-compiler gives (no annotation processor runs in this build); listed
 * to ARouter by com.eldero.android.app.jim.app.ARouterTables.
 */
public class ARouter$$Root$$jssdk implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("jssdk", ARouter$$Group$$jssdk.class);
  }
}
