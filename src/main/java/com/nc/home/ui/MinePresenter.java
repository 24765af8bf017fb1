/*
 * Gathers everything the mine page shows in one pass. loadAll lines up ten backend requests and
 * hands them to zipAll. Every request but the banner one is keyed by the login token. showAll then
 * takes the combined array and passes each entry, cast by its position, to the attached MineView
 * in one updateAll call. The two methods share only that positional order, so adding or moving a
 * request means changing both.
 */
package com.nc.home.ui;

import android.content.Context;

import com.core.bean.BannerBean;
import com.core.bean.ChatListBean;
import com.core.bean.CheckUserInfo;
import com.core.bean.FollowCountBean;
import com.core.bean.HomeFortuneBean;
import com.core.bean.PrivateChatCountsBean;
import com.core.bean.UnreadMsgBean;
import com.nc.home.ui.BaseHomeModel.OrderCountResult;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * The user's "mine" page: profile, fortune, coupon and follow counts, order counts, consults,
 * chats, messages and the page's banners (ad position "2").
 */
public class MinePresenter extends MineChildPresenter {

    /**
     * Sent as the banner request's argument in place of the token.
     */
    static final String BANNER_POSITION = "2";

    private final HomeModel model;

    /**
     * @param isTab whether the page is a tab of another screen; both callers pass false and
     *              nothing here depends on it
     */
    public MinePresenter(Context context, HomeModel model, boolean isTab) {
        super(context, model);
        this.model = model;
    }

    @Override
    Observable<Object[]> loadAll(String token) {
        List<Observable<?>> requests = new ArrayList<>();
        requests.add(model.checkUserInfo(token));
        requests.add(model.getHomeFortune(token));
        requests.add(model.getCouponCount(token));
        requests.add(model.getFollowCount(token));
        requests.add(model.getOrderCounts(token));
        requests.add(model.getQuickOrderCounts(token));
        requests.add(model.getChatList(token));
        requests.add(model.getPrivateChatCounts(token));
        requests.add(model.getUnreadMsg(token));
        requests.add(model.getBanners(BANNER_POSITION));
        return zipAll(requests);
    }

    @Override
    void showAll(Object[] r) {
        MineView view = (MineView) getView();
        if (view == null) {
            return;
        }
        if (r == null) {
            // A null result still reaches the view so it can clear itself: every object is null,
            // the coupon count is 0 and the unread flag is false.
            view.updateAll(null, null, 0, null, null, null, null, null, false, null);
            return;
        }
        // Index i is the i-th request added in loadAll. For example, r[2] is the coupon count,
        // unboxed to int, and for r[8] and r[9] only their data fields are passed on.
        view.updateAll((CheckUserInfo) r[0], (HomeFortuneBean) r[1], (Integer) r[2], (FollowCountBean) r[3],
                (OrderCountResult) r[4], (OrderCountResult) r[5], (ChatListBean) r[6],
                (PrivateChatCountsBean) r[7], ((UnreadMsgBean) r[8]).data, ((BannerBean) r[9]).data);
    }
}
