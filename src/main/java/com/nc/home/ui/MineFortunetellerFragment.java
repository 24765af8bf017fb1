/*
 * Shows a fortuneteller's personal page: three income figures, order counts, a quick-test badge,
 * an avatar and the header parts inherited from BaseMineChildFragment. A FortunetellerPresenter
 * pushes data in through updateAll, setMoneyBean and onCountsChanged. updateAll and setMoneyBean
 * store each value in a field first and draw it only once a view exists, so onViewCreated can
 * redraw the stored money after inflation. Income is requested again on resume, on a visibility
 * change and after a withdrawal returns RESULT_OK, always through refreshIncome's gate. The sync
 * button is disabled after a request it starts and re-enabled whenever showMoney runs.
 */
package com.nc.home.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.common.BasePresenter;
import com.common.Router;
import com.common.utils.ImageLoader;
import com.common.utils.ListUtils;
import com.core.bean.BannerBean;
import com.core.bean.CheckUserInfo;
import com.core.bean.CheckUserInfo.Data.UserInfo;
import com.core.bean.MoneyBean;
import com.core.bean.OrderCountBean;
import com.core.bean.PrivateChatCountsBean;
import com.nc.home.R;
import com.nc.home.ui.BaseHomeModel.OrderCountResult;

import java.util.List;

public class MineFortunetellerFragment extends BaseMineChildFragment implements FortunetellerView {

    /**
     * Income figures bound in initIncomeViews and filled by showMoney; each shows an em dash when
     * no money data is present.
     */
    TextView monthIncomeView;
    TextView accumulatedIncomeView;
    TextView withdrawalIncomeView;

    /**
     * withdrawView opens the withdraw screen for a result; syncIncomeView requests income and
     * stays disabled until showMoney runs again.
     */
    View withdrawView;
    View syncIncomeView;

    /**
     * Last money data received, kept even without a view so onViewCreated can draw it later.
     */
    MoneyBean moneyBean;

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to createFortunetellerPresenter, so a subclass can override that method to
        // supply its own presenter.
        return createFortunetellerPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base class's onCreateView is called, but the view this fragment returns is its own
        // inflated layout.
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.frag_mine_fortuneteller, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initIncomeViews must run before showMoney, because showMoney uses the views it binds.
        initIncomeViews(view);

