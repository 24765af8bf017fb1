/*
 * Drives MineActivity under Robolectric against the test backend started before each test. Each
 * test saves a login for a seeded user id through saveLogin, then polls the main looper with
 * idleUntil until the asynchronously loaded views show the expected values. The tests cover the
 * ordinary user page (profile, counts, order badges, consult list and toolbar badges), the
 * fallbacks for zero, missing and logged-out data, the fortuneteller income page with its withdraw
 * and sync flows, the menu routes, and avatar uploads from the camera and the gallery. Small
 * helpers read a TextView's text, wait for a given text, and check a badge's visibility together
 * with its count.
 */
package com.nc.home.ui;

import static com.ncpocket.calendar.AppTestSupport.idleUntil;
import static com.ncpocket.calendar.AppTestSupport.saveLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.app.UserInfoRegister;
import com.core.bean.CheckUserInfo;
import com.nc.homesecondary.ui.h5.H5Activity;
import com.nc.homesecondary.ui.notice.NoticeActivity;
import com.nc.homesecondary.ui.user.AboutUsActivity;
import com.nc.homesecondary.ui.user.RecentBrowseActivity;
import com.nc.homesecondary.ui.user.WithdrawActivity;
import com.ncpocket.calendar.AppTestSupport;
import com.ncpocket.calendar.R;
import com.photo.TakePhotoDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.function.BooleanSupplier;

