/*
 * Drives the expert tab of the home screen: a pull-to-refresh grid list, a login label with
 * avatar, and a message menu item. The presenter passed to setHost feeds it; loaded lists arrive
 * through setData and are both cached in fields and pushed into a HomeExpertAdapter. The instance
 * is retained, so the cached lists and the refreshing and loadingMore flags outlive the view, and
 * onViewCreated uses them to rebuild the list and resume any pending indicator. Clicks coming back
 * from the adapter log an analytics event and then open a screen through Navigator, the parent
 * fragment or the host activity.
 */
package com.nc.home.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.common.Navigator;
import com.common.app.UserInfoProvider;
import com.common.app.UserInfoRegister;
import com.common.utils.ImageLoader;
import com.core.bean.AttentionBean;
import com.core.bean.BannerBean;
import com.core.bean.CheckUserInfo;
import com.core.bean.FindMasterBean;
import com.core.bean.HotArticleBean;
import com.core.bean.KnowledgeBean;
import com.core.bean.TagListBean;
import com.core.bean.TagMasterListBean;
import com.core.bean.TodayRecommendListBean;
import com.core.bean.TodayRecommendPros;
import com.core.bean.UnreadMsgBean;
import com.nc.home.R;
import com.nc.home.adapter.HomeExpertAdapter;
import com.core.analytics.Analytics;

import java.util.List;

import tzy.refreshlayout.MyRefreshLayout;

/**
 * Home list fragment for the expert page. It registers with its HomePresenter as the view, the
 * user-info listener and the data listener, and keeps the last loaded lists so a recreated view
 * can show them again.
 */
public class ExpertFragment extends BaseHomeChildFragment implements HomeHost.DataListener, HomeHost.UserInfoListener, ExpertView {

    RecyclerView recyclerView;
    /**
     * Created in onAttach from the application context and read on every click that must know
     * whether a user id is stored.
     */
    UserInfoProvider userInfoRegister;
    MyRefreshLayout refreshLayout;
    private Toolbar toolbar;
    private HomeCallback callback;
    private TextView loginText;
    private ImageView headPortrait;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        userInfoRegister = new UserInfoRegister(context.getApplicationContext());
        // The host activity must implement HomeCallback, or this cast throws; the reference is
        // dropped in onDetach, so it is only usable while attached.
        callback = (HomeCallback) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callback = null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The same page-state call also appears in onViewCreated and onHiddenChanged, so the
        // expert tab is recorded whether the fragment becomes visible by creation or by being
        // un-hidden.
        if (!isHidden())
            PageState.set(HomeFragment.TAB_EXPERT);
        return inflater.inflate(R.layout.frag_expert, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps the cached lists and the refresh flags across configuration
        // changes, which onViewCreated and setupAdapter rely on to restore the screen without
        // reloading.
        setRetainInstance(true);
        setHasOptionsMenu(true);
    }

