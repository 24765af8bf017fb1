package com.nc.home.ui;

import android.content.Context;

import com.core.api.ApiClient;
import com.core.bean.MoneyBean;
import com.core.bean.PrivateChatCountsBean;
import com.core.bean.SyncIncomeBean;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * The data calls of a fortuneteller's home and "mine" pages.
 */
public class FortunetellerHomeModel extends BaseHomeModel {

    public FortunetellerHomeModel(Context context) {
        super(context);
    }

    // ---- the mine page (raw requests, but syncIncome; FortunetellerPresenter zips them)

    /** The orders waiting to be taken, in progress and waiting for evaluation, in this order. */
    Observable<OrderCountResult> getOrderCounts(String token) {
        return HomeModel.zipCounts(ApiClient.getApiService().getMasterOrderCountByType(token, "0"),
                ApiClient.getApiService().getMasterOrderCountByType(token, "1"),
                ApiClient.getApiService().getMasterOrderCountByType(token, "2"));
    }

    /** The quick-test orders in progress (one entry). */
    Observable<OrderCountResult> getQuickOrderCounts(String token) {
        return HomeModel.zipCounts(ApiClient.getApiService().getQuickMasterOrderCountByType(token, "1"));
    }

    Observable<PrivateChatCountsBean> getPrivateChatCounts(String token) {
        return ApiClient.getApiService().getNotReadCounts(token);
    }

    Observable<MoneyBean> getIncome(String token) {
        return ApiClient.getApiService().getMasterIncome(token);
    }

    /** Books the pending income, then loads the income; delivered on the main thread. */
    Observable<MoneyBean> syncIncome(final String token) {
        return ApiClient.getApiService()
                .syncMasterIncome(token)
                .flatMap(new Function<SyncIncomeBean, ObservableSource<MoneyBean>>() {
                    @Override
                    public ObservableSource<MoneyBean> apply(SyncIncomeBean bean) throws Exception {
                        return getIncome(token);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
