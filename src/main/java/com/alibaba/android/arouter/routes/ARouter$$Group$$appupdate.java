/*
 * ARouter calls loadInto the first time a path in group appupdate is routed, adding
 * VersionUpdateModel as a provider under its path; ARouter$$Root$$appupdate maps the group name to
 * this class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import java.util.Map;

/**
 * The routes of group "appupdate" (the @Route annotations on their classes).
 * Written in the form arouter-compiler gives (no annotation processor runs in this build); listed
 * to ARouter by com.eldero.android.app.jim.app.ARouterTables.
 */
public class ARouter$$Group$$appupdate implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The map key must equal the path argument, or a lookup by path won't find this entry.
    atlas.put("/appupdate/VersionUpdateModel", RouteMeta.build(RouteType.PROVIDER, com.eldero.android.appupdate.VersionUpdateModel.class, "/appupdate/VersionUpdateModel", "appupdate", null, -1, -2147483648));
  }
}
