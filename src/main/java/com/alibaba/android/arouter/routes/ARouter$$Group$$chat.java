/*
 * ARouter calls loadInto the first time a /chat/ path is routed, adding three activity routes and
 * two fragment routes; ARouter$$Root$$chat maps the group name chat to this class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import java.util.Map;

/**
 * The routes of group "chat" (the @Route annotations on their classes).
 * Written in the form arouter-compiler gives (no annotation processor runs in this build); listed
 * to ARouter by com.eldero.android.app.jim.app.ARouterTables.
 */
public class ARouter$$Group$$chat implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each key repeats its path argument, whose first segment, chat, is the group the root maps
    // here; a path with a different first segment would be looked up in another group and not
    // found here.
    atlas.put("/chat/InternalMatterActivity", RouteMeta.build(RouteType.ACTIVITY, com.eldero.android.chat.internalmatter.InternalMatterActivity.class, "/chat/InternalMatterActivity", "chat", null, -1, -2147483648));
    atlas.put("/chat/InternalMatterNoActivity", RouteMeta.build(RouteType.ACTIVITY, com.eldero.android.chat.internalmatter.InternalMatterNoActivity.class, "/chat/InternalMatterNoActivity", "chat", null, -1, -2147483648));
    atlas.put("/chat/PhotoViewActivity", RouteMeta.build(RouteType.ACTIVITY, com.eldero.android.chat.photo.PhotoViewActivity.class, "/chat/PhotoViewActivity", "chat", null, -1, -2147483648));
    atlas.put("/chat/WXDiscoveryFragment", RouteMeta.build(RouteType.FRAGMENT, com.eldero.android.chat.ui.workbench.WXDiscoveryFragment.class, "/chat/WXDiscoveryFragment", "chat", null, -1, -2147483648));
    // The key spells WorkBench while the class is WXWorkbenchFragment; callers must use the key's
    // spelling.
    atlas.put("/chat/WXWorkBenchFragment", RouteMeta.build(RouteType.FRAGMENT, com.eldero.android.chat.ui.workbench.WXWorkbenchFragment.class, "/chat/WXWorkBenchFragment", "chat", null, -1, -2147483648));
  }
}