/**
 * The mine pages as the app opens them (MineActivity) against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MineActivityTest {

    @Before
    public void setUp() {
        // Runs before every test, so everything the page loads comes from this backend; the names
        // and counts asserted below are what it serves for each logged-in id.
        AppTestSupport.startBackend();
    }

    @Test
    public void userPageShowsProfileCountsBadgesAndConsults() {
        // The id saved here decides which profile, counts and consults the backend returns, so
        // every expected value in this test belongs to this account.
        saveLogin("10001");
        MineActivity activity = Robolectric.setupActivity(MineActivity.class);
        // The profile arrives asynchronously. Waiting for the name lets the assertions that follow
        // assume the same response has already filled the other header fields.
        waitText(activity, R.id.name, "张小明");

        // Only the shape is pinned: one or more digits followed by a percent sign, such as 85%.
        // The exact score the page computes is left free.
        assertTrue(text(activity, R.id.score).matches("\\d+%"));
        assertEquals("1988年06月15日 00时", text(activity, R.id.birthday));
        assertEquals("2", text(activity, R.id.concern));
        assertEquals("3", text(activity, R.id.coupon));
        // A positive count shows as its number on a VISIBLE badge, while the
        // waiting-for-evaluation badge is expected hidden for this account. The _qt ids form a
        // second badge group with its own counts.
        assertBadge(activity, R.id.wait_pay_num, "2");
        assertBadge(activity, R.id.doing_num, "1");
        assertBadge(activity, R.id.wait_evaluate_num, null);
        assertBadge(activity, R.id.wait_pay_num_qt, "1");
        assertBadge(activity, R.id.doing_num_qt, "3");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mine_ad_layout).getVisibility());
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // Only the icon's type is checked: the message item's icon is expected to have been
        // replaced by a layered drawable.
        assertTrue(toolbar.getMenu().findItem(R.id.action_mine_message).getIcon() instanceof LayerDrawable);
        // the 私聊 item's badge: the unread private chats of 10001's consults (2 + 1)
        ViewGroup chatting = (ViewGroup) toolbar.getMenu().findItem(R.id.action_mine_chatting).getActionView();
        assertTrue(chatting.isShown());
        // getChildAt(1) assumes the badge TextView is the second child of the chat item's action
        // view.
        assertEquals("3", ((TextView) chatting.getChildAt(1)).getText().toString());
        assertEquals(View.VISIBLE, chatting.getChildAt(1).getVisibility());

        // the consults: a click opens the chat route with the order id, which no module registers
        final RecyclerView consults = activity.findViewById(R.id.consult_list);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mine_consult_list_group).getVisibility());
        // Three rows are expected, one for each consult the backend returns for this account.
        assertEquals(3, consults.getAdapter().getItemCount());
        // RecyclerView creates its view holders during layout on the main looper, so position 0
        // can be null until idleUntil has run it.
        idleUntil(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return consults.findViewHolderForAdapterPosition(0) != null;
            }
        });
        // Clearing the log first means get(0) below is the message produced by this click, not
        // earlier output.
        ShadowLog.clear();
        consults.findViewHolderForAdapterPosition(0).itemView.performClick();
        // No activity may be started; the route lookup is expected to log under the ARouter tag
        // instead.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("No activity route for path /chat/aty/chat, nothing opened",
                ShadowLog.getLogsForTag("ARouter").get(0).msg);

        // the toolbar's back arrow leaves the page
        shadowOf(activity).clickMenuItem(android.R.id.home);
        // clickMenuItem dispatches android.R.id.home as an options item selection, and the page
        // must respond by finishing.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void zeroAndMissingCountsHideBadgesAndFieldsFallBack() {
        // This account exercises the fallbacks. The name appears as a masked phone number and the
        // score as a dash, and the birthday is INVISIBLE, which keeps its space, unlike GONE. Zero
        // or absent order counts hide their badges.
        saveLogin("10002");
        MineActivity activity = Robolectric.setupActivity(MineActivity.class);
        waitText(activity, R.id.name, "138****0002");
        assertEquals("—", text(activity, R.id.score));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.birthday).getVisibility());
        assertBadge(activity, R.id.wait_pay_num, "1");
        assertBadge(activity, R.id.doing_num, null);
        assertBadge(activity, R.id.wait_pay_num_qt, null);
        assertBadge(activity, R.id.doing_num_qt, "1");

        // logged out: the page loads nothing and shows dashes, no badges, no consults, no banner
        new UserInfoRegister(activity).clear();
        // The checks follow setup directly, with no idleUntil, so these placeholders must be set
        // synchronously while the page is created.
        activity = Robolectric.setupActivity(MineActivity.class);
        assertEquals("—", text(activity, R.id.name));
        assertEquals("—", text(activity, R.id.concern));
        // The coupon count falls back to 0 while the follow count falls back to a dash, so each
        // field's placeholder is checked on its own.
        assertEquals("0", text(activity, R.id.coupon));
        assertBadge(activity, R.id.wait_pay_num, null);
        assertBadge(activity, R.id.wait_pay_num_qt, null);
        assertBadge(activity, R.id.doing_num_qt, null);
        assertEquals(View.GONE, activity.findViewById(R.id.mine_consult_list_group).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.mine_ad_layout).getVisibility());
    }

    @Test
    public void fortunetellerPageShowsIncomeReloadsItOnWithdrawAndSyncs() {
        saveLogin("20001");
        // The saved profile's role is what selects the fortuneteller page. It is saved before
        // setup so the page reads it when it is created.
        CheckUserInfo.Data.UserInfo profile = new CheckUserInfo.Data.UserInfo();
        profile.role = "fortuneteller";
        new UserInfoRegister(RuntimeEnvironment.getApplication()).saveProfile(profile);
        MineActivity activity = Robolectric.setupActivity(MineActivity.class);
        // Income figures are shown as two-decimal strings. Waiting for the monthly figure marks
        // that the income response has been bound.
        waitText(activity, R.id.month_income, "1280.00");
        assertEquals("玄机子", text(activity, R.id.name));
        assertEquals("15620.00", text(activity, R.id.accumulated_income));
        assertEquals("860.00", text(activity, R.id.withdrawal_income));
        assertEquals("待接单", text(activity, R.id.wait_pay));

        // a withdraw result reloads the income (the stand-in books 320.00 pending on a sync)
        activity.findViewById(R.id.withdraw).performClick();
        // The withdraw button must start WithdrawActivity for a result. receiveResult then returns
        // RESULT_OK to the page as a finished withdrawal.
        ShadowActivity.IntentForResult withdraw = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(WithdrawActivity.class.getName(), withdraw.intent.getComponent().getClassName());
        shadowOf(activity).receiveResult(withdraw.intent, Activity.RESULT_OK, null);
        // After the reload, both figures rise by 320.00: monthly income goes from 1280.00 to
        // 1600.00, and withdrawable income from 860.00 to 1180.00.
        waitText(activity, R.id.month_income, "1600.00");
        assertEquals("1180.00", text(activity, R.id.withdrawal_income));

        // sync: the button stays off until the new income arrives
        final View sync = activity.findViewById(R.id.sync_income);
        sync.performClick();
        // This is checked right after the click, before any idling, so the click handler itself
        // must disable the button.
        assertFalse(sync.isEnabled());
        // The button turning enabled again marks the end of the sync request; the monthly figure
        // is then expected to still read 1600.00.
        idleUntil(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return sync.isEnabled();
            }
        });
        assertEquals("1600.00", text(activity, R.id.month_income));
    }

    @Test
    public void menuRowsAndMessageItemOpenTheirRoutes() {
        // No saveLogin call precedes this setup, so the menu rows and the message item are checked
        // without an account.
        MineActivity activity = Robolectric.setupActivity(MineActivity.class);
        final RecyclerView list = activity.findViewById(R.id.list);
        // Waiting for position 2 ensures the first three rows have view holders before the loop
        // clicks them.
        idleUntil(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return list.findViewHolderForAdapterPosition(2) != null;
            }
        });
        // Order matters: entry i is the activity that row i must open.
        Class<?>[] targets = {RecentBrowseActivity.class, H5Activity.class, AboutUsActivity.class};
        for (int i = 0; i < targets.length; i++) {
            list.findViewHolderForAdapterPosition(i).itemView.performClick();
            // getNextStartedActivity consumes the recorded intent, so each pass sees only the
            // activity started by its own click.
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(targets[i].getName(), started.getComponent().getClassName());
        }
        shadowOf(activity).clickMenuItem(R.id.action_mine_message);
        assertEquals(NoticeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void avatarPickedThroughTakePhotoDialogIsUploadedAndShown() {
        saveLogin("10001");
        MineActivity activity = Robolectric.setupActivity(MineActivity.class);
        waitText(activity, R.id.name, "张小明");
        // The page content lives in a fragment tagged "mine". The photo dialog is added to that
        // fragment's child manager, so it is looked up there and not in the activity's manager.
        final Fragment page = activity.getSupportFragmentManager().findFragmentByTag("mine");

        activity.findViewById(R.id.head_portrait).performClick();
        // The dialog is added through a fragment transaction, so both the fragment and its view
        // can be missing until the looper runs it.
        idleUntil(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                Fragment dialog = page.getChildFragmentManager().findFragmentByTag(TakePhotoDialog.class.getName());
                return dialog != null && dialog.getView() != null;
            }
        });
        page.getChildFragmentManager().findFragmentByTag(TakePhotoDialog.class.getName()).getView()
                .findViewById(R.id.take_photo_camera).performClick();
        // The camera option starts an activity for a result. Returning a 30 by 20 bitmap under the
        // "data" extra plays the part of a camera thumbnail.
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888)));

        final ImageView head = activity.findViewById(R.id.head_portrait);
        // The upload is treated as done once the head image is a BitmapDrawable exactly 30 pixels
        // wide, the width of the returned bitmap.
        idleUntil(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                Drawable shown = head.getDrawable();
                return shown instanceof BitmapDrawable && ((BitmapDrawable) shown).getBitmap().getWidth() == 30;
            }
        });
        assertEquals("头像上传成功", ShadowToast.getTextOfLatestToast());
        // The stored head image is expected to hold a path containing /images/upload/, not the
        // local bitmap.
        assertTrue(new UserInfoRegister(activity).getHeadImage().contains("/images/upload/"));
    }

    /** The upload's edit-info broadcast (ResultLauncher) redraws the open home screen's header. */
    @Test
    public void avatarPickedFromTheGalleryReachesTheHomeScreensHeader() {
        saveLogin("10001");
        // A home screen is opened first through HomeActivityTest helpers, so it is alive when the
        // broadcast is sent. The finally block closes it even when an assertion fails.
        final BaseHomeFragment<HomePresenter> home = HomeActivityTest.home(HomeActivityTest.open().get());
        try {
            MineActivity activity = Robolectric.setupActivity(MineActivity.class);
            waitText(activity, R.id.name, "张小明");
            // Waiting for COMPLETE lets the home presenter finish loading the user, so its header
            // has settled before the upload changes it.
            idleUntil(new BooleanSupplier() {
                @Override
                public boolean getAsBoolean() {
                    return home.getPresenter().getUserState() == HomePresenter.UserState.COMPLETE;
                }
            });
            Fragment page = activity.getSupportFragmentManager().findFragmentByTag("mine");
            activity.findViewById(R.id.head_portrait).performClick();
            // executePendingTransactions adds the dialog synchronously, in place of the polling
            // the camera test uses.
            page.getChildFragmentManager().executePendingTransactions();
            page.getChildFragmentManager().findFragmentByTag(TakePhotoDialog.class.getName()).getView()
                    .findViewById(R.id.take_photo_gallery).performClick();
            ShadowActivity.IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
            // The gallery option must request content with ACTION_GET_CONTENT.
            assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
            // The picked image is served by the shadow content resolver: a 24 by 16 PNG is
            // registered as the stream behind this content Uri, and the page reads it when the
            // result arrives.
            Uri photo = Uri.parse("content://media/external/images/media/7");
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            Bitmap.createBitmap(24, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
            shadowOf(activity.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png.toByteArray()));
            shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(photo));

            // The header checked belongs to the home screen, not to this page. A width of 24
            // identifies the gallery image.
            final ImageView header = HomeActivityTest.expert(home.getActivity()).getView().findViewById(R.id.head_portrait);
            idleUntil(new BooleanSupplier() {
                @Override
                public boolean getAsBoolean() {
                    Drawable shown = header.getDrawable();
                    return shown instanceof BitmapDrawable && ((BitmapDrawable) shown).getBitmap().getWidth() == 24;
                }
            });
        } finally {
            HomeActivityTest.closeAll();
        }
    }

    /**
     * Casts without a check, so id must name a TextView, or a subclass of it, in the activity's
     * current layout.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Each poll looks the view up again by id and compares its text, so it sees text set by any
     * callback that ran while idling.
     */
    private static void waitText(final Activity activity, final int id, final String expected) {
        idleUntil(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return expected.equals(text(activity, id));
            }
        });
    }

    /** A badge shows its count, or is hidden (null). */
    private static void assertBadge(Activity activity, int id, String count) {
        // Hidden here means GONE specifically; an INVISIBLE badge would fail this check. The text
        // is compared only when a count is given.
        assertEquals(count == null ? View.GONE : View.VISIBLE, activity.findViewById(id).getVisibility());
        if (count != null) {
            assertEquals(count, text(activity, id));
        }
    }
}