        // Draws money data that arrived before the view existed, or em dashes if none did.
        showMoney(moneyBean);
    }

    @Override
    void initOrderViews(View view) {
        super.initOrderViews(view);
    }

    /**
     * Binds the income views and sets three click handlers; the layout must contain all of these
     * ids, since the listeners are set without null checks.
     */
    void initIncomeViews(View view) {
        monthIncomeView = view.findViewById(R.id.month_income);
        accumulatedIncomeView = view.findViewById(R.id.accumulated_income);
        withdrawalIncomeView = view.findViewById(R.id.withdrawal_income);

        withdrawView = view.findViewById(R.id.withdraw);
        syncIncomeView = view.findViewById(R.id.sync_income);

        withdrawView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 36 is the request code handled in onActivityResult
                Router.openWithdraw(getActivity(), MineActivity.REQUEST_WITHDRAW);
            }
        });
        view.findViewById(R.id.account_record_area).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.openAccountRecord(getActivity());
            }
        });
        syncIncomeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is disabled only when requestIncome returns true; the next showMoney
                // call enables it again.
                if (((FortunetellerPresenter) getPresenter()).requestIncome()) {
                    syncIncomeView.setEnabled(false);
                }
            }
        });
    }

    /**
     * The button is re-enabled first, so every call ends the disabled state, even one with null
     * data. A null bean or a null data field shows em dashes in all three views; otherwise the
     * bean's strings are shown unchanged.
     */
    public void showMoney(MoneyBean moneyBean) {
        syncIncomeView.setEnabled(true);
        if (moneyBean == null || moneyBean.data == null) {
            monthIncomeView.setText("—");
            accumulatedIncomeView.setText("—");
            withdrawalIncomeView.setText("—");
        } else {
            monthIncomeView.setText(moneyBean.data.monthIncom);
            accumulatedIncomeView.setText(moneyBean.data.totalMoney);
            withdrawalIncomeView.setText(moneyBean.data.cancashMoney);
        }
    }

    @Override
    protected void initHeaderViews(View view) {
        super.initHeaderViews(view);
    }

    @Override
    void showQuickTestData(OrderCountResult orderStatus) {
        // Only the first order entry is read, as the in-progress count. For example, orders [5]
        // shows "5". A null result, an empty list, a null entry or a count of 0 hides the badge.
        if (orderStatus == null || ListUtils.size(orderStatus.orders) < 1) {
            quickTestDoingNumText.setVisibility(View.GONE);
        } else {
            OrderCountBean orderDoing = orderStatus.orders.get(0);
            if (orderDoing == null || orderDoing.data == 0) {
                quickTestDoingNumText.setVisibility(View.GONE);
            } else {
                quickTestDoingNumText.setVisibility(View.VISIBLE);
                quickTestDoingNumText.setText(String.valueOf(orderDoing.data));
            }
        }
    }

    @Override
    protected void showUserName(UserInfo userInfo) {
        super.showUserName(userInfo);
    }

    static int getDefaultAvatar(boolean isMale) {
        return isMale ? R.mipmap.default_mine_male : R.mipmap.default_mine_female;
    }

    @Override
    void onUserInfoChanged(UserInfo userInfo) {
        // With no user or no image URL, the male default is shown. With an image URL, the
        // placeholder is the male avatar when sex is empty or isMale() is true, and the female
        // avatar otherwise.
        if (userInfo == null || TextUtils.isEmpty(userInfo.headImage)) {
            headImageView.setImageResource(getDefaultAvatar(true));
        } else {
            ImageLoader.loadWithPlaceholder(getContext(), headImageView, userInfo.headImage, getDefaultAvatar(TextUtils.isEmpty(userInfo.sex) || userInfo.isMale()));
        }
    }

    @Override
    void bindOrderTextView(TextView textView) {
        textView.setText("待接单");
        // setBounds is needed because setCompoundDrawables does not size the drawable; here it
        // uses the drawable's minimum size.
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.mipmap.mine_wait_receive_order);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, drawable, null,null);
    }

    @Override
    public void updateAll(CheckUserInfo userInfo, MoneyBean moneyBean, OrderCountResult orderCount, OrderCountResult orderStatus,
                          PrivateChatCountsBean privateChatCounts, boolean anyUnread, List<BannerBean.DataBean> bannerList) {
        // Every value is stored before the attachment check, so it is kept until a view exists.
        // userInfo is unwrapped to the inner UserInfo, or null if the outer object or its data is
        // missing.
        this.userInfo = userInfo != null && userInfo.data != null ? userInfo.data.userInfo : null;
        this.moneyBean = moneyBean;
        this.orderCountModel = orderCount;
        this.orderStatusModel = orderStatus;
        this.privateChatCounts = privateChatCounts;
        this.hasUnreadMessage = anyUnread;
        this.bannerList = bannerList;

        // When the fragment is detached or has no view, only the fields change, because the view
        // fields are bound only after a view is created.
        if (!isAdded() || getView() == null) {
            return;
        }

        refreshUserInfo(this.userInfo);
        showMoney(moneyBean);
        showOrderCounts(orderCount);
        showQuickTestData(orderStatus);
        updateChatCount(privateChatCounts);
        updateMessageIcon(anyUnread);
        showBanners(bannerList);
    }

    @Override
    public void setMoneyBean(MoneyBean moneyBean) {
        this.moneyBean = moneyBean;
        // Without a view the bean is only kept; onViewCreated shows it.
        if (getView() != null) {
            showMoney(moneyBean);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the withdraw screen refreshes income; a cancelled return
        // leaves the shown figures as they are.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case MineActivity.REQUEST_WITHDRAW:
                    refreshIncome();
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshIncome();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // refreshIncome checks isHidden() itself, so becoming hidden requests nothing.
        refreshIncome();
    }

    private void refreshIncome() {
        // Requests income only when a user is known, the fragment is shown, resumed and has a
        // view, and the refresh layout exists and is not refreshing. requestIncome's return value
        // is ignored here, so the sync button stays enabled.
        if (userInfo != null && !isHidden() && isResumed() && getView() != null && refreshLayout != null && !refreshLayout.isRefreshing()) {
            ((FortunetellerPresenter) getPresenter()).requestIncome();
        }
    }

    @Override
    public void onCountsChanged(BaseHomeModel.OrderCountResult countsModel) {
        // Stores the counts for later redraws and shows them at once.
        this.orderCountModel = countsModel;
        showOrderCounts(countsModel);
    }

    protected FortunetellerPresenter createFortunetellerPresenter() {
        // getContext() must be non-null when this runs, since both the presenter and the model's
        // application context come from it.
        return new FortunetellerPresenter(getContext(), new FortunetellerHomeModel(getContext().getApplicationContext()), false);
    }
}
