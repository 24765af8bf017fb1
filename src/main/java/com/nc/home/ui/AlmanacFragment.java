/*
 * Shows one day's almanac and the user's fortune score in a pull-to-refresh list, under a month
 * title that opens a date picker. A pull, a date change, or a first view while the presenter has
 * no data asks the presenter to load the almanac for selectedDate. The presenter answers through
 * setAlmanacData, setFortuneInfo and finishLoading. Taps on the score go to the parent home
 * fragment, which opens login, opens profile editing or switches tabs, depending on the two flags
 * the adapter passes.
 */
package com.nc.home.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.utils.TimeUtils;
import com.core.bean.AlmanacBean;
import com.nc.home.R;
import com.nc.home.adapter.AlmanacAdapter;
import com.pickerview.AlmanacDateDialog;
import com.core.analytics.Analytics;

import java.util.Calendar;
import java.util.Date;

import tzy.refreshlayout.MyRefreshLayout;

/**
 * Child fragment for the almanac tab. The instance is retained, so the last bean, fortune info,
 * selected date and pending-load flags outlive its view. onViewCreated rebinds them to a freshly
 * built adapter.
 */
public class AlmanacFragment extends BaseHomeChildFragment implements AlmanacView, AlmanacDateDialog.OnAlmanacDateChangedListener {

    /**
     * Holds the last data the presenter pushed, so a rebuilt view can show it at once without
     * waiting for a reload.
     */
    private AlmanacBean almanacBean;
    private BaseHomeModel.FortuneInfo fortuneInfo;

    /**
     * Compact form of the picked date: eight digits, year then month then day. It is the key sent
     * with each almanac load.
     */
    private static final String datePattern = "yyyyMMdd";
    /**
     * Same month-title shape that bindViews builds by hand for the initial title.
     */
    private static final String titlePattern = "yyyy年MM月";

    /**
     * Starts empty and is set only in onDateChanged. Every refresh or load request sends its
     * current value.
     */
    private String selectedDate = "";
    View layoutTitle;
    TextView titleView;
    ImageView toggleIcon;
    RecyclerView recyclerView;
    MyRefreshLayout refreshLayout;

