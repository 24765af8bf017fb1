/*
 * Drives the launcher's expert feed tab under Robolectric against the backend started before each
 * test, and checks its rows, clicks, pull-to-refresh and login-dependent header. Each test opens
 * HomeActivity through HomeActivityTest.open, which records it for HomeActivityTest.closeAll at
 * teardown. openFeed then waits for the feed to load and forces a layout pass, and the helpers
 * read rows by adapter position. Positions are fixed by the backend's data: 0 banner, 1 to 4
 * calculations, 5 ads, 6 masters, 7 recommend title, 8 to 10 recommends, 11 pros, 12 attention, 13
 * knowledge.
 */
package com.nc.home.ui;

import static com.ncpocket.calendar.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.core.api.ApiClient;
import com.core.bean.AttentionBean;
import com.core.bean.KnowledgeBean;
import com.nc.home.adapter.HomeExpertAdapter;
import com.ncpocket.calendar.AppTestSupport;
import com.ncpocket.calendar.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.function.BooleanSupplier;

import tzy.refreshlayout.MyRefreshLayout;

/** A tall screen, so that every row of the feed is laid out. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ExpertFragmentTest {

    /**
     * Set by every openFeed call, so after a second call it is the newly opened activity's
     * fragment; tests read its attentions, refreshing and knowledgeList fields directly.
     */
    private ExpertFragment feed;

    @Before
    public void setUp() {
        // Started before anything opens, so the feed's first requests already have answers.
        AppTestSupport.startBackend();
    }

    @After
    public void tearDown() {
        // Closes through HomeActivityTest's shared list, because openFeed opens its activities
        // there.
        HomeActivityTest.closeAll();
    }

    @Test
    public void feedShowsTheBackendsSectionsInOrder() {
        RecyclerView list = openFeed();
        HomeExpertAdapter adapter = (HomeExpertAdapter) list.getAdapter();
        // banner, 4 calculations, ads, masters, recommend title, 3 recommends, pros, attention, knowledge
        int[] types = {0, 1, 1, 1, 1, 2, 3, 4, 5, 5, 5, 6, 7, 8};
        // Fourteen rows; a section added or removed shifts every position used in this class.
        assertEquals(types.length, adapter.getItemCount());
        for (int i = 0; i < types.length; i++) {
            assertEquals("row " + i, types[i], adapter.getItemViewType(i));
        }
        // the feed has no tag row, so no tag is selected
        assertNull(adapter.getSelectedTag());

        ViewPager banner = row(list, 0).findViewById(R.id.banner);
        assertEquals(3, banner.getAdapter().getCount());
        String[] tools = {"八字精批", "姻缘测算", "生肖配对", "周公解梦"};
        for (int i = 0; i < tools.length; i++) {
            assertEquals(tools[i], text(list, 1 + i, R.id.test_name));
            // Each calculation spans 1 of the 5 columns, so the four share one grid row, while the
            // ads row at position 5 spans all columns.
            assertEquals(1, adapter.getSpanSize(1 + i));
        }
        assertEquals(5, adapter.getSpanCount());
        assertEquals(adapter.getSpanCount(), adapter.getSpanSize(5));
        assertEquals(2, ((RecyclerView) row(list, 5).findViewById(R.id.recycler_view)).getAdapter().getItemCount());

        RecyclerView masters = row(list, 6).findViewById(R.id.recycler_view);
        assertEquals(3, masters.getAdapter().getItemCount());
        // Child 0 of a freshly laid out masters list is its first item.
        assertEquals("玄机子", ((TextView) masters.getChildAt(0).findViewById(R.id.name)).getText().toString());

        assertEquals(View.VISIBLE, row(list, 7).findViewById(R.id.go_test).getVisibility());
        assertEquals("他是你的正缘吗？", text(list, 8, R.id.title));
        assertEquals("三分钟看清感情走向", text(list, 8, R.id.sub_title));
        assertEquals("下半年财运如何？", text(list, 10, R.id.title));
        // The count text is built from the pros section's count, which HomeModelTest shows is
        // 1268.
        assertEquals("1268 人已赞", text(list, 11, R.id.pros_num));
        // Four avatars in the pile, one per item of the pros list, which HomeModelTest shows holds
        // 4.
        assertEquals(4, ((ViewGroup) row(list, 11).findViewById(R.id.pile_layout)).getChildCount());
        for (int id : new int[]{R.id.iv0, R.id.iv1, R.id.iv2}) {
            assertEquals(View.VISIBLE, row(list, 12).findViewById(id).getVisibility());
        }
        assertShowsAKnowledgeItem(list);
    }

    @Test
    public void bannerOpensItsUrlForFlag0AndItsTargetForFlag1() {
        RecyclerView list = openFeed();
        ViewPager banner = row(list, 0).findViewById(R.id.banner);

        // Page 0 is banner item 101, whose flag 0 sends its url and id to the web screen.
        banner.getChildAt(0).performClick();
        Intent web = nextStarted();
        assertEquals("com.nc.homesecondary.ui.h5.H5Activity", web.getComponent().getClassName());
        assertEquals("https://h5.example.com/activity/lixia", web.getStringExtra("url"));
        assertEquals("101", web.getStringExtra("id"));

        // Jumping without animation to page 2 rebuilds the children around it; the clicked child
        // is expected to carry a flag-1 item, which opens its target screen.
        banner.setCurrentItem(2, false);
        banner.getChildAt(0).performClick();
        assertEquals("com.nc.homesecondary.ui.zodiacpair.ZodiacPairActivity", nextStarted().getComponent().getClassName());
    }

    @Test
    public void attentionClickOpensItsPageAndPullToRefreshShowsTheRaisedCount() {
        AppTestSupport.saveLogin("10001");
        RecyclerView list = openFeed();
        // Attention item 0 is backend item 300, with a starting count of 8810.
        assertEquals(8810, feed.attentions.get(0).clicknum);

        row(list, 12).findViewById(R.id.iv0).performClick();
        Intent page = nextStarted();
        assertEquals("com.nc.homesecondary.ui.h5.H5Activity", page.getComponent().getClassName());
        assertEquals("https://h5.example.com/attention/lot", page.getStringExtra("url"));
        // The saved login's user id is passed along to the web page.
        assertEquals("10001", page.getStringExtra("userId"));
        // The click also reports to the backend asynchronously, so the test waits until the
        // backend's own list shows 8810 + 1; the feed's local copy is not changed by the click.
        idleUntil(new BooleanSupplier() {
            public boolean getAsBoolean() {
                return backendClickNum("300") == 8811;
            }
        });

        // The refresh layout is the list's direct parent.
        pullDown((MyRefreshLayout) list.getParent());
        // The drag's ACTION_UP sets refreshing at once, before any answer arrives.
        assertTrue(feed.refreshing);
        idleUntil(new BooleanSupplier() {
            public boolean getAsBoolean() {
                return !feed.refreshing && feed.attentions.get(0).clicknum == 8811;
            }
        });
        // A refresh rebuilds the same 14 rows rather than appending to them.
        assertEquals(14, list.getAdapter().getItemCount());
    }

    @Test
    public void knowledgeRefreshKeepsAValidItemThatTheRowOpens() {
        RecyclerView list = openFeed();
        // Repeated refreshes, each followed by a layout so the knowledge row is rebound, and each
        // checking that the title and content shown still belong to one item.
        for (int i = 0; i < 8; i++) {
            row(list, 13).findViewById(R.id.knowledge_refresh).performClick();
            layout(list);
            assertShowsAKnowledgeItem(list);
        }
        // The title is read before the click so it can be compared with the extra the knowledge
        // screen receives.
        String title = text(list, 13, R.id.sub_title);
        row(list, 13).performClick();
        Intent page = nextStarted();
        assertEquals("com.nc.homesecondary.ui.knowledge.KnowledgeActivity", page.getComponent().getClassName());
        assertEquals(title, page.getStringExtra("title"));
    }

    @Test
    public void loginTextAvatarAndMessageMenuFollowTheLoginState() {
        openFeed();
        assertEquals("登录", ((TextView) feed.getView().findViewById(R.id.tv_login)).getText().toString());
        assertEquals(View.GONE, feed.getView().findViewById(R.id.head_portrait).getVisibility());
        // Logged out, the message menu item leads to login.
        shadowOf(feed.getActivity()).clickMenuItem(R.id.action_expert_message);
        assertEquals("com.nc.user.ui.login.LoginActivity", nextStarted().getComponent().getClassName());

        // A second openFeed opens a new activity that reads the saved login; feed now points at
        // that activity's fragment.
        AppTestSupport.saveLogin("10001");
        openFeed();
        // Logged in, the login text is a single space.
        assertEquals(" ", ((TextView) feed.getView().findViewById(R.id.tv_login)).getText().toString());
        ImageView avatar = feed.getView().findViewById(R.id.head_portrait);
        assertEquals(View.VISIBLE, avatar.getVisibility());
        assertNotNull(avatar.getDrawable());
        shadowOf(feed.getActivity()).clickMenuItem(R.id.action_expert_message);
        assertEquals("com.nc.homesecondary.ui.notice.NoticeActivity", nextStarted().getComponent().getClassName());
    }

    /** The launcher as the app starts it; the feed is its first tab. */
    private RecyclerView openFeed() {
        // open() registers the activity for closeAll; expert() finds the feed by its fragment
        // tags.
        feed = HomeActivityTest.expert(HomeActivityTest.open().get());
        final RecyclerView list = feed.getView().findViewById(R.id.recyclerview);
        // Waits until the adapter holds more than one item and no refresh is in flight.
        idleUntil(new BooleanSupplier() {
            public boolean getAsBoolean() {
                return list.getAdapter().getItemCount() > 1 && !feed.refreshing;
            }
        });
        // Without this pass, findViewHolderForAdapterPosition could return no holder for rows
        // bound since the last layout.
        layout(list);
        return list;
    }

    private static void layout(RecyclerView list) {
        // Measures at the current size with EXACTLY, so the list keeps its bounds and only rebinds
        // and lays out its children.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
    }

    private static View row(RecyclerView list, int position) {
        // A position not laid out gives a null holder and a NullPointerException here; the tall
        // screen qualifier keeps all 14 rows laid out.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    /** The knowledge row shows the title and content of one and the same backend item. */
    private void assertShowsAKnowledgeItem(RecyclerView list) {
        String title = text(list, 13, R.id.sub_title);
        // Linear search by title; with duplicate titles only the first match's content is
        // compared.
        for (KnowledgeBean.DataBean item : feed.knowledgeList) {
            if (item.title.equals(title)) {
                assertEquals(item.maincontent, text(list, 13, R.id.knowledge));
                return;
            }
        }
        // Reached only when the shown title matches no item the fragment holds.
        throw new AssertionError("not a knowledge item: " + title);
    }

    /** A drag from the list's top downwards, past the refresh layout's trigger distance. */
    private static void pullDown(MyRefreshLayout layout) {
        // All four events share this down time and are spaced 20 ms apart at x = 100; y runs 10,
        // 60, 260, 300, a 290-pixel downward drag.
        long t = SystemClock.uptimeMillis();
        float[] ys = {10, 60, 260, 300};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            MotionEvent event = MotionEvent.obtain(t, t + i * 20, actions[i], 100, ys[i], 0);
            layout.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    private static Intent nextStarted() {
        // Consumes the intent, so the next call returns the following started activity; nothing
        // started fails the assertion.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    /** The item's click count as the app's own list call reads it from the backend. */
    private static int backendClickNum(String id) {
        // blockingFirst waits on the test thread for the app's own API call, so the backend's
        // current count is read without going through the feed.
        for (AttentionBean.DataBean item : ApiClient.getApiService().getAttentionList().blockingFirst().data) {
            if (item.id.equals(id)) {
                return item.clicknum;
            }
        }
        throw new AssertionError("no attention item " + id);
    }
}
