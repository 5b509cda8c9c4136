/*
 * ARouter loads this at init and registers PhotoModel under PhotoService, so a lookup by that
 * interface finds it; its path and group must match ARouter$$Group$$photobrowse.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import java.util.Map;

/**
 * The providers of module "photobrowse", by the IProvider interface each implements.
 * Written in the form arouter-compiler gives (no annotation processor runs in this build); listed
 * to ARouter by com.eldero.android.app.jim.app.ARouterTables.
 */
public class ARouter$$Providers$$photobrowse implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.eldero.android.service.PhotoService", RouteMeta.build(RouteType.PROVIDER, com.eldero.android.photobrowse.PhotoModel.class, "/photobrowse/PhotoModel", "photobrowse", null, -1, -2147483648));
  }
}