    /**
     * Each flag is set when its gesture starts and cleared in finishLoading. The instance is
     * retained, so the flags survive a view rebuild and let onViewCreated restore the matching
     * spinner.
     */
    boolean refreshing;
    boolean loadingMore;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    @Override
    public void setHost(HomePresenter presenter) {
        super.setHost(presenter);
        // Registers this fragment as the presenter's almanac view each time a host is assigned.
        // The parent assigns it when it creates the child and again when it resyncs restored
        // children.
        getPresenter().registerAlmanacView(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_almanac, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);

        refreshLayout = (MyRefreshLayout) view.findViewById(R.id.refresh_layout);
        // Only pull-to-refresh is enabled here, even though onLoad is wired below.
        refreshLayout.setLoadEnabled(false);

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        AlmanacAdapter adapter = new AlmanacAdapter(new AlmanacAdapter.AlmanacActionListener() {
            @Override
            public void onCalendarClick() {
                showDatePicker();
            }

            @Override
            public void onScoreClick(boolean requestInfo, boolean complete) {
                // If requestInfo is false, the user must log in first. If requestInfo is true but
                // complete is false, the profile needs editing. Only when both are true does the
                // tap reach the score, and it switches the parent to the almanac tab only when the
                // parent is a HomeFragment.
                if (!requestInfo) {
                    Analytics.onEvent(getContext(), "home_fortune_go_login");
                    ((BaseHomeFragment) getParentFragment()).openLogin();
                } else if(!complete) {
                    Analytics.onEvent(getContext(), "home_fortune_go_edit");
                    ((BaseHomeFragment) getParentFragment()).openEditInfo();
                } else {
                    Analytics.onEvent(getContext(), "home_fortune_score");
                    if (getParentFragment() instanceof HomeFragment) {
                        ((HomeFragment) getParentFragment()).selectTab(HomeFragment.TAB_ALMANAC);
                    }
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshLoadListener(new MyRefreshLayout.OnRefreshLoadListener() {
            // Both gestures make the same load call with selectedDate. The flags only record which
            // spinner to bring back if the view is rebuilt before finishLoading.
            @Override public void onRefresh(final MyRefreshLayout refreshLayout) {
                refreshing = true;
                getPresenter().loadAlmanac(selectedDate);
            }

            @Override public void onLoad(final MyRefreshLayout refreshLayout) {
                loadingMore = true;
                getPresenter().loadAlmanac(selectedDate);
            }

            @Override public void onRefreshLoadFinish(final MyRefreshLayout refreshLayout) {}
        });

        // After a view rebuild, this restores the spinner of a request that is still running.
        // Otherwise it starts a refresh only when the presenter has no data yet. For example,
        // rotating during a refresh leaves refreshing true, so only the spinner is restored.
        if (refreshing) {
            refreshLayout.autoRefresh(false);
        } else if (loadingMore) {
            refreshLayout.autoLoad(false);
        } else if (!getPresenter().hasData()) {
            refreshLayout.autoRefresh(true);
        }
        // Binds whatever the retained fields hold. Both are null until the presenter first
        // delivers data.
        bindAlmanac(almanacBean, fortuneInfo);
    }

    private void bindViews(View view) {
        layoutTitle = view.findViewById(R.id.layout_title);
        titleView = (TextView) view.findViewById(R.id.title);
        toggleIcon = (ImageView) view.findViewById(R.id.title_toggle);

        Calendar calendar = Calendar.getInstance();
        // Calendar months are zero-based, hence the +1. The initial title is the current month,
        // and onDateChanged replaces it.
        titleView.setText(calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月");
        layoutTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.onEvent(getContext(), "home_query_date");
                showDatePicker();
            }
        });
    }

    private void showDatePicker() {
        // The arrow turns up here and turns back in onDateDialogDismiss.
        rotateToggleUp();
        // Reuses a dialog the child manager already holds under the class-name tag before creating
        // a new one.
        AlmanacDateDialog dialog = (AlmanacDateDialog) getChildFragmentManager().findFragmentByTag(AlmanacDateDialog.class.getName());
        if (dialog == null) {
            dialog = new AlmanacDateDialog();
        }
        dialog.show(getChildFragmentManager(), AlmanacDateDialog.class.getName());
    }

    private void bindAlmanac(AlmanacBean bean, BaseHomeModel.FortuneInfo fortuneInfo) {
        ((AlmanacAdapter)recyclerView.getAdapter()).setData(bean, fortuneInfo);
    }

    @Override
    public void setAlmanacData(AlmanacBean bean, BaseHomeModel.FortuneInfo fortuneInfo) {
        // Cached before binding so that setFortuneInfo and a later view rebuild can reuse them.
        this.almanacBean = bean;
        this.fortuneInfo = fortuneInfo;
        bindAlmanac(bean, fortuneInfo);
    }

    @Override
    public void finishLoading() {
        // Both flags are cleared before the spinners stop, so a later view rebuild won't restore
        // them.
        loadingMore = false;
        refreshing = false;
        refreshLayout.finishRefreshAndLoad();
    }

    @Override
    public void setFortuneInfo(BaseHomeModel.FortuneInfo fortuneInfo) {
        // Rebinds with the cached bean so the adapter sees the new fortune info without a reload.
        this.fortuneInfo = fortuneInfo;
        ((AlmanacAdapter)recyclerView.getAdapter()).setData(almanacBean, fortuneInfo);
    }

    @Override
    public void onDestroy() {
        // Must run before super.onDestroy. The base class nulls the host there, and getPresenter()
        // would then return null.
        getPresenter().release();
        super.onDestroy();
    }

    @Override
    public boolean onDateChanged(Date date) {
        titleView.setText(TimeUtils.format(titlePattern, date));
        // The title, the load key and the refresh all follow the picked date.
        selectedDate = TimeUtils.format(datePattern, date);
        // The refresh listener then loads the almanac for the new selectedDate.
        refreshLayout.autoRefresh(true);
        return true;
    }

    @Override
    public void onDateDialogDismiss() {
        rotateToggleDown();
    }

    private void rotateToggleUp() {
        // Pivots on the icon's centre. Fill-after keeps the icon at 180 degrees once the 200 ms
        // turn ends.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        toggleIcon.setAnimation(rotateAnimation);
        rotateAnimation.setDuration(200);
        rotateAnimation.setFillAfter(true);
        toggleIcon.startAnimation(rotateAnimation);
    }

    private void rotateToggleDown() {
        // Mirror of rotateToggleUp, turning from 180 back to 0.
        RotateAnimation rotateAnimation = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        toggleIcon.setAnimation(rotateAnimation);
        rotateAnimation.setDuration(200);
        rotateAnimation.setFillAfter(true);
        toggleIcon.startAnimation(rotateAnimation);
    }
}
