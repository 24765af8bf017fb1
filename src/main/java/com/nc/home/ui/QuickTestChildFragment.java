/*
 * Shows the quick-test list inside TestFragment. Items are fetched in one API call, sorted, and
 * passed to the BaseDelayViewFragment paging machinery. Pull-to-refresh reloads the whole list,
 * and load-more is disabled. Tapping an item goes through the parent's presenter, which runs a
 * callback once user info is loaded; the callback stores the chosen test id and opens the item's
 * URL. The Rx subscription is kept in a field so onDestroy can dispose it.
 */
package com.nc.home.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.view.View;

import com.common.BaseObserver;
import com.common.Router;
import com.core.api.ApiClient;
import com.core.bean.BaseBean;
import com.core.bean.CheckUserInfo;
import com.core.bean.QuickCalculateBean;
import com.nc.home.R;
import com.nc.home.adapter.QuickTestItemAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;

import tzy.base.BaseDelayViewFragment;
import tzy.base.BasePageAdapter;
import tzy.refreshlayout.MyRefreshLayout;

public class QuickTestChildFragment extends BaseDelayViewFragment<QuickCalculateBean.DataBean> {

    /**
     * Subscription of the latest load, replaced on each load and disposed in onDestroy.
     */
    private Disposable disposable;

    @Override
    public void onDelayViewCreated(View view, @Nullable Bundle savedInstanceState) {
        DividerItemDecoration divider = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.divider_quick_test));
        recyclerView.addItemDecoration(divider);
        // The whole list comes from one request with no page argument, so load-more is turned off.
        refreshLayout.setLoadEnabled(false);
        super.onDelayViewCreated(view, savedInstanceState);
    }

    @Override
    protected Class<? extends BasePageAdapter<QuickCalculateBean.DataBean, ?>> createAdapterClass() {
        // bindAdapter casts the adapter to this class, so the two must match.
        return QuickTestItemAdapter.class;
    }

    @Override
    protected void bindAdapter(BasePageAdapter<QuickCalculateBean.DataBean, ?> adapter) {
        super.bindAdapter(adapter);
        ((QuickTestItemAdapter) adapter).setOnItemClickListener(new QuickTestItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final QuickCalculateBean.DataBean item) {
                ((TestFragment) getParentFragment()).getPresenter().addClick(new UserInfoChecker.Callback() {
                    @Override
                    public void onUserInfoLoaded(CheckUserInfo.Data.UserInfo userInfo) {
                        ((TestFragment) getParentFragment()).getPresenter().setQuickTestId(item.id);
                        Router.openUrl(getContext(), item.url, null,
                                ((TestFragment) getParentFragment()).getPresenter().getState().getUserId(), item.typeid);
                    }
                });
            }
        });
    }

    @Override
    public void onRefresh(MyRefreshLayout refreshLayout) {
        // Refresh and load-more both run the same full reload.
        onLoadMore(refreshLayout);
    }

    @Override
    public void onLoadMore(MyRefreshLayout refreshLayout) {
        loadQuickTests();
    }

    @Override
    public void onLoadComplete(MyRefreshLayout refreshLayout) {

    }

    private void loadQuickTests() {
        // map runs on the io scheduler, so the list is sorted in place off the main thread.
        // Collections.sort needs DataBean to be Comparable. A null response or a null data list
        // passes through unsorted.
        ApiClient.getApiService().getQuickCalculateList().map(new Function<QuickCalculateBean, QuickCalculateBean>() {
            @Override
            public QuickCalculateBean apply(QuickCalculateBean o) throws Exception {
                if (o != null && o.data != null) {
                    Collections.sort(o.data);
                }
                return o;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver() {
            @Override
            public void onSuccess(BaseBean o) {
                // The BaseBean is cast to QuickCalculateBean. onResult then runs the base success
                // handling and passes the list to onDataLoaded.
                onResult((QuickCalculateBean) o);
            }

            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onFailure(Exception e) {
                super.onFailure(e);
                // After the base failure handling, the paging base class is told the load failed,
                // with null.
                QuickTestChildFragment.this.onDataLoadFailed(null);
            }

            public void onResult(QuickCalculateBean quickBean) {
                super.onSuccess(quickBean);
                QuickTestChildFragment.this.onDataLoaded(quickBean.data);
            }

            @Override
            public void onFinish() {
                // Stopping the loading state is left to BaseObserver's onFinish hook.
                QuickTestChildFragment.this.finishLoading();
            }
        });
    }

    @Override
    public void onDestroy() {
        // The subscription is disposed before the superclass runs, so no result callback reaches
        // the fragment after it is destroyed.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
        super.onDestroy();
    }
}
