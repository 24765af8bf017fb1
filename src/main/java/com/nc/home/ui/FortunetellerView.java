/*
 * The fortuneteller "mine" screen: updateAll fills every section together, and setMoneyBean
 * replaces only the income.
 */
package com.nc.home.ui;

import com.core.bean.BannerBean;
import com.core.bean.CheckUserInfo;
import com.core.bean.MoneyBean;
import com.core.bean.PrivateChatCountsBean;

import java.util.List;

public interface FortunetellerView extends MineChildView {
    /**
     * When loading fails, every object argument is null and anyUnread is false.
     */
    void updateAll(CheckUserInfo userInfo, MoneyBean moneyBean, BaseHomeModel.OrderCountResult orderCount,
                   BaseHomeModel.OrderCountResult orderStatus, PrivateChatCountsBean privateChatCounts,
                   boolean anyUnread, List<BannerBean.DataBean> bannerList);

    void setMoneyBean(MoneyBean moneyBean);
}
