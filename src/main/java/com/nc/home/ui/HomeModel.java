package com.nc.home.ui;

import android.content.Context;

import com.common.utils.ListUtils;
import com.core.api.ApiClient;
import com.core.bean.ChatListBean;
import com.core.bean.CouponListBean;
import com.core.bean.FollowCountBean;
import com.core.bean.OrderCountBean;
import com.core.bean.PrivateChatCountsBean;
import com.core.bean.UpdatePasswordBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * The data calls of a user's home and "mine" pages.
 */
public class HomeModel extends BaseHomeModel {

    public HomeModel(Context context) {
        super(context);
    }

    // ---- the mine page (raw requests; MinePresenter zips them and picks the threads)

    /** The rows of the mine page's consult list. */
    static final int CONSULT_LIST_SIZE = 5;

    /** The number of the user's unused coupons (type "0"). */
    Observable<Integer> getCouponCount(String token) {
        return ApiClient.getApiService()
                .getMyCouponList(token, "0")
                .map(new Function<CouponListBean, Integer>() {
                    @Override
                    public Integer apply(CouponListBean bean) throws Exception {
                        return ListUtils.size(bean.data);
                    }
                });
    }

    Observable<FollowCountBean> getFollowCount(String token) {
        return ApiClient.getApiService().getFollowCount(token);
    }

    /** The orders waiting for payment, in progress and waiting for evaluation, in this order. */
    Observable<OrderCountResult> getOrderCounts(String token) {
        return zipCounts(ApiClient.getApiService().getOrderCountByType(token, "0"),
                ApiClient.getApiService().getOrderCountByType(token, "1"),
                ApiClient.getApiService().getOrderCountByType(token, "2"));
    }

    /** The quick-test orders waiting for payment and in progress, in this order. */
    Observable<OrderCountResult> getQuickOrderCounts(String token) {
        return zipCounts(ApiClient.getApiService().getQuickOrderCountByType(token, "0"),
                ApiClient.getApiService().getQuickOrderCountByType(token, "1"));
    }

    Observable<ChatListBean> getChatList(String token) {
        return ApiClient.getApiService().getChatList(token, CONSULT_LIST_SIZE);
    }

    Observable<PrivateChatCountsBean> getPrivateChatCounts(String token) {
        return ApiClient.getApiService().getPrivateChatCounts(token);
    }

    /** The counts in the order given, and their sum as the total. */
    @SafeVarargs
    static Observable<OrderCountResult> zipCounts(Observable<OrderCountBean>... requests) {
        return Observable.zip(Arrays.asList(requests), new Function<Object[], OrderCountResult>() {
            @Override
            public OrderCountResult apply(Object[] beans) throws Exception {
                List<OrderCountBean> orders = new ArrayList<>();
                int total = 0;
                for (Object bean : beans) {
                    orders.add((OrderCountBean) bean);
                    total += ((OrderCountBean) bean).data;
                }
                return new OrderCountResult(total, orders);
            }
        });
    }

    // ---- the home page

    public Observable<UpdatePasswordBean> updatePassword(String token, String oldPwd, String newPwd) {
        return ApiClient.getApiService()
                .updatePassword(token, oldPwd, newPwd, newPwd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
