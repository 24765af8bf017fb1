package com.nc.home.ui;

/**
 * A "mine" page as its presenter sees it.
 */
public interface MineChildView {
    void onRefreshStop();

    void onCountsChanged(BaseHomeModel.OrderCountResult counts);
}
