/*
 * Receives the whole mine page in a single call. MinePresenter.showAll fills it in request order,
 * or with nulls, a zero coupon count and false unread when loading gives no result.
 */
package com.nc.home.ui;

import com.core.bean.BannerBean;
import com.core.bean.ChatListBean;
import com.core.bean.CheckUserInfo;
import com.core.bean.FollowCountBean;
import com.core.bean.HomeFortuneBean;
import com.core.bean.PrivateChatCountsBean;

import java.util.List;

public interface MineView extends MineChildView {
    void updateAll(CheckUserInfo userInfo, HomeFortuneBean fortune, int couponCount, FollowCountBean followCount,
                   BaseHomeModel.OrderCountResult orderCount, BaseHomeModel.OrderCountResult orderStatus,
                   ChatListBean chatList, PrivateChatCountsBean privateChatCounts, boolean anyUnread,
                   List<BannerBean.DataBean> bannerList);
}
