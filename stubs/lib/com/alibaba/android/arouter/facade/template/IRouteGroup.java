/* Stand-in for ARouter's IRouteGroup (the served arouter-api pulls in android.support): a generated
 * route table that fills the path -> RouteMeta map of its group. */
package com.alibaba.android.arouter.facade.template;

import com.alibaba.android.arouter.facade.model.RouteMeta;

import java.util.Map;

public interface IRouteGroup {
    void loadInto(Map<String, RouteMeta> atlas);
}
