/*
 * ARouter calls loadInto the first time a /weex/ path is routed, adding two providers, a page
 * activity and a page fragment; ARouter$$Root$$weex maps the group name to this class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import java.util.Map;

/**
 * The routes of group "weex" (the @Route annotations on their classes).
 * Written in the form arouter-compiler gives (no annotation processor runs in this build); listed
 * to ARouter by com.eldero.android.app.jim.app.ARouterTables.
 */
public class ARouter$$Group$$weex implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/weex/WeexConfig", RouteMeta.build(RouteType.PROVIDER, com.eldero.android.weex.WeexConfig.class, "/weex/WeexConfig", "weex", null, -1, -2147483648));
    atlas.put("/weex/WXNavigatorModule", RouteMeta.build(RouteType.PROVIDER, com.eldero.android.weex.navigator.WXNavigatorModule.class, "/weex/WXNavigatorModule", "weex", null, -1, -2147483648));
    // Activity and fragment share the page classes' package but are separate routes, so a path
    // must name the kind the caller expects.
    atlas.put("/weex/WXPageActivity", RouteMeta.build(RouteType.ACTIVITY, com.eldero.android.weex.intent.WXPageActivity.class, "/weex/WXPageActivity", "weex", null, -1, -2147483648));
    atlas.put("/weex/WXPageFragment", RouteMeta.build(RouteType.FRAGMENT, com.eldero.android.weex.intent.WXPageFragment.class, "/weex/WXPageFragment", "weex", null, -1, -2147483648));
  }
}