    @Override
    public void setHost(HomePresenter host) {
        super.setHost(host);
        // Each cast selects a different register overload, so the presenter receives this fragment
        // once as its view, once as a user-info listener and once as a data listener.
        getPresenter().register((ExpertView) this);
        getPresenter().register((HomeHost.UserInfoListener) this);
        getPresenter().register((HomeHost.DataListener) this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            PageState.set(HomeFragment.TAB_EXPERT);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!isHidden())
            PageState.set(HomeFragment.TAB_EXPERT);
        // The steps below must run in this order: refreshLayout is looked up before
        // initRefreshLayout uses it, and the adapter exists before the refresh state is resumed.
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        // Stop an ongoing fling as soon as the list is touched.
        recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    rv.stopScroll();
                }
                // Returning false means the touch is never consumed here, so items and scrolling
                // still receive it after the fling is stopped.
                return false;
            }
        });
        // With no item animator, partial updates such as notifyConcernItemChanged redraw in place
        // without change animations.
        recyclerView.setItemAnimator(null);
        refreshLayout = (MyRefreshLayout) view.findViewById(R.id.refresh_layout);
        initRefreshLayout();
        initHeaderViews();
        initFooterViews();
        setupAdapter();
        initLoginViews(view);
        // A retained instance whose refresh or load was still running when the view was destroyed
        // shows that indicator again; only when neither is pending and the presenter has no data
        // yet does a new refresh start.
        if (refreshing) {
            refreshLayout.autoRefresh(false);
        } else if (loadingMore) {
            refreshLayout.autoLoad(false);
        } else if (!getPresenter().hasLoaded()) {
            refreshLayout.autoRefresh(true);
        }
    }

    /**
     * Set when a pull-to-refresh or load begins and cleared only in finishRefresh; because the
     * instance is retained they record an operation that was in progress across view recreation.
     */
    boolean refreshing, loadingMore;

    /**
     * Gates the adapter's test entrance: enabled only when the parent fragment is a HomeFragment,
     * and false for any other parent, including null.
     */
    HomeExpertAdapter.TestEntranceChecker parentCheck = new HomeExpertAdapter.TestEntranceChecker() {
        @Override
        public boolean isTestEnabled() {
            BaseHomeFragment parentFragment = (BaseHomeFragment) getParentFragment();
            if (parentFragment instanceof HomeFragment) {
                return true;
            }
            return false;
        }
    };

    private void initLoginViews(View view) {
        loginText = (TextView) view.findViewById(R.id.tv_login);
        headPortrait = (ImageView) view.findViewById(R.id.head_portrait);
        // The logged-in state is derived only from whether a user id is stored, not from the
        // presenter's user info.
        updateLoginState(!TextUtils.isEmpty(userInfoRegister.getUserId()));
        loginText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no stored user id the parent fragment opens login; otherwise the host
                // activity opens the personal center. Each branch logs its own event first.
                if (TextUtils.isEmpty(userInfoRegister.getUserId())) {
                    Analytics.onEvent(getContext(), "calculation_go_login");
                    ((BaseHomeFragment) getParentFragment()).openLogin();
                } else {
                    Analytics.onEvent(getContext(), "calculation_personal_center_entrance");
                    callback.openPersonalCenter();
                }
            }
        });
        headPortrait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The avatar is shown only while logged in, so this click skips the user-id check.
                callback.openPersonalCenter();
            }
        });
    }

    private void initToolbar(View view) {
        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        ((AppCompatActivity) getParentFragment().getActivity()).setSupportActionBar(toolbar);
        ActionBar actionBar = ((AppCompatActivity) getParentFragment().getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setCustomView(View.inflate(getContext(), R.layout.include_expert_search, null), new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.getCustomView().findViewById(R.id.search).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Analytics.onEvent(getContext(), "home_search");
                    ARouter.getInstance().build("/fortuneteller/aty/search").navigation(getContext());
                }
            });
        }
    }

    void initRefreshLayout() {
        // Loading more is turned off here; both callbacks below still run the same full reload,
        // differing only in which flag they set.
        refreshLayout.setLoadEnabled(false);
        refreshLayout.setOnRefreshLoadListener(new MyRefreshLayout.OnRefreshLoadListener() {
            @Override
            public void onRefresh(MyRefreshLayout refreshLayout) {
                refreshing = true;
                reload();
            }

            @Override
            public void onLoad(MyRefreshLayout refreshLayout) {
                loadingMore = true;
                reload();
            }

            @Override
            public void onRefreshLoadFinish(MyRefreshLayout refreshLayout) {

            }

            // Reloads the home data, and when the parent is a FortunetellerHomeFragment also
            // refreshes the parent's presenter. The flags set before this call are cleared later
            // by finishRefresh.
            void reload() {
                getPresenter().loadHomeData();
                if (getParentFragment() instanceof FortunetellerHomeFragment) {
                    ((RefreshablePresenter) ((FortunetellerHomeFragment) getParentFragment()).getPresenter()).refresh();
                }
            }
        });
    }

    void initHeaderViews() {

    }

    void initFooterViews() {

    }

    void setupAdapter() {
        // One listener handles every kind of click the adapter reports; parentCheck is passed
        // alongside so the adapter can query the test-entrance gate itself.
        final HomeExpertAdapter adapter = new HomeExpertAdapter(new HomeExpertAdapter.ExpertClickListener() {
            @Override
            public void onTodayRecommendClick(TodayRecommendListBean.DataBean dataBean) {
                Analytics.onEventWithLabel(getContext(), "calculation_today_recommend", "position: " + dataBean.sort);
                Navigator.openTodayRecommend(getActivity(), dataBean.typeid, dataBean.questionsysid, dataBean.title);
            }

            @Override
            public void onRecommendAdClick(BannerBean.DataBean dataBean, int position) {
                Analytics.onEventWithLabel(getContext(), "calculation_eight_words_explain_fate", "id: " + dataBean.id);
                handleBannerFlag(dataBean);
            }

            @Override
            public boolean onConcernPageChanged(AttentionBean.DataBean dataBean, int position, int positionOnPage) {
                // The click count is bumped on the server through the presenter and on the local
                // bean, and only that item is redrawn so it shows the new count without a reload.
                // For example, clicknum 12 becomes 13 on screen at once.
                Navigator.openAttention(getContext(), dataBean.url, null, getPresenter().getUserInfo().getUserId(), dataBean);
                getPresenter().addClickCount(dataBean.id);
                dataBean.clicknum++;
                ((HomeExpertAdapter) recyclerView.getAdapter()).notifyConcernItemChanged(recyclerView, position, positionOnPage);
                return false;
            }

            @Override
            public void onAdMoreClick() {
                Analytics.onEvent(getContext(), "calculation_today_hot_entrance");
                Navigator.openTodayHot(getContext());
            }

            @Override
            public boolean onTabSelected(int position, TagListBean.DataBean tag) {
                // Switching tag tab cancels any tag-master load and clears the refresh state, so a
                // pending indicator does not stay on screen.
                getPresenter().stopTagMastersLoading();
                finishRefresh();
                return false;
            }

            @Override
            public void onGoTestClick() {
                if (parentCheck.isTestEnabled()) {
                    Analytics.onEvent(getContext(), "calculation_today_recommend_go_test");
                    Navigator.openTest(getContext());
                }
            }

            @Override
            public void onFortuneItemClick(BannerBean.DataBean dataBean, int position) {
                // A null bean does nothing. An id of "0" is logged with a fixed label and any
                // other non-empty id as "id: " plus the id. An empty id logs nothing but the flag
                // is still handled.
                if (dataBean != null) {
                    if (!TextUtils.isEmpty(dataBean.id)) {
                        if ("0".equals(dataBean.id)) {
                            Analytics.onEventWithLabel(getContext(), "calculation_tools", "更多");
                        } else {
                            Analytics.onEventWithLabel(getContext(), "calculation_tools", "id: " + dataBean.id);
                        }
                    }
                    handleBannerFlag(dataBean);
                }
            }

            @Override
            public void onBannerClick(BannerBean.DataBean dataBean) {
                Analytics.onEventWithLabel(getContext(), "calculation_banner", "banner_id: " + dataBean.id);
                handleBannerFlag(dataBean);
            }

            @Override
            public void onMasterClick(FindMasterBean.DataBean dataBean, int position) {
                Analytics.onEventWithLabel(getContext(), "calculation_recommend_fortuneteller", "position: " + position);
                Navigator.openMasterDetail(getContext(), dataBean.userId);
            }

            private void openBannerTarget(BannerBean.DataBean bannerData) {
                // An empty target means nothing is opened.
                if (!TextUtils.isEmpty(bannerData.target)) {
                    Navigator.openTarget(getContext(), bannerData.target, bannerData.param);
                }
            }

            private void openBannerUrl(BannerBean.DataBean dataBean) {
                // An empty url means nothing is opened; a non-empty one opens a web page carrying
                // the current user id and the banner id.
                if (!TextUtils.isEmpty(dataBean.url)) {
                    Navigator.openWebPage(getContext(), dataBean.url, null, getPresenter().getUserInfo().getUserId(), dataBean.id);
                }
            }

            // Flag "0" opens the banner's url, "1" its in-app target.
            private void handleBannerFlag(BannerBean.DataBean dataBean) {
                // An empty flag, or any value other than "0" and "1", falls through the switch and
                // opens nothing.
                if (!TextUtils.isEmpty(dataBean.flag)) {
                    switch (dataBean.flag) {
                        case "0":
                            openBannerUrl(dataBean);
                            break;
                        case "1":
                            openBannerTarget(dataBean);
                            break;
                    }
                }
            }

            @Override
            public void onUrlClick(String url) {
                Analytics.onEvent(getContext(), "home_almanac");
                // Opened without user id or banner id, unlike banner urls in openBannerUrl.
                Navigator.openWebPage(getContext(), url, null, null, null);
            }

            @Override
            public void onBannerPageChanged(BannerBean.DataBean dataBean) {
                Analytics.onEventWithLabel(getContext(), "home_banner_ad", "banner_ad_id: " + dataBean.id);
                handleBannerFlag(dataBean);
            }

            @Override
            public void onFreeTestClick(BannerBean.DataBean dataBean) {
                Analytics.onEventWithLabel(getContext(), "home_free_test", "id: " + dataBean.id);
                handleBannerFlag(dataBean);
            }

            @Override
            public void onAdClick(AttentionBean.DataBean dataBean) {
                Analytics.onEventWithLabel(getContext(), "calculation_free_test", "id: " + dataBean.id);
                Navigator.openAttention(getContext(), dataBean.url, null, getPresenter().getUserInfo().getUserId(), dataBean);
                getPresenter().addClickCount(dataBean.id);
            }

            @Override
            public void onColumnAdClick(BannerBean.DataBean data, int position) {
                handleBannerFlag(data);
            }

            @Override
            public void onRefresh() {
                // Without a stored user id the parent fragment opens login; otherwise the message
                // center opens with the argument 4, the same call the message menu item makes.
                if (TextUtils.isEmpty(userInfoRegister.getUserId())) {
                    ((BaseHomeFragment) getParentFragment()).openLogin();
                } else {
                    Navigator.openMessageCenter(getActivity(), 4);
                }
            }

            @Override
            public void onFortuneClick(boolean loggedIn, boolean hasBirthday) {
                Analytics.onEvent(getContext(), "home_fortune_score");
                // Checked in order: not logged in goes to login, logged in without a birthday goes
                // to profile editing, and only with both does the parent switch to the almanac
                // tab, which happens only when the parent is a HomeFragment.
                if (!loggedIn) {
                    ((BaseHomeFragment) getParentFragment()).openLogin();
                } else if (!hasBirthday) {
                    ((BaseHomeFragment) getParentFragment()).openEditInfo();
                } else {
                    if (getParentFragment() instanceof HomeFragment) {
                        ((HomeFragment) getParentFragment()).selectTab(HomeFragment.TAB_ALMANAC);
                    }
                }
            }

            @Override
            public void onFortuneTypeClick(int position) {
                Analytics.onEvent(getContext(), "calculation_recommend_fortuneteller_all");
                Navigator.openMasterList(getContext());
            }

            @Override
            public void onActionItemClick(int position, TagListBean.DataBean tag, TagMasterListBean.DataBean master) {
                Analytics.onEventWithLabel(getContext(), "home_fortuneteller", tag.name + "大师");
                Navigator.openMasterDetail(getContext(), master.masterid);
            }

            @Override
            public boolean onTabReselected(int position, TagListBean.DataBean tag) {
                Analytics.onEventWithLabel(getContext(), "home_fortuneteller_category", tag.name);
                // Pull-to-refresh stays disabled while one category's masters load;
                // restoreListState turns it back on. Returning true reports the reselect as
                // handled.
                refreshLayout.setRefreshEnabled(false);
                getPresenter().loadTagMasters(tag.id);
                return true;
            }

            @Override
            public void onListClick(Object item) {

            }

            @Override
            public void onKnowledgeClick(KnowledgeBean.DataBean item) {
                Analytics.onEvent(getContext(), "calculation_everyday_knowledge");
                Navigator.openKnowledge(getContext(), item);
            }

            @Override
            public void onHotArticleClick(HotArticleBean.DataBean data, int position) {
                Analytics.onEventWithLabel(getContext(), "home_hot_article", "position: " + position);
                Navigator.openHotArticle(getContext(), data.id);
            }

            @Override
            public void onHotArticleMoreClick() {
                Analytics.onEvent(getContext(), "home_hot_article_all");
                Navigator.openHotArticleList(getContext());
            }

            @Override
            public void onKnowledgeRefresh() {
                Analytics.onEvent(getContext(), "calculation_everyday_knowledge_refresh");
                ((HomeExpertAdapter) recyclerView.getAdapter()).shuffleKnowledge();
            }
        }, parentCheck);
        // The grid's column count and each row's width come from the adapter, so a row can span
        // anywhere from one column to the full width.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), adapter.getSpanCount());
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

            @Override
            public int getSpanSize(int position) {
                return adapter.getSpanSize(position);
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new HomeExpertAdapter.ExpertDivider(getContext()));
        recyclerView.setAdapter(adapter);
        // On a fresh instance these cached lists are still null; after view recreation they hold
        // the last data from setData, so the list reappears without a request.
        adapter.setData(topBanners, middleBanners, bottomBanners, masters, todayRecommends, todayRecommendPros, attentions, knowledgeList);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_home_expert, menu);
    }

    @Override
    public void onDestroy() {
        // Releases the presenter and removes the two listener registrations made in setHost before
        // the base cleanup runs.
        getPresenter().release();
        getPresenter().unregister((HomeHost.UserInfoListener) this);
        getPresenter().unregister((HomeHost.DataListener) this);

        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_expert_message) {
            // A fresh register is built from the activity's application context, so this check
            // does not depend on the field set in onAttach.
            UserInfoRegister userInfoRegister = new UserInfoRegister(getActivity().getApplicationContext());
            if (TextUtils.isEmpty(userInfoRegister.getUserId())) {
                ((BaseHomeFragment) getParentFragment()).openLogin();
                // Returns false when the click is redirected to login, and true once the message
                // center opens; any other menu item goes to the base implementation.
                return false;
            } else {
                Analytics.onEvent(getContext(), "home_message");
                Navigator.openMessageCenter(getActivity(), 4);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void finishRefresh() {
        // Clearing both flags here stops a later view recreation from resuming an indicator for a
        // load that has already ended.
        loadingMore = false;
        refreshing = false;
        refreshLayout.finishRefreshAndLoad();
    }

    /**
     * Cached copies of the last data from setData, kept on the retained instance so setupAdapter
     * can refill a new adapter after the view is recreated.
     */
    List<BannerBean.DataBean> topBanners, middleBanners, bottomBanners;
    List<FindMasterBean.DataBean> masters;
    List<TodayRecommendListBean.DataBean> todayRecommends;
    TodayRecommendPros.DataBean todayRecommendPros;
    List<AttentionBean.DataBean> attentions;
    List<KnowledgeBean.DataBean> knowledgeList;

    @Override
    public void setData(List<BannerBean.DataBean> topBanners, List<BannerBean.DataBean> middleBanners, List<BannerBean.DataBean> bottomBanners, List<FindMasterBean.DataBean> masters, List<TodayRecommendListBean.DataBean> todayRecommendList, TodayRecommendPros.DataBean todayRecommendPros, List<AttentionBean.DataBean> attentions, List<KnowledgeBean.DataBean> knowledge) {
        this.topBanners = topBanners;
        this.middleBanners = middleBanners;
        this.bottomBanners = bottomBanners;
        this.masters = masters;
        this.todayRecommends = todayRecommendList;
        this.todayRecommendPros = todayRecommendPros;
        this.attentions = attentions;
        this.knowledgeList = knowledge;
        ((HomeExpertAdapter) recyclerView.getAdapter()).setData(topBanners, middleBanners, bottomBanners, this.masters, todayRecommendList, todayRecommendPros, attentions, knowledge);
    }

    @Override
    public void onTagMastersLoaded(List<TagMasterListBean.DataBean> item) {

    }

    @Override
    public void restoreListState() {
        ((HomeExpertAdapter) recyclerView.getAdapter()).stopLoading();
        refreshLayout.setRefreshEnabled(true);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {

    }

    @Override
    public void onHomeFortuneLoaded(BaseHomeModel.HomeFortuneData item) {

    }

    @Override
    public void updateLoginState(boolean loggedIn) {
        if (loggedIn) {
            // When logged in the label text becomes a single space and the avatar is shown. The
            // avatar loads the stored head image, with a default avatar picked by the stored
            // avatar type as placeholder.
            loginText.setText(" ");
            headPortrait.setVisibility(View.VISIBLE);
            ImageLoader.loadWithPlaceholder(getContext(), headPortrait, userInfoRegister.getHeadImage(), UserInfoRegister.DEFAULT_AVATARS.get(userInfoRegister.getAvatarType()));
        } else {
            // When logged out the avatar is removed from layout and the label shows the login text
            // instead.
            headPortrait.setVisibility(View.GONE);
            loginText.setText("登录");
        }
    }

    @Override
    public void onUnreadMsg(UnreadMsgBean unreadMsgBean) {
    }

    @Override
    public void onUserInfoChecked(CheckUserInfo.Data.UserInfo userInfo) {

    }

    @Override
    public void onUserInfoUpdated(CheckUserInfo.Data.UserInfo userInfo) {
        // The new head image is copied into the presenter's user info first; the visible state is
        // then recomputed from the register's own logged-in check, not from the user id.
        getPresenter().getUserInfo().setHeadImage(userInfo.headImage);
        updateLoginState(userInfoRegister.isLoggedIn());
    }
}
