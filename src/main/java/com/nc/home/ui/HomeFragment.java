package com.nc.home.ui;

import com.nc.home.R;

/**
 * The home page of a user: the feed (tab 0, where the app opens) and the almanac (tab 1, which
 * the feed's fortune card and the almanac's score open for a complete profile).
 */
public class HomeFragment extends BaseHomeFragment<HomePresenter> {
    static final int TAB_EXPERT = 0;
    static final int TAB_ALMANAC = 1;

    /** In index order: addTab places each tab at its index. */
    static final TabInfo[] TABS = {
            new TabInfo(TAB_EXPERT, "首页", R.drawable.home_tab_expert),
            new TabInfo(TAB_ALMANAC, "黄历", R.drawable.home_tab_almanac)
    };

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter(getContext(), new HomeModel(getContext()));
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeData();
    }

    /**
     * A master was followed or unfollowed elsewhere: the feed's lists are reloaded.
     */
    @Override
    public void setConcerned(boolean concerned) {
        getPresenter().loadHomeData();
    }

    @Override
    void onTabSelected(int tabIndex) {
        PageState.set(tabIndex);
    }

    @Override
    BaseHomeChildFragment createChildFragment(int tabIndex) {
        return createTab(tabIndex);
    }

    static BaseHomeChildFragment createTab(int tabIndex) {
        return tabIndex == TAB_ALMANAC ? new AlmanacFragment() : new ExpertFragment();
    }

    @Override
    TabInfo[] getTabs() {
        return TABS;
    }

    @Override
    int[] getLoginRequiredTabs() {
        return new int[0];
    }

    @Override
    int getDefaultTab() {
        return TAB_EXPERT;
    }
}
