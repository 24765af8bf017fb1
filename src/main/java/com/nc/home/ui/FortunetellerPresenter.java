package com.nc.home.ui;

import android.content.Context;
import android.util.Log;

import com.core.bean.BannerBean;
import com.core.bean.CheckUserInfo;
import com.core.bean.MoneyBean;
import com.core.bean.PrivateChatCountsBean;
import com.core.bean.UnreadMsgBean;
import com.nc.home.ui.BaseHomeModel.OrderCountResult;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * The fortuneteller's "mine" page: profile, income, order counts, chats, messages and the page's
 * banners (ad position "2").
 */
public class FortunetellerPresenter extends MineChildPresenter {

    private static final String TAG = "FortunetellerPresenter";

    private final FortunetellerHomeModel model;
    /** The income last shown, shown again when a sync fails. */
    private MoneyBean money;
    private Disposable incomeRequest;

    /**
     * @param isTab whether the page is a tab of another screen; both callers pass false and
     *              nothing here depends on it
     */
    public FortunetellerPresenter(Context context, FortunetellerHomeModel model, boolean isTab) {
        super(context, model);
        this.model = model;
    }

    @Override
    Observable<Object[]> loadAll(String token) {
        List<Observable<?>> requests = new ArrayList<>();
        requests.add(model.checkUserInfo(token));
        requests.add(model.getIncome(token));
        requests.add(model.getOrderCounts(token));
        requests.add(model.getQuickOrderCounts(token));
        requests.add(model.getPrivateChatCounts(token));
        requests.add(model.getUnreadMsg(token));
        requests.add(model.getBanners(MinePresenter.BANNER_POSITION));
        return zipAll(requests);
    }

    @Override
    void showAll(Object[] r) {
        FortunetellerView view = (FortunetellerView) getView();
        money = r == null ? null : (MoneyBean) r[1];
        if (view == null) {
            return;
        }
        if (r == null) {
            view.updateAll(null, null, null, null, null, false, null);
            return;
        }
        view.updateAll((CheckUserInfo) r[0], money, (OrderCountResult) r[2], (OrderCountResult) r[3],
                (PrivateChatCountsBean) r[4], ((UnreadMsgBean) r[5]).data, ((BannerBean) r[6]).data);
    }

    /**
     * Syncs the income, then reloads it into the view (setMoneyBean; on a failure the income last
     * shown). Returns true only when it starts a request: a user is logged in and no sync is
     * running.
     */
    public boolean requestIncome() {
        if (!isLoggedIn() || (incomeRequest != null && !incomeRequest.isDisposed())) {
            return false;
        }
        incomeRequest = model.syncIncome(getSession().getToken()).subscribe(new Consumer<MoneyBean>() {
            @Override
            public void accept(MoneyBean bean) throws Exception {
                money = bean;
                showMoney();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                Log.w(TAG, "income not synced", e);
                showMoney();
            }
        });
        return true;
    }

    private void showMoney() {
        if (getView() != null) {
            ((FortunetellerView) getView()).setMoneyBean(money);
        }
    }

    @Override
    public void release() {
        super.release();
        if (incomeRequest != null) {
            incomeRequest.dispose();
        }
    }
}
