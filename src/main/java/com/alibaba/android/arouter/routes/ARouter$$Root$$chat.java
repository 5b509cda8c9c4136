/*
 * ARouter loads this at init; it maps three group names to their classes, so the navigation and
 * product groups, whose paths don't start with chat, are still found from this root.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import java.util.Map;

/**
 * The route groups of module "chat" (its @Route paths).
 * Written in the form arouter-compiler gives (no annotation processor runs in this build); listed
 * to ARouter by com.eldero.android.app.jim.app.ARouterTables.
 */
public class ARouter$$Root$$chat implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("chat", ARouter$$Group$$chat.class);
    routes.put("navigation", ARouter$$Group$$navigation.class);
    routes.put("product", ARouter$$Group$$product.class);
  }
}
