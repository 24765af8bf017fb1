/*
 * Opens QuickTestActivity under Robolectric on a 1024dp-tall screen against the test backend and
 * checks its quick-test list. The tests cover the row order and texts, and what a click does when
 * logged in, when logged out, and when the session is one the backend rejects. They also cover the
 * empty list left when requests fail. Helpers set the activity up and search its container's view
 * tree for the RecyclerView. Others read a row's text and read a test's click count straight from
 * the backend through the app's ApiClient, so a click's effect can be verified.
 */
package com.nc.home.ui;

import static com.ncpocket.calendar.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.common.app.UserInfoRegister;
import com.core.api.ApiClient;
import com.core.bean.QuickCalculateBean;
import com.nc.homesecondary.ui.quicktest.QuickTestWebActivity;
import com.ncpocket.calendar.AppTestSupport;
import com.ncpocket.calendar.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URI;
import java.util.List;
import java.util.function.BooleanSupplier;

import tzy.refreshlayout.MyRefreshLayout;

/** A tall screen, so that every row of the list is laid out. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1024dp")
public class QuickTestActivityTest {

    @Before
    public void setUp() {
        // Each test starts the backend first. The later click-count checks all expect test 501 to
        // begin at 12580.
        AppTestSupport.startBackend();
    }

    @Test
    public void listShowsTheBackendsQuickTestsInSortOrder() {
        // openList waits until four rows are laid out, so positions 0 to 3 have view holders when
        // they are read.
        final RecyclerView list = openList(4);
        String[] titles = {"八字精批", "姻缘测算", "事业测算", "财运测算"};
        // The titles are asserted by position, so the list must keep the backend's sort order.
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], text(list, i, R.id.quick_test_title));
        }
        assertEquals("一生运势详细批注", text(list, 0, R.id.quick_test_subtitle));
        assertEquals("12580人已测", text(list, 0, R.id.quick_test_click_num));
    }

    @Test
    public void clickWhenLoggedInChecksTheUserCountsTheClickAndOpensTheTest() {
        AppTestSupport.saveLogin("10001");
        final RecyclerView list = openList(4);
        // The first row shows 12580 clicks, the same count clickNum reads for test 501.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        // The click first checks the user with the backend, so the web activity starts
        // asynchronously. peekNextStartedActivity polls without consuming the intent that is read
        // next.
        idleUntil(new BooleanSupplier() {
            public boolean getAsBoolean() {
                return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
            }
        });
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(QuickTestWebActivity.class.getName(), web.getComponent().getClassName());
        // The started intent carries the test's page url and the logged-in user id as string
        // extras.
        assertEquals("https://h5.example.com/quick/bazi", web.getStringExtra("url"));
        assertEquals("10001", web.getStringExtra("userId"));
        // The check's answer must have been saved as the profile, and that saved profile is what
        // lets the second click skip the check.
        assertNotNull(new UserInfoRegister(RuntimeEnvironment.getApplication()).getProfile());
        // The click count is sent on its own request, so it is polled: one click turns 12580 into
        // 12581.
        idleUntil(new BooleanSupplier() {
            public boolean getAsBoolean() {
                return clickNum("501") == 12581;
            }
        });

        // the profile is now saved: the next click opens its test at once
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Read without waiting: with a profile already saved, the click must start the activity
        // synchronously.
        web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("https://h5.example.com/quick/marriage", web.getStringExtra("url"));
    }

    @Test
    public void clickWhenLoggedOutOpensLoginInstead() {
        RecyclerView list = openList(4);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        // When logged out, the login activity is the only one started. The next read is null, and
        // the click count stays at 12580.
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.nc.user.ui.login.LoginActivity", login.getComponent().getClassName());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(12580, clickNum("501"));
    }

    /** The saved session is one the backend rejects: its check answers success false, and login opens instead. */
    @Test
    public void clickWithARejectedSessionOpensLoginAndCountsNothing() {
        AppTestSupport.saveLogin("99999");
        RecyclerView list = openList(4);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        // The failure toast signals that the check has finished; only after it are the log, the
        // started activity and the profile inspected.
        idleUntil(new BooleanSupplier() {
            public boolean getAsBoolean() {
                return "获取用户信息失败".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // the backend's own message reached onFailure (not a success without data)
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("BaseObserver");
        // Only the newest entry under the tag is checked, so log lines from earlier requests do
        // not matter.
        assertEquals("request failed: 登录已失效，请重新登录", logs.get(logs.size() - 1).msg);
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.nc.user.ui.login.LoginActivity", login.getComponent().getClassName());
        // No profile may be saved and no click counted, since the check did not succeed.
        assertNull(new UserInfoRegister(RuntimeEnvironment.getApplication()).getProfile());
        assertEquals(12580, clickNum("501"));
    }

    /**
     * The backend is unreachable: the app's client points at the setting's host on a port that was
     * just free and is closed again, so every request is refused.
     */
    @Test
    public void failedLoadShowsAnEmptyList() throws Exception {
        URI backend = URI.create(RuntimeEnvironment.getApplication().getString(R.string.backend_base_url));
        int closedPort;
        // Binding port 0 lets the system pick a free port on the backend's host.
        // try-with-resources closes the socket again before the client is pointed at that port.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName(backend.getHost()))) {
            closedPort = socket.getLocalPort();
        }
        // ApiClient.init swaps the client's base url, so the activity built next sends its
        // requests to the closed port.
        ApiClient.init("http://" + backend.getHost() + ":" + closedPort + "/");

        QuickTestActivity activity = Robolectric.buildActivity(QuickTestActivity.class).setup().get();
        final RecyclerView list = findList(activity);
        // The refresh indicator stopping is taken as the end of the failed load. After it, the
        // list must be empty and the activity still open.
        idleUntil(new BooleanSupplier() {
            public boolean getAsBoolean() {
                return !((MyRefreshLayout) list.getParent()).isRefreshing();
            }
        });
        assertEquals(0, list.getAdapter().getItemCount());
        assertFalse(activity.isFinishing());
    }

    /**
     * Waits until the RecyclerView has exactly rows children; on the tall screen this means every
     * expected row is laid out.
     */
    private static RecyclerView openList(final int rows) {
        final RecyclerView list = findList(Robolectric.buildActivity(QuickTestActivity.class).setup().get());
        idleUntil(new BooleanSupplier() {
            public boolean getAsBoolean() {
                return list.getChildCount() == rows;
            }
        });
        return list;
    }

    /** The list as the activity shows it: the RecyclerView inside the page's container. */
    private static RecyclerView findList(final QuickTestActivity activity) {
        // A one-element array lets the anonymous condition store the found list for the return,
        // since the local it captures must be final.
        final RecyclerView[] list = new RecyclerView[1];
        idleUntil(new BooleanSupplier() {
            public boolean getAsBoolean() {
                // The search runs again on every poll, so a list added to the container after
                // setup is still found.
                list[0] = find(activity.findViewById(R.id.container));
                return list[0] != null;
            }
        });
        return list[0];
    }

    /**
     * Depth-first search that returns the first RecyclerView in child order, the view itself
     * included. It returns null when none is found, including when view is null, since instanceof
     * is then false.
     */
    private static RecyclerView find(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String text(RecyclerView list, int position, int id) {
        // Throws a NullPointerException if the position has no view holder yet, so callers wait
        // for the row first.
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The test's click count as the app's own list call reads it from the backend. */
    private static int clickNum(String id) {
        // blockingFirst waits for the list request on the calling thread. An id missing from the
        // data fails the test with an AssertionError.
        for (QuickCalculateBean.DataBean item : ApiClient.getApiService().getQuickCalculateList().blockingFirst().data) {
            if (item.id.equals(id)) {
                return item.clicknum;
            }
        }
        throw new AssertionError("no quick test " + id);
    }
}
