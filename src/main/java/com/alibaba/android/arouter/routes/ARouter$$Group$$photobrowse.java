/*
 * ARouter calls loadInto the first time a /photobrowse/ path is routed, adding the PhotoModel
 * provider and the photo and video browse activities; ARouter$$Root$$photobrowse maps the group
 * name to this class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import java.util.Map;

/**
 * The routes of group "photobrowse" (the @Route annotations on their classes).
 * Written in the form arouter-compiler gives (no annotation processor runs in this build); listed
 * to ARouter by com.eldero.android.app.jim.app.ARouterTables.
 */
public class ARouter$$Group$$photobrowse implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // PhotoModel is also listed in ARouter$$Providers$$photobrowse under PhotoService; its path
    // and group there must stay equal to these.
    atlas.put("/photobrowse/PhotoModel", RouteMeta.build(RouteType.PROVIDER, com.eldero.android.photobrowse.PhotoModel.class, "/photobrowse/PhotoModel", "photobrowse", null, -1, -2147483648));
    atlas.put("/photobrowse/PhotoBrowseActivity", RouteMeta.build(RouteType.ACTIVITY, com.eldero.android.photobrowse.PhotoBrowseActivity.class, "/photobrowse/PhotoBrowseActivity", "photobrowse", null, -1, -2147483648));
    atlas.put("/photobrowse/VideoBrowseActivity", RouteMeta.build(RouteType.ACTIVITY, com.eldero.android.photobrowse.VideoBrowseActivity.class, "/photobrowse/VideoBrowseActivity", "photobrowse", null, -1, -2147483648));
  }
}
