/*
 * Fills a caller-supplied route table with the thirty activity destinations of the secondary
 * group, keyed by path. Each entry is built the same way: an ACTIVITY route type, the target
 * class, the key lowercased as the path, the group name "secondary", no parameter-type map,
 * priority -1 and Integer.MIN_VALUE as the extra value. The method only adds entries and never
 * reads, clears or checks the map, so a key already present is replaced.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.nc.homesecondary.ui.account.AccountCenterActivity;
import com.nc.homesecondary.ui.classroom.ClassRoomWebActivity;
import com.nc.homesecondary.ui.h5.H5Activity;
import com.nc.homesecondary.ui.hotarticle.HotArticleActivity;
import com.nc.homesecondary.ui.hotarticle.HotArticleDetailActivity;
import com.nc.homesecondary.ui.knowledge.KnowledgeActivity;
import com.nc.homesecondary.ui.notice.NoticeActivity;
import com.nc.homesecondary.ui.oneiromancy.OneiromancyActivity;
import com.nc.homesecondary.ui.pay.OrderActivity;
import com.nc.homesecondary.ui.pay.UsableCouponsActivity;
import com.nc.homesecondary.ui.pay.WXPayH5Activity;
import com.nc.homesecondary.ui.payresult.LotsPayResultActivity;
import com.nc.homesecondary.ui.payresult.PayResultActivity;
import com.nc.homesecondary.ui.quicktest.MyQuickTestActivity;
import com.nc.homesecondary.ui.quicktest.QuestionDetailActivity;
import com.nc.homesecondary.ui.quicktest.QuickTestWebActivity;
import com.nc.homesecondary.ui.quicktest.alltest.AllTestActivity;
import com.nc.homesecondary.ui.revelation.RevelationActivity;
import com.nc.homesecondary.ui.revelation.RevelationListActivity;
import com.nc.homesecondary.ui.todayhot.TodayHotActivity;
import com.nc.homesecondary.ui.user.AboutUsActivity;
import com.nc.homesecondary.ui.user.ConcernedActivity;
import com.nc.homesecondary.ui.user.CouponsActivity;
import com.nc.homesecondary.ui.user.MoneyRecordActivity;
import com.nc.homesecondary.ui.user.MyAllOrderActivity;
import com.nc.homesecondary.ui.user.MyOrderActivity;
import com.nc.homesecondary.ui.user.RecentBrowseActivity;
import com.nc.homesecondary.ui.user.WithdrawActivity;
import com.nc.homesecondary.ui.zodiacpair.ZodiacPairActivity;
import com.ncpocket.calendar.wxapi.WXPayEntryActivity;

import java.util.Map;

/**
 * Every key's first segment, "secondary", matches the group string passed with it, so all thirty
 * routes belong to one group whatever package their activity class comes from.
 */
