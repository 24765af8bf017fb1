/*
 * Runs the "mine" profile screen. It wires a toolbar with menu actions, order and quick-test
 * shortcuts, a fixed menu list, an ad banner pager and a pull-to-refresh layout. Data reaches it
 * through presenter listener callbacks and refresh results, and is cached in fields before being
 * pushed to the views. Because the instance is retained, onViewCreated can redraw a recreated view
 * straight from those fields, and onActivityCreated can restart a refresh or load that was still
 * running. The base onCreateView only binds the presenter and registers listeners, and returns no
 * view of its own.
 */
package com.nc.home.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.common.AbsMvpFragment;
import com.common.AppRouter;
import com.common.app.AppInfo;
import com.common.data.UpdateInfoResult;
import com.common.result.ResultLauncher;
import com.common.utils.ListUtils;
import com.common.utils.PhoneUtils;
import com.common.utils.ToastUtils;
import com.common.utils.DialogUtils;
import com.common.widget.DefDividerItemDecoration;
import com.core.analytics.Analytics;
import com.core.bean.BannerBean;
import com.core.bean.CheckUserInfo;
import com.core.bean.LoginResultBean;
import com.core.bean.OrderCountBean;
import com.core.bean.PrivateChatCountsBean;
import com.core.bean.UnreadMsgBean;
import com.core.bean.UpdateLoadImgBean;
import com.core.bean.UpdateUserInfo;
import com.nc.home.R;
import com.nc.home.adapter.BannerAdapter;
import com.nc.home.adapter.MineListAdapter;
import com.nc.home.view.PrivateChatMenuView;
import com.photo.TakePhotoDialog;

import java.util.ArrayList;
import java.util.List;

import tzy.base.BaseRecyclerAdapter;
import tzy.refreshlayout.MyRefreshLayout;
import tzy.viewpager.AutoScrollViewPager;
import tzy.viewpager.IndicateViewPager;

/**
 * Subclasses supply bindOrderTextView, showQuickTestData and onUserInfoChanged. The presenter type
 * must extend MineChildPresenter, so the listener add and remove calls and the avatar upload are
 * available.
 */
