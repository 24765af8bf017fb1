package com.nc.home.ui;

/**
 * The home page of a fortuneteller: the same tabs as a user's, without the feed's test entrance
 * and the score's switch to the almanac (both ask for a HomeFragment).
 */
public class FortunetellerHomeFragment extends BaseHomeFragment<HomePresenter> {

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter(getContext(), new HomeModel(getContext()));
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeData();
    }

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
        return HomeFragment.createTab(tabIndex);
    }

    @Override
    TabInfo[] getTabs() {
        return HomeFragment.TABS;
    }

    @Override
    int[] getLoginRequiredTabs() {
        return new int[0];
    }

    @Override
    int getDefaultTab() {
        return HomeFragment.TAB_EXPERT;
    }
}
