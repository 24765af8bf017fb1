/*
 * Tests the almanac tab of the home screen under Robolectric. Each test opens the home activity
 * through HomeActivityTest's helpers, selects the almanac tab and waits until the presenter has
 * data, the fragment is not refreshing and the list has three rows: calendar, score and content.
 * Rows are read after a forced measure and layout. Dates change either through a direct
 * onDateChanged call or by clicking the title and confirming the date dialog, and logins arrive as
 * the login broadcast. Each test starts the backend before it runs and closes every activity
 * after.
 */
package com.nc.home.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.launcher.ARouter;
import com.common.broadcast.LocalBroadcasts;
import com.core.api.ApiClient;
import com.core.bean.AlmanacBean;
import com.nc.home.R;
import com.ncpocket.calendar.AppTestSupport;
import com.pickerview.AlmanacDateDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;
import java.util.Map;

/**
 * The almanac tab (tab 1) of the home screen against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AlmanacFragmentTest {
    /**
     * Branch names for the 13 hour cells. The first and last entries are both 子, like the
     * hour-fate list below, which starts and ends with t23.
     */
    private static final String[] HOURS = {"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥", "子"};

    private Activity activity;
    private BaseHomeFragment<HomePresenter> home;
    private AlmanacFragment almanac;

    @Before
    public void setUp() {
        AppTestSupport.startBackend();
    }

    @After
    public void tearDown() {
        HomeActivityTest.closeAll();
    }

    /** Opens the home screen with the user logged in (or not) and selects the almanac tab. */
    private void openAlmanac(String userId) {
        if (userId != null) {
            // The login is saved before the activity opens, so the home screen starts logged in.
            AppTestSupport.saveLogin(userId);
        }
        activity = HomeActivityTest.open().get();
        home = HomeActivityTest.home(activity);
        HomeActivityTest.select(home, HomeFragment.TAB_ALMANAC);
        almanac = (AlmanacFragment) HomeActivityTest.child(home, HomeFragment.TAB_ALMANAC);
        // Both kinds of test read rows only after this state, so they never see a half-loaded
        // list.
        AppTestSupport.idleUntil(() -> home.getPresenter().hasData() && !almanac.refreshing && rows() == 3);
    }

    private int rows() {
        return almanac.recyclerView.getAdapter().getItemCount();
    }

    /** The row at a position, laid out. */
    private View row(int position) {
        RecyclerView list = almanac.recyclerView;
        // The fixed 1080 by 5000 pixel size lets all three rows be laid out. Without a layout,
        // findViewHolderForAdapterPosition finds no holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String text(int position, int id) {
        return ((TextView) row(position).findViewById(id)).getText().toString();
    }

    private void pickInDialog(int year, int month, int day) {
        // Clicking the title opens the date dialog. Pending transactions and the main looper are
        // run first, so the dialog fragment and its AlertDialog exist before the lookup by
        // class-name tag.
        almanac.getView().findViewById(R.id.layout_title).performClick();
        almanac.getChildFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();
        AlmanacDateDialog dialog = (AlmanacDateDialog) almanac.getChildFragmentManager()
                .findFragmentByTag(AlmanacDateDialog.class.getName());
        // DatePicker months are zero-based, hence month - 1; for example, 9 becomes 8 for
        // September.
        AlertDialog alert = (AlertDialog) dialog.getDialog();
        ((DatePicker) alert.findViewById(com.pickerview.R.id.almanac_date_picker)).updateDate(year, month - 1, day);
        // The positive button goes through the listener attached on show, so the fragment's
        // onDateChanged runs just as it would in the app.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.idleUntil(() -> !almanac.refreshing);
    }

    @Test
    public void theThreeRowsOfALoggedInUserWithABirthday() {
        openAlmanac("10001");
        Calendar day = Calendar.getInstance();
        day.clear();
        day.set(2024, Calendar.FEBRUARY, 10);
        // Calls the listener method directly, without the dialog, to load 10 February 2024.
        almanac.onDateChanged(day.getTime());
        AppTestSupport.idleUntil(() -> !almanac.refreshing);

        // calendar: the day's last two digits in the digits font, the lunar date split, the week
        assertEquals("10", text(0, R.id.day));
        assertNotNull(((TextView) row(0).findViewById(R.id.day)).getTypeface());
        assertEquals("甲辰年 正月 初一", text(0, R.id.almanac_date));
        assertEquals("星期六", text(0, R.id.week));

        // score: the user's score in the large size
        assertEquals("评分", text(1, R.id.score_subtitle));
        // The score varies, so only its form is checked: two digits.
        assertTrue(text(1, R.id.score).matches("\\d{2}"));
        assertTrue(text(1, R.id.lunar_date).startsWith("农历"));
        assertTrue(text(1, R.id.compare).matches("运势好于\\d+%全国用户"));

        // content: 9 suitable things capped at 8, the hours, and the current hour's fortune
        ViewGroup suit = (ViewGroup) row(2).findViewById(R.id.layout_suit);
        assertEquals(8, suit.getChildCount());
        assertEquals("祭祀", ((TextView) suit.getChildAt(0)).getText().toString());
        assertEquals(4, ((ViewGroup) row(2).findViewById(R.id.layout_avoid)).getChildCount());
        ViewGroup fates = (ViewGroup) row(2).findViewById(R.id.layout_hour_fate);
        assertEquals(13, fates.getChildCount());
        // The expected fates come from the same backend answer the fragment received.
        AlmanacBean.DataBean.HuangLi huangli = ApiClient.getApiService().getAlmanac("20240210").blockingFirst().data.huangli;
        String[] hourFates = {huangli.t23, huangli.t1, huangli.t3, huangli.t5, huangli.t7, huangli.t9, huangli.t11,
                huangli.t13, huangli.t15, huangli.t17, huangli.t19, huangli.t21, huangli.t23};
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // Maps the clock hour to a cell: 0 gives 0, 1 and 2 give 1, 13 gives 7 (t13), and 23 gives
        // 12 (t23 again).
        int index = (hour + 1) / 2;
        String fate = hourFates[index];
        // Takes the one character that follows the three-character marker 吉凶：.
        assertEquals(fate.substring(fate.indexOf("吉凶：") + 3, fate.indexOf("吉凶：") + 4),
                ((TextView) fates.getChildAt(index)).getText().toString());
        assertTrue(text(2, R.id.today_words).endsWith(HOURS[index]));
        assertEquals("甲辰", text(2, R.id.today_words).substring(0, 2));
    }

    private void logIn(String userId) {
        // Sends the broadcast a real login sends, carrying login data built by HomeActivityTest
        // for that user.
        LocalBroadcasts.send(activity, HomeActivityTest.loginData(userId).setAction(LocalBroadcasts.ACTION_LOGIN));
    }

    /**
     * Registers a route group whose loadInto adds the edit-info path, pointing at MineActivity, or
     * removes it from the router's table.
     */
    private static void editInfoRoute(final boolean add) {
        ARouter.getInstance().addRouteGroup(new IRouteGroup() {
            @Override
            public void loadInto(Map<String, RouteMeta> atlas) {
                if (add) {
                    atlas.put("/user/aty/editInfo", RouteMeta.build(RouteType.ACTIVITY, MineActivity.class, "/user/aty/editInfo", "user", -1, Integer.MIN_VALUE));
                } else {
                    atlas.remove("/user/aty/editInfo");
                }
            }
        });
    }

    @Test
    public void theScoreRowLeadsToLoginEditInfoOrTabOne() {
        openAlmanac(null);
        assertEquals("点击 登录", text(1, R.id.score));
        // While logged out, the score button starts LoginActivity for a result.
        row(1).findViewById(R.id.score_bg).performClick();
        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.nc.user.ui.login.LoginActivity", login.intent.getComponent().getClassName());

        // a login changes the row without a new almanac
        logIn("10002");
        // User 10002 has an incomplete profile, so after the login the row offers editing.
        AppTestSupport.idleUntil(() -> text(1, R.id.score).equals("编辑 资料")
                && home.getPresenter().getUserState() == HomePresenter.UserState.INCOMPLETE);
        // the edit-info screen is another module's route, not registered here: a stand-in for it
        editInfoRoute(true);
        ShadowActivity.IntentForResult edit;
        // The finally block removes the route even if the click fails, so the route stays out of
        // other tests.
        try {
            row(1).findViewById(R.id.score_bg).performClick();
            edit = shadowOf(activity).getNextStartedActivityForResult();
        } finally {
            editInfoRoute(false);
        }
        assertEquals(BaseHomeFragment.REQUEST_EDIT_INFO, edit.requestCode);
        // The profile extra carries the user who just logged in.
        assertEquals("10002", ((com.core.bean.CheckUserInfo.Data.UserInfo) edit.intent.getParcelableExtra("profile")).userId);

        logIn("10001");
        AppTestSupport.idleUntil(() -> text(1, R.id.score_subtitle).equals("评分"));
        row(1).findViewById(R.id.score_bg).performClick();
        // For user 10001, who has a complete profile, the click starts no screen and the almanac
        // tab stays shown.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        HomeActivityTest.assertShown(home, HomeFragment.TAB_ALMANAC);
    }

    @Test
    public void aPickedDateChangesTheTitleAndLoadsThatDayAndAMalformedDayLeavesTheRow() {
        openAlmanac(null);
        pickInDialog(2024, 9, 17);
        assertEquals("2024年09月", ((TextView) almanac.getView().findViewById(R.id.title)).getText().toString());
        assertEquals("17", text(0, R.id.day));
        assertEquals("祭月", ((TextView) ((ViewGroup) row(2).findViewById(R.id.layout_suit)).getChildAt(0)).getText().toString());
        String week = text(0, R.id.week);

        // the backend's 2030-01-01 has a one-digit day and a lunar date without 月
        pickInDialog(2030, 1, 1);
        assertEquals("2030年01月", ((TextView) almanac.getView().findViewById(R.id.title)).getText().toString());
        // The list keeps three rows and the previous day's values, 17 and the same weekday, and
        // the activity keeps running.
        assertEquals(3, rows());
        assertEquals("17", text(0, R.id.day));
        assertEquals(week, text(0, R.id.week));
        assertFalse(activity.isFinishing());
        assertTrue(((ViewGroup) row(2).findViewById(R.id.layout_suit)).getChildCount() > 0);
    }
}
