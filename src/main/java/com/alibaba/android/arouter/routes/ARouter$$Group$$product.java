/*
 * ARouter calls loadInto the first time a /product/ path is routed; its one provider,
 * RoutePathReplace, is also listed in ARouter$$Providers$$chat, and the group is registered by
 * ARouter$$Root$$chat.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import java.util.Map;

/**
 * The routes of group "product" (the @Route annotations on their classes).
 * Written in the form arouter-compiler gives (no annotation processor runs in this build); listed
 * to ARouter by com.eldero.android.app.jim.app.ARouterTables.
 */
public class ARouter$$Group$$product implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/product/RoutePathReplace", RouteMeta.build(RouteType.PROVIDER, com.eldero.android.chat.arouter.RoutePathReplace.class, "/product/RoutePathReplace", "product", null, -1, -2147483648));
  }
}