public class ARouter$$Group$$secondary implements IRouteGroup {
  /**
   * Writes into the shared route table in place and returns nothing, so the caller sees the result
   * only through the map it passed in; a null map fails with a NullPointerException on the first
   * put.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The arguments after the class are the lowercase path, the group, null for parameter types,
    // -1 priority and the Integer.MIN_VALUE extra; changing a key here without changing its path
    // puts the two out of step.
    atlas.put("/secondary/aty/AboutUsActivity", RouteMeta.build(RouteType.ACTIVITY, AboutUsActivity.class, "/secondary/aty/aboutusactivity", "secondary", null, -1, Integer.MIN_VALUE));
    atlas.put("/secondary/aty/AccountCenter", RouteMeta.build(RouteType.ACTIVITY, AccountCenterActivity.class, "/secondary/aty/accountcenter", "secondary", null, -1, Integer.MIN_VALUE));
    atlas.put("/secondary/aty/AllTestActivity", RouteMeta.build(RouteType.ACTIVITY, AllTestActivity.class, "/secondary/aty/alltestactivity", "secondary", null, -1, Integer.MIN_VALUE));
    atlas.put("/secondary/aty/ConcernedActivity", RouteMeta.build(RouteType.ACTIVITY, ConcernedActivity.class, "/secondary/aty/concernedactivity", "secondary", null, -1, Integer.MIN_VALUE));
    atlas.put("/secondary/aty/CouponsActivity", RouteMeta.build(RouteType.ACTIVITY, CouponsActivity.class, "/secondary/aty/couponsactivity", "secondary", null, -1, Integer.MIN_VALUE));
    // H5Activity is reached only through the exact mixed-case key; a lookup with
    // "/secondary/aty/h5activity" does not match this entry even though that string is the stored
    // path.
    atlas.put("/secondary/aty/H5Activity", RouteMeta.build(RouteType.ACTIVITY, H5Activity.class, "/secondary/aty/h5activity", "secondary", null, -1, Integer.MIN_VALUE));
    atlas.put("/secondary/aty/HotArticleActivity", RouteMeta.build(RouteType.ACTIVITY, HotArticleActivity.class, "/secondary/aty/hotarticleactivity", "secondary", null, -1, Integer.MIN_VALUE));
    atlas.put("/secondary/aty/HotArticleDetail", RouteMeta.build(RouteType.ACTIVITY, HotArticleDetailActivity.class, "/secondary/aty/hotarticledetail", "secondary", null, -1, Integer.MIN_VALUE));
    atlas.put("/secondary/aty/LotsPayResultActivity", RouteMeta.build(RouteType.ACTIVITY, LotsPayResultActivity.class, "/secondary/aty/lotspayresultactivity", "secondary", null, -1, Integer.MIN_VALUE));
    atlas.put("/secondary/aty/MoneyRecordActivity", RouteMeta.build(RouteType.ACTIVITY, MoneyRecordActivity.class, "/secondary/aty/moneyrecordactivity", "secondary", null, -1, Integer.MIN_VALUE));
    atlas.put("/secondary/aty/MyAllOrder", RouteMeta.build(RouteType.ACTIVITY, MyAllOrderActivity.class, "/secondary/aty/myallorder", "secondary", null, -1, Integer.MIN_VALUE));
    atlas.put("/secondary/aty/MyQuickTestActivity", RouteMeta.build(RouteType.ACTIVITY, MyQuickTestActivity.class, "/secondary/aty/myquicktestactivity", "secondary", null, -1, Integer.MIN_VALUE));
    atlas.put("/secondary/aty/NoticeActivity", RouteMeta.build(RouteType.ACTIVITY, NoticeActivity.class, "/secondary/aty/noticeactivity", "secondary", null, -1, Integer.MIN_VALUE));
    // The key segment "Oneiromancy" differs from the class name OneiromancyActivity, so callers
    // must route by the key, not by the class name, to reach this screen.
    atlas.put("/secondary/aty/Oneiromancy", RouteMeta.build(RouteType.ACTIVITY, OneiromancyActivity.class, "/secondary/aty/oneiromancy", "secondary", null, -1, Integer.MIN_VALUE));
    atlas.put("/secondary/aty/PayResultActivity", RouteMeta.build(RouteType.ACTIVITY, PayResultActivity.class, "/secondary/aty/payresultactivity", "secondary", null, -1, Integer.MIN_VALUE));
    atlas.put("/secondary/aty/QuestionDetailActivity", RouteMeta.build(RouteType.ACTIVITY, QuestionDetailActivity.class, "/secondary/aty/questiondetailactivity", "secondary", null, -1, Integer.MIN_VALUE));
    atlas.put("/secondary/aty/RecentBrowseActivity", RouteMeta.build(RouteType.ACTIVITY, RecentBrowseActivity.class, "/secondary/aty/recentbrowseactivity", "secondary", null, -1, Integer.MIN_VALUE));
    atlas.put("/secondary/aty/Revelation", RouteMeta.build(RouteType.ACTIVITY, RevelationActivity.class, "/secondary/aty/revelation", "secondary", null, -1, Integer.MIN_VALUE));
    atlas.put("/secondary/aty/RevelationList", RouteMeta.build(RouteType.ACTIVITY, RevelationListActivity.class, "/secondary/aty/revelationlist", "secondary", null, -1, Integer.MIN_VALUE));
    atlas.put("/secondary/aty/TodayHot", RouteMeta.build(RouteType.ACTIVITY, TodayHotActivity.class, "/secondary/aty/todayhot", "secondary", null, -1, Integer.MIN_VALUE));
    atlas.put("/secondary/aty/UsableCouponsActivity", RouteMeta.build(RouteType.ACTIVITY, UsableCouponsActivity.class, "/secondary/aty/usablecouponsactivity", "secondary", null, -1, Integer.MIN_VALUE));
    // WXPayEntryActivity comes from the com.ncpocket.calendar.wxapi package rather than
    // com.nc.homesecondary, yet it is registered under the same secondary group as every other
    // entry here.
    atlas.put("/secondary/aty/WXPayEntryActivity", RouteMeta.build(RouteType.ACTIVITY, WXPayEntryActivity.class, "/secondary/aty/wxpayentryactivity", "secondary", null, -1, Integer.MIN_VALUE));
    atlas.put("/secondary/aty/WXPayH5Activity", RouteMeta.build(RouteType.ACTIVITY, WXPayH5Activity.class, "/secondary/aty/wxpayh5activity", "secondary", null, -1, Integer.MIN_VALUE));
    atlas.put("/secondary/aty/WithdrawActivity", RouteMeta.build(RouteType.ACTIVITY, WithdrawActivity.class, "/secondary/aty/withdrawactivity", "secondary", null, -1, Integer.MIN_VALUE));
    atlas.put("/secondary/aty/ZodiacPair", RouteMeta.build(RouteType.ACTIVITY, ZodiacPairActivity.class, "/secondary/aty/zodiacpair", "secondary", null, -1, Integer.MIN_VALUE));
    // Keys from here on start with a lowercase segment; they follow the capitalised ones because
    // uppercase letters sort before lowercase in character order, and the order of puts has no
    // effect on lookups by key.
    atlas.put("/secondary/aty/classroom", RouteMeta.build(RouteType.ACTIVITY, ClassRoomWebActivity.class, "/secondary/aty/classroom", "secondary", null, -1, Integer.MIN_VALUE));
    atlas.put("/secondary/aty/knowledge", RouteMeta.build(RouteType.ACTIVITY, KnowledgeActivity.class, "/secondary/aty/knowledge", "secondary", null, -1, Integer.MIN_VALUE));
    // "myOrder" and "MyAllOrder" are separate keys for different activities; map keys are
    // case-sensitive, so "/secondary/aty/myOrder" and "/secondary/aty/MyOrder" would not reach the
    // same entry.
    atlas.put("/secondary/aty/myOrder", RouteMeta.build(RouteType.ACTIVITY, MyOrderActivity.class, "/secondary/aty/myorder", "secondary", null, -1, Integer.MIN_VALUE));
    atlas.put("/secondary/aty/order", RouteMeta.build(RouteType.ACTIVITY, OrderActivity.class, "/secondary/aty/order", "secondary", null, -1, Integer.MIN_VALUE));
    // Its stored path "/secondary/aty/quicktestweb" is the key lowercased, the same rule every
    // entry above follows.
    atlas.put("/secondary/aty/quickTestWeb", RouteMeta.build(RouteType.ACTIVITY, QuickTestWebActivity.class, "/secondary/aty/quicktestweb", "secondary", null, -1, Integer.MIN_VALUE));
  }
}
