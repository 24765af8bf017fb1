/*
 * Adds the four activity routes of the home group to a caller-supplied map, keyed by path;
 * loadInto only puts entries and never reads or clears the map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.nc.home.ui.ClassItemActivity;
import com.nc.home.ui.HomeActivity;
import com.nc.home.ui.MineActivity;
import com.nc.home.ui.QuickTestActivity;

import java.util.Map;

public class ARouter$$Group$$home implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Keys keep mixed case while the stored path is lowercased, so "/home/aty/ClassItemActivity"
    // matches this entry and "/home/aty/classitemactivity" does not.
    atlas.put("/home/aty/ClassItemActivity", RouteMeta.build(RouteType.ACTIVITY, ClassItemActivity.class, "/home/aty/classitemactivity", "home", null, -1, Integer.MIN_VALUE));
    atlas.put("/home/aty/main", RouteMeta.build(RouteType.ACTIVITY, HomeActivity.class, "/home/aty/main", "home", null, -1, Integer.MIN_VALUE));
    atlas.put("/home/aty/mine", RouteMeta.build(RouteType.ACTIVITY, MineActivity.class, "/home/aty/mine", "home", null, -1, Integer.MIN_VALUE));
    atlas.put("/home/aty/quickTest", RouteMeta.build(RouteType.ACTIVITY, QuickTestActivity.class, "/home/aty/quicktest", "home", null, -1, Integer.MIN_VALUE));
  }
}
