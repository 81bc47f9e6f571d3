/*
 * Fills the route table for the main group with thirteen activity destinations. loadInto writes
 * each entry into the caller's atlas map under its route path, so the caller must pass a mutable
 * map, and the entries exist only after this method has run. Every entry uses the same group name,
 * no parameter map, and the same -1 and Integer.MIN_VALUE arguments; entries differ only in path
 * and target class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.pelbelia.main.activity.AllSkillActivity;
import com.pelbelia.main.activity.FlashOrderActivity;
import com.pelbelia.main.activity.LocationActivity;
import com.pelbelia.main.activity.MainActivity;
import com.pelbelia.main.activity.MyCoinActivity;
import com.pelbelia.main.activity.OrderCommentActivity;
import com.pelbelia.main.activity.OrderCommentActivity3;
import com.pelbelia.main.activity.OrderMakeActivity;
import com.pelbelia.main.activity.RefunDealActivity;
import com.pelbelia.main.activity.SkillHomeActivity;
import com.pelbelia.main.activity.UserHomeActivity;
import com.pelbelia.main.activity.UserReportActivity;
import com.pelbelia.main.activity.VipActivity;

import java.util.Map;

/**
 * Holds no state: each loadInto call builds new RouteMeta objects and puts them again, so repeated
 * calls on the same map overwrite the same keys.
 */
public class ARouter$$Group$$main implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The map key keeps the mixed-case path, while the path stored inside the RouteMeta is the
    // lower-cased form, for example /main/AllSkillActivity versus /main/allskillactivity.
    atlas.put("/main/AllSkillActivity", RouteMeta.build(RouteType.ACTIVITY, AllSkillActivity.class, "/main/allskillactivity", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/FlashOrderActivity", RouteMeta.build(RouteType.ACTIVITY, FlashOrderActivity.class, "/main/flashorderactivity", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/LocationActivity", RouteMeta.build(RouteType.ACTIVITY, LocationActivity.class, "/main/locationactivity", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/MainActivity", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/main/mainactivity", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/MyCoinActivity", RouteMeta.build(RouteType.ACTIVITY, MyCoinActivity.class, "/main/mycoinactivity", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/OrderCommentActivity", RouteMeta.build(RouteType.ACTIVITY, OrderCommentActivity.class, "/main/ordercommentactivity", "main", null, -1, Integer.MIN_VALUE));
    // OrderCommentActivity3 has its own key, and a lookup for /main/OrderCommentActivity never
    // reaches it because Map keys must match exactly.
    atlas.put("/main/OrderCommentActivity3", RouteMeta.build(RouteType.ACTIVITY, OrderCommentActivity3.class, "/main/ordercommentactivity3", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/OrderMakeActivity", RouteMeta.build(RouteType.ACTIVITY, OrderMakeActivity.class, "/main/ordermakeactivity", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/RefunDealActivity", RouteMeta.build(RouteType.ACTIVITY, RefunDealActivity.class, "/main/refundealactivity", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/SkillHomeActivity", RouteMeta.build(RouteType.ACTIVITY, SkillHomeActivity.class, "/main/skillhomeactivity", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/UserHomeActivity", RouteMeta.build(RouteType.ACTIVITY, UserHomeActivity.class, "/main/userhomeactivity", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/UserReportActivity", RouteMeta.build(RouteType.ACTIVITY, UserReportActivity.class, "/main/userreportactivity", "main", null, -1, Integer.MIN_VALUE));
    // This is the last put; entries already in atlas under other keys are left untouched.
    atlas.put("/main/VipActivity", RouteMeta.build(RouteType.ACTIVITY, VipActivity.class, "/main/vipactivity", "main", null, -1, Integer.MIN_VALUE));
  }
}