public abstract class BaseMineChildFragment<P extends MineChildPresenter> extends AbsMvpFragment<P>
        implements MineChildPresenter.UserInfoListener, MineChildPresenter.MessageListener,
        MineChildPresenter.AvatarListener, MineChildView, TakePhotoDialog.PhotoCallback, MyRefreshLayout.OnRefreshLoadListener {

    /**
     * Order shortcut labels. Subclasses can reach the protected ones, and wait_pay is also handed
     * to bindOrderTextView.
     */
    protected TextView waitPayText;
    private TextView doingNumText;
    protected TextView waitEvaluateText;
    protected TextView quickTestDoingNumText;
    private TextView quickTestDoingText;
    private TextView quickTestCompleteText;

    /**
     * Latest data from the presenter. These fields outlive the view because of setRetainInstance,
     * so onViewCreated can render them again. Before any data arrives they are null, false or 0,
     * and each show method falls back to its empty state.
     */
    CheckUserInfo.Data.UserInfo userInfo;
    BaseHomeModel.OrderCountResult orderCountModel;
    BaseHomeModel.OrderCountResult orderStatusModel;
    PrivateChatCountsBean privateChatCounts;
    int couponCount;
    boolean hasUnreadMessage;
    List<BannerBean.DataBean> bannerList;

    private Toolbar toolbar;
    private TextView nameText;
    private TextView doingText;
    private TextView waitPayNumText;
    private TextView waitEvaluateNumText;
    private RecyclerView menuRecyclerView;
    private PrivateChatMenuView chatMenuView;

    /**
     * Set by onRefresh or onLoad and cleared in onRefreshStop. onActivityCreated reads them to
     * restart a refresh or load that had not finished when the view was torn down.
     */
    boolean isRefreshing;
    boolean isLoadingMore;

    ImageView headImageView;
    MyRefreshLayout refreshLayout;
    private AutoScrollViewPager adViewPager;
    private View adLayout;

    /**
     * Shown as the name when no user info is loaded.
     */
    static final String PLACEHOLDER_TEXT = "—"; // em dash
    private ShareCallback shareCallback;

    /**
     * Each MenuItem carries one of these ids, and the list click switch in initMenuList branches
     * on it.
     */
    static final int MENU_ID_RECENT_BROWSE = 0;
    static final int MENU_ID_CONTACT_US = 2;
    static final int MENU_ID_ABOUT_US = 3;
    static final int MENU_ID_SHARE = 4;

    /**
     * Shared by every instance and filled once by the static block; the order of the add calls is
     * the order of the rows.
     */
    static final List<MineListAdapter.MenuItem> MINE_MENU_ITEMS = new ArrayList<>();

    static {
        MINE_MENU_ITEMS.add(new MineListAdapter.MenuItem(MENU_ID_RECENT_BROWSE, R.mipmap.mine_recent_browse, "浏览历史"));
        MINE_MENU_ITEMS.add(new MineListAdapter.MenuItem(MENU_ID_CONTACT_US, R.mipmap.mine_service, "联系客服"));
        MINE_MENU_ITEMS.add(new MineListAdapter.MenuItem(MENU_ID_ABOUT_US, R.mipmap.mine_about_us, "关于我们"));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without setHasOptionsMenu, onCreateOptionsMenu is never called. setRetainInstance keeps
        // this object, and so its cached fields and flags, across activity recreation.
        setHasOptionsMenu(true);
        setRetainInstance(true);
    }

    @Override
    public void onDestroy() {
        // Releases the presenter and removes the two listeners that onCreateView added, so the
        // presenter keeps no callbacks into a destroyed fragment.
        getPresenter().release();
        getPresenter().removeUserInfoListener(this);
        getPresenter().removeAvatarListener(this);
        super.onDestroy();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 绑定
        getPresenter().attachView(this);
        // These registrations are undone in onDestroy. Returning null means the view hierarchy
        // comes from an override.
        getPresenter().addUserInfoListener(this);
        getPresenter().addAvatarListener(this);
        return null;
    }

    /**
     * Casts the host to AppCompatActivity, so any other host type throws ClassCastException. The
     * toolbar becomes the action bar with a custom up arrow and no title, and
     * onOptionsItemSelected handles the up arrow as android.R.id.home.
     */
    private void initToolbar(View root) {
        toolbar = root.findViewById(R.id.toolbar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.title_back_light);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_home_mine, menu);
        // Kept so updateChatCount can reach the badge. The menu can be created after data has
        // arrived, so the cached unread flag and chat counts are applied again right after
        // inflation.
        chatMenuView = (PrivateChatMenuView) menu.findItem(R.id.action_mine_chatting).getActionView();
        updateMessageIcon(hasUnreadMessage);
        updateChatCount(privateChatCounts);
        // With chat turned off, the chat item stays hidden even though its view was already bound
        // above.
        if (!AppInfo.isChatEnabled()) {
            MenuItem mineChatting = menu.findItem(R.id.action_mine_chatting);
            mineChatting.setVisible(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up goes back, settings opens for a result with REQUEST_SETTINGS (matched in
        // onActivityResult), and message opens the message page. Any other id goes to super.
        if (item.getItemId() == android.R.id.home) {
            getActivity().onBackPressed();
            return true;
        } else if (item.getItemId() == R.id.action_mine_setting) {
            Analytics.onEvent(getContext(), "mine_setting");
            ARouter.getInstance().build("/settings/aty/setting").navigation(getActivity(), MineActivity.REQUEST_SETTINGS);
            return true;
        } else if (item.getItemId() == R.id.action_mine_message) {
            Analytics.onEvent(getContext(), "mine_message");
            AppRouter.openPage(getActivity(), AppRouter.PAGE_MESSAGE);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Order matters. refreshLayout must be assigned before setupRefreshLayout, and every view
        // must be found before the update calls below use it.
        initToolbar(view);
        initOrderViews(view);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        initMenuList(view);
        setupRefreshLayout();
        initAdBanner(view);
        initHeaderViews(view);
        initQuickTestViews(view);
        initOrderCountViews(view);

        // 更新
        showBanners(bannerList);
        updateMessageIcon(hasUnreadMessage);
        updateChatCount(privateChatCounts);
        refreshUserInfo(userInfo);
        showOrderCounts(orderCountModel);
        showQuickTestData(orderStatusModel);
    }

    /**
     * Binds the quick-test shortcuts. setQuickTestClickListeners needs these fields set first.
     */
    void initQuickTestViews(View root) {
        quickTestDoingText = root.findViewById(R.id.doing_qt);
        quickTestCompleteText = root.findViewById(R.id.complete);
        quickTestDoingNumText = root.findViewById(R.id.doing_num_qt);
        setQuickTestClickListeners(root);
    }

    /**
     * Each of the three targets logs an analytics event and then opens its page.
     */
    void setQuickTestClickListeners(View root) {
        quickTestDoingText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Analytics.onEvent(getContext(), "mine_quick_test_order_on");
                AppRouter.openPage(getContext(), AppRouter.PAGE_QUICK_TEST_DOING);
            }
        });

        quickTestCompleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Analytics.onEvent(getContext(), "mine_quick_test_order_complete");
                AppRouter.openPage(getContext(), AppRouter.PAGE_QUICK_TEST_COMPLETED);
            }
        });

        root.findViewById(R.id.more_qt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.onEvent(getContext(), "mine_quick_test_order_all");
                AppRouter.openQuickTestList(getContext());
            }
        });
    }

    /**
     * Hook for subclasses; it receives the same wait_pay view that initOrderViews stores in
     * waitPayText.
     */
    abstract void bindOrderTextView(TextView child);
    /**
     * Each shortcut logs an event and opens the order status page with a fixed code: "0" for
     * waiting to pay, "1" for in progress, "2" for waiting for review. "more" opens the full order
     * list.
     */
    void initOrderViews(View root) {
        waitPayText = root.findViewById(R.id.wait_pay);
        doingText = root.findViewById(R.id.doing);
        waitEvaluateText = root.findViewById(R.id.wait_evaluate);
        bindOrderTextView(root.findViewById(R.id.wait_pay));

        View more = root.findViewById(R.id.more);
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.onEvent(getContext(), "mine_order_all");
                AppRouter.openOrderList(getContext());
            }
        });

        waitPayText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.onEvent(getContext(), "mine_order_wait_pay");
                AppRouter.openOrderStatus(getContext(), "0");
            }
        });

        doingText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.onEvent(getContext(), "mine_order_on");
                AppRouter.openOrderStatus(getContext(), "1");
            }
        });

        waitEvaluateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.onEvent(getContext(), "mine_order_wait_evaluate");
                AppRouter.openOrderStatus(getContext(), "2");
            }
        });
    }

    /**
     * findItem returns null until the menu is inflated, so early calls do nothing.
     * onCreateOptionsMenu repeats the call with the cached flag. toolbar must already be set by
     * initToolbar.
     */
    protected void updateMessageIcon(boolean hasUnreadMessage) {
        MenuItem item = toolbar.getMenu().findItem(R.id.action_mine_message);
        if (item != null) {
            item.setIcon(hasUnreadMessage ? R.drawable.layerlist_mine_message : R.drawable.icon_notice);
        }
    }

    /**
     * Does nothing until onCreateOptionsMenu has captured the chat view. A null bean or a count of
     * 0 hides the badge; a count of 3 shows "3".
     */
    protected void updateChatCount(PrivateChatCountsBean countsBean) {
        if (chatMenuView != null) {
            if (countsBean != null && countsBean.data != 0) {
                chatMenuView.setChatNumText(String.valueOf(countsBean.data));
                chatMenuView.setChatNumVisible(View.VISIBLE);
            } else {
                chatMenuView.setChatNumText(null);
                chatMenuView.setChatNumVisible(View.GONE);
            }
        }
    }

    /**
     * Tapping the avatar opens TakePhotoDialog in the child fragment manager. This fragment
     * implements its PhotoCallback, and onPhotoSelected forwards the bitmap to the presenter for
     * upload.
     */
    protected void initHeaderViews(View root) {
        headImageView = root.findViewById(R.id.head_portrait);
        nameText = root.findViewById(R.id.name);
        headImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.show(getChildFragmentManager(), TakePhotoDialog.class);
            }
        });
    }

    /**
     * Final entry point that always goes through showUserName, so the subclass hook runs as well.
     */
    protected final void refreshUserInfo(CheckUserInfo.Data.UserInfo userInfo) {
        showUserName(userInfo);
    }

    abstract void showQuickTestData(BaseHomeModel.OrderCountResult orderStatusModel);

    /**
     * onUserInfoChanged runs first on every call, null included. The name follows a fixed
     * precedence. Null info shows the placeholder, a nickname wins over the mobile number, the
     * mobile number is shown formatted, and with neither the label is INVISIBLE, which keeps its
     * layout space.
     */
    protected void showUserName(CheckUserInfo.Data.UserInfo userInfo) {
        onUserInfoChanged(userInfo);
        if (userInfo == null) {
            nameText.setText(PLACEHOLDER_TEXT);
            nameText.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(userInfo.nickName)) {
            nameText.setText(userInfo.nickName);
            nameText.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(userInfo.mobileNo)) {
            nameText.setText(PhoneUtils.formatMobile(userInfo.mobileNo));
            nameText.setVisibility(View.VISIBLE);
        } else {
            nameText.setVisibility(View.INVISIBLE);
        }
    }

    abstract void onUserInfoChanged(CheckUserInfo.Data.UserInfo userInfo);

    protected void initOrderCountViews(View root) {
        waitPayNumText = root.findViewById(R.id.wait_pay_num);
        doingNumText = root.findViewById(R.id.doing_num);
        waitEvaluateNumText = root.findViewById(R.id.wait_evaluate_num);
    }

    /**
     * Slots are filled by list size. One entry fills only doing, two fill wait-pay and doing, and
     * three or more fill the first three and ignore the rest. For example, counts [2, 0, 5] show
     * "2", hide doing and show "5". A null model or empty list hides all badges without clearing
     * their text.
     */
    protected void showOrderCounts(BaseHomeModel.OrderCountResult orderCountModel) {
        if (orderCountModel != null && ListUtils.size(orderCountModel.orders) >= 1) {
            OrderCountBean waitPay = null;
            OrderCountBean doing = null;
            OrderCountBean waitEvaluate = null;

            List<OrderCountBean> counterModels = orderCountModel.orders;
            if (counterModels.size() == 1) {
                doing = counterModels.get(0);
            } else if (counterModels.size() == 2) {
                waitPay = counterModels.get(0);
                doing = counterModels.get(1);
            } else {
                waitPay = counterModels.get(0);
                doing = counterModels.get(1);
                waitEvaluate = counterModels.get(2);
            }

            // 待付款view
            if (waitPay != null && waitPay.data != 0) {
                waitPayNumText.setText(String.valueOf(waitPay.data));
                waitPayNumText.setVisibility(View.VISIBLE);
            } else {
                waitPayNumText.setText(null);
                waitPayNumText.setVisibility(View.GONE);
            }

            // 进行中view
            if (doing != null && doing.data != 0) {
                doingNumText.setText(String.valueOf(doing.data));
                doingNumText.setVisibility(View.VISIBLE);
            } else {
                doingNumText.setText(null);
                doingNumText.setVisibility(View.GONE);
            }

            // 待评价view
            if (waitEvaluate != null && waitEvaluate.data != 0) {
                waitEvaluateNumText.setText(String.valueOf(waitEvaluate.data));
                waitEvaluateNumText.setVisibility(View.VISIBLE);
            } else {
                waitEvaluateNumText.setText(null);
                waitEvaluateNumText.setVisibility(View.GONE);
            }
        } else {
            waitPayNumText.setVisibility(View.GONE);
            doingNumText.setVisibility(View.GONE);
            waitEvaluateNumText.setVisibility(View.GONE);
        }
    }

    /**
     * The adapter starts with no data until showBanners fills it. On a click, the banner is looked
     * up from the pager's current adapter item, not from the callback's position.
     */
    final void initAdBanner(View root) {
        adLayout = root.findViewById(R.id.mine_ad_layout);
        adViewPager = root.findViewById(R.id.mine_ad);
        final BannerAdapter bannerAdapter = new BannerAdapter(getContext(), null);
        bannerAdapter.setOnPageClickListener(new IndicateViewPager.IndicatePagerAdapter.OnPageClickListener() {
            @Override
            public void onPageClick(ViewPager viewPager, View view, int position) {
                BannerBean.DataBean item = bannerAdapter.getItem(adViewPager.getAdapterCurrentItem());
                handleBannerClick(item);
            }

            private void handleBannerClick(BannerBean.DataBean item) {
                // Flag "0" opens the banner URL with the session user id and banner id. Flag "1"
                // opens an in-app target with its parameter, and only if the target is non-empty.
                // Any other flag does nothing.
                switch (item.flag) {
                    case "0":
                        openBannerUrl(item);
                        break;

                    case "1":
                        openBannerTarget(item);
                        break;

                    default:
                        break;
                }
            }

            private void openBannerUrl(BannerBean.DataBean item) {
                AppRouter.openBanner(getContext(), item.url, null, getPresenter().getSession().getUserId(), item.id);
            }

            private void openBannerTarget(BannerBean.DataBean item) {
                if (!TextUtils.isEmpty(item.target)) {
                    AppRouter.openTarget(getContext(), item.target, item.param);
                }
            }
        });
        this.adViewPager.setAdapter(bannerAdapter);
    }

    /**
     * Hides the whole ad area when the list is empty. Depends on initAdBanner having set a
     * BannerAdapter, because getSelfAdapter is cast to it.
     */
    protected void showBanners(List<BannerBean.DataBean> bannerBeans) {
        adLayout.setVisibility(ListUtils.size(bannerBeans) > 0 ? View.VISIBLE : View.GONE);
        BannerAdapter adapter = (BannerAdapter) adViewPager.getSelfAdapter();
        adapter.setData(bannerBeans);
    }

    /**
     * Nested scrolling is turned off so the list moves with its scrolling parent. Rows come from
     * the shared static MINE_MENU_ITEMS.
     */
    final void initMenuList(View root) {
        menuRecyclerView = root.findViewById(R.id.list);
        menuRecyclerView.setNestedScrollingEnabled(false);
        menuRecyclerView.addItemDecoration(new DefDividerItemDecoration(getActivity(), Color.parseColor("#EDE6E2"), 1));
        menuRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        final MineListAdapter adapter = new MineListAdapter();
        adapter.setData(MINE_MENU_ITEMS);
        menuRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, BaseRecyclerAdapter baseRecyclerAdapter, int position) {
                MineListAdapter.MenuItem item = (MineListAdapter.MenuItem) baseRecyclerAdapter.getItem(position);
                // Ids without a case are ignored. Share only acts when a shareCallback has been
                // set.
                switch (item.menuId) {
                    case MENU_ID_RECENT_BROWSE:
                        Analytics.onEvent(getContext(), "mine_recently_browse");
                        AppRouter.openRecentBrowse(getContext());
                        break;
                    case MENU_ID_CONTACT_US:
                        Analytics.onEvent(getContext(), "mine_contact_us");
                        AppRouter.openWebPage(getContext(), "https://v2.live800.com/live800/chatClient/chatbox.jsp?companyID=YOUR_COMPANY_ID&configID=YOUR_CONFIG_ID&jid=&s=1", "在线客服");
                        break;
                    case MENU_ID_ABOUT_US:
                        Analytics.onEvent(getContext(), "mine_about_us");
                        AppRouter.openAboutUs(getContext());
                        break;
                    case MENU_ID_SHARE:
                        Analytics.onEvent(getContext(), "mine_share");
                        if (shareCallback != null) {
                            shareCallback.share();
                        }
                        break;
                }
            }
        });
    }

    /**
     * Both gestures report to this fragment through onRefresh and onLoad. The load gesture is
     * turned off, but onActivityCreated still calls autoLoad directly.
     */
    protected void setupRefreshLayout() {
        refreshLayout.setOnRefreshLoadListener(this);
        refreshLayout.setLoadEnabled(false);
    }

    /**
     * Because the instance is retained, the flags survive recreation. If the activity was
     * recreated mid-refresh, isRefreshing is still true and the new layout restarts the refresh.
     * If neither was in progress and the user is logged out, a load is triggered once.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (isRefreshing) {
            // 如果上次刷新还没有停止，这里刷新一次
            refreshLayout.autoRefresh(false);
        } else if (isLoadingMore) {

            // 如果上次加载还没有停止，这里加载一次
            refreshLayout.autoLoad(false);
        } else if (!getPresenter().isLoggedIn()) {
            // 未登录状态下，刷新一次
            refreshLayout.autoLoad(true);
        }
    }

    @Override
    public void onPhotoSelected(Bitmap bitmap) {
        getPresenter().uploadAvatar(bitmap);
    }

    /**
     * Clears both flags and finishes both indicators, whichever one started the request.
     */
    @Override
    public void onRefreshStop() {
        this.isRefreshing = false;
        this.isLoadingMore = false;
        refreshLayout.finishRefreshAndLoad();
    }

    /**
     * The toast shows whenever this is called. With both cached info and a response present, the
     * new head image is written into the cached info. It is wrapped with modify_type 1 under the
     * same extra key that handleUserInfoResult reads, and dispatched through ResultLauncher. The
     * hook then runs either way.
     */
    @Override
    public void onUploadSuccess(Bitmap avatar, UpdateLoadImgBean model) {
        ToastUtils.show("头像上传成功");
        if (userInfo != null && model != null) {
            // 修改用户信息
            userInfo.headImage = model.data;
            UpdateInfoResult data = new UpdateInfoResult();
            data.userInfo = new UpdateUserInfo(userInfo);
            Intent intent = new Intent();
            intent.putExtra("modify_type", 1);
            intent.putExtra("extra_result_login_information_data", data);
            ResultLauncher.start(getContext(), intent);
        }
        onUserInfoChanged(userInfo);
    }

    @Override
    public void onUploadFailed() {
        ToastUtils.show("头像上传失败");
    }

    @Override
    public void onLoad(MyRefreshLayout refreshView) {
        isLoadingMore = true;
        getPresenter().refreshData();
    }

    @Override
    public void onRefresh(MyRefreshLayout refreshView) {
        isRefreshing = true;
        getPresenter().refreshData();
    }

    @Override
    public void onRefreshLoadFinish(MyRefreshLayout refreshView) {
    }

    @Override
    public void onLoginResult(LoginResultBean resultBean, CheckUserInfo userInfo) {
    }

    @Override
    public void onLogout() {

    }

    @Override
    public void onUserInfoLoaded(CheckUserInfo.Data.UserInfo userInfo) {
        setUserInfo(userInfo);
    }

    @Override
    public void onUserInfoUpdated(CheckUserInfo.Data.UserInfo userInfo) {
        setUserInfo(userInfo);
    }

    @Override
    public void onUnreadMessage(UnreadMsgBean unreadMsgBean) {
        updateMessageIcon(unreadMsgBean.data);
    }

    /**
     * Caches before drawing, so a later onViewCreated shows the same info. nameText must already
     * exist because showUserName writes to it.
     */
    public void setUserInfo(CheckUserInfo.Data.UserInfo userInfo) {
        this.userInfo = userInfo;
        showUserName(userInfo);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the settings request is handled here. It needs RESULT_OK and a modify_type of 1,
        // and a missing extra reads as -1 and is ignored. Other request codes go to super.
        switch (requestCode) {
            case MineActivity.REQUEST_SETTINGS:
                // 设置页面返回的结果
                if (resultCode == Activity.RESULT_OK) {
                    int modifyType = data.getIntExtra("modify_type", -1);
                    if (modifyType == 1) {
                        handleUserInfoResult(data);
                    }
                }
                break;

            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Reads the parcelable under the same key onUploadSuccess writes, and passes its inner user
     * data to the presenter along with two true flags.
     */
    private void handleUserInfoResult(Intent data) {
        UpdateInfoResult result = data.getParcelableExtra("extra_result_login_information_data");
        getPresenter().updateUserInfo(true, result.userInfo.data, true);
    }
}
