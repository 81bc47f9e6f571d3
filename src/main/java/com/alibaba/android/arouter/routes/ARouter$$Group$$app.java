/*
 * Registers the app group's only route, mapping the path /app/LauncherActivity2 to a RouteMeta for
 * LauncherActivity2 in the caller's atlas.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zalrenix.cpdd.activity.LauncherActivity2;

import java.util.Map;

public class ARouter$$Group$$app implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The path stored inside RouteMeta is the lower-cased key.
    atlas.put("/app/LauncherActivity2", RouteMeta.build(RouteType.ACTIVITY, LauncherActivity2.class, "/app/launcheractivity2", "app", null, -1, Integer.MIN_VALUE));
  }
}
