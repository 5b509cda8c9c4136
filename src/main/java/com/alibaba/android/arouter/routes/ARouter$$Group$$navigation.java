/*
 * ARouter calls loadInto the first time a /navigation/ path is routed; its one entry is
 * NavigatorModule from the chat package, and the group is registered by ARouter$$Root$$chat, not
 * by a root of its own.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import java.util.Map;

/**
 * The routes of group "navigation" (the @Route annotations on their classes).
 * Written in the form arouter-compiler gives (no annotation processor runs in this build); listed
 * to ARouter by com.eldero.android.app.jim.app.ARouterTables.
 */
public class ARouter$$Group$$navigation implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/navigation/NavigatorModule", RouteMeta.build(RouteType.PROVIDER, com.eldero.android.chat.arouter.model.NavigatorModule.class, "/navigation/NavigatorModule", "navigation", null, -1, -2147483648));
  }
}
