/*
 * Shows a regular user's personal page: a header with sex icon, zodiac, birthday and age, today's
 * fortune score, coupon and follow counts, wait-pay and in-progress quick-test badges, and a list
 * of ongoing consultations. Data arrives from a MinePresenter through updateAll or
 * onCountsChanged. updateAll stores everything in fields and draws only once the fragment is added
 * and has a view. onViewCreated binds the views and then redraws the stored fortune, counts and
 * consult list. The follow count is also changed locally through onFollowChanged, which moves the
 * stored count by one within 0 and Integer.MAX_VALUE. Each click handler here logs an analytics
 * event and then opens a screen through Router.
 */
package com.nc.home.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.BasePresenter;
import com.common.Router;
import com.common.app.UserInfoRegister;
import com.common.utils.ImageLoader;
import com.common.utils.ListUtils;
import com.common.utils.TimeUtils;
import com.core.analytics.Analytics;
import com.core.bean.BannerBean;
import com.core.bean.ChatListBean;
import com.core.bean.CheckUserInfo;
import com.core.bean.FollowCountBean;
import com.core.bean.HomeFortuneBean;
import com.core.bean.OrderCountBean;
import com.core.bean.PrivateChatCountsBean;
import com.nc.home.R;
import com.nc.home.adapter.MineDoingAdapter;
import com.nc.home.ui.BaseHomeModel.OrderCountResult;

import java.util.List;

import tzy.base.BaseRecyclerAdapter;

public class MineFragment extends BaseMineChildFragment implements MineView {

    /**
     * Pattern passed to TimeUtils.format for the birthday. The Chinese characters are literal
     * year, month, day and hour labels, so output has the form "1990年05月03日 08时".
     */
    private static final String DATE_FORMAT = "yyyy年MM月dd日 HH时";

    TextView concernCountView;

    /**
     * Quick-test wait-pay badge; it is bound in setQuickTestClickListeners, not in initCountViews.
     */
    TextView waitPayNumView;

    RecyclerView consultList;
    View consultListGroup;

    /**
     * Latest data from updateAll, kept so onViewCreated can draw what arrived before the view
     * existed.
     */
    HomeFortuneBean homeFortuneBean;
    FollowCountBean followCount;
    ChatListBean chatListBean;

    ImageView sexView;
    TextView attributeView;
    TextView ageView;
    TextView birthdayView;

    TextView scoreView;

    TextView couponView;

    @Override
    protected BasePresenter createPresenter() {
        return createMinePresenter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Public entry for follow changes; only the stored count is adjusted, with no reload.
     */
    public void onFollowChanged(boolean followed) {
        updateFollowCount(followed);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    protected MinePresenter createMinePresenter() {
        // getContext() must be non-null here, because the model is built on its application
        // context.
        return new MinePresenter(getContext(), new HomeModel(getContext().getApplicationContext()), false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.frag_mine, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The count views must be bound before showFortuneAndCounts uses them. couponCount is the
        // inherited field that updateAll stores.
        initCountViews(view);
        showFortuneAndCounts(homeFortuneBean, followCount, couponCount);

        // initConsultList installs the adapter that showConsultList casts and fills, so this order
        // is required.
        initConsultList(view);
        showConsultList(chatListBean);
    }

    @Override
    void initOrderViews(View view) {
        super.initOrderViews(view);
        // Adds coupon and concern tap targets next to the order views bound by the base class.
        view.findViewById(R.id.coupon_area).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.onEvent(getContext(), "mine_coupon");
                Router.openCoupon(getContext());
            }
        });

        view.findViewById(R.id.concern_area).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.onEvent(getContext(), "mine_concern");
                Router.openConcern(getContext());
            }
        });
    }

    @Override
    protected void initHeaderViews(View view) {
        super.initHeaderViews(view);
        sexView = view.findViewById(R.id.sex);
        attributeView = view.findViewById(R.id.attribute);
        ageView = view.findViewById(R.id.age);
        birthdayView = view.findViewById(R.id.birthday);
    }

    @Override
    void showQuickTestData(OrderCountResult orderStatus) {
        // Needs at least two entries: index 0 is read as the wait-pay count and index 1 as the
        // in-progress count. This differs from the fortuneteller page, which reads in-progress at
        // index 0. With fewer than two entries, both badges are hidden. For example, orders [0, 3]
        // hides wait-pay and shows "3" for in-progress.
        if (orderStatus == null || ListUtils.size(orderStatus.orders) < 2) {
            waitPayNumView.setVisibility(View.GONE);
            quickTestDoingNumText.setVisibility(View.GONE);
        } else {
            List<OrderCountBean> orderList = orderStatus.orders;
            OrderCountBean orderPay = orderList.get(0);
            OrderCountBean orderDoing = orderList.get(1);
            if (orderPay == null || orderPay.data == 0) {
                waitPayNumView.setText(null);
                waitPayNumView.setVisibility(View.GONE);
            } else {
                waitPayNumView.setVisibility(View.VISIBLE);
                waitPayNumView.setText(String.valueOf(orderPay.data));
            }
            if (orderDoing == null || orderDoing.data == 0) {
                quickTestDoingNumText.setText(null);
                quickTestDoingNumText.setVisibility(View.GONE);
            } else {
                quickTestDoingNumText.setVisibility(View.VISIBLE);
                quickTestDoingNumText.setText(String.valueOf(orderDoing.data));
            }
        }
    }

    /**
     * Binds the views that showFortuneAndCounts and showFollowCount write to.
     */
    void initCountViews(View view) {
        scoreView = view.findViewById(R.id.score);
        couponView = view.findViewById(R.id.coupon);
        concernCountView = view.findViewById(R.id.concern);
    }

    @Override
    protected void showUserName(CheckUserInfo.Data.UserInfo userInfo) {
        // The base class draws the name; this method adds the sex, zodiac, birthday and age line.
        super.showUserName(userInfo);

        // Without user info, all four items stay visible, with the male icon and em dashes.
        if (userInfo == null) {
            sexView.setImageResource(getSexIcon(true));
            sexView.setVisibility(View.VISIBLE);
            attributeView.setText("—");
            attributeView.setVisibility(View.VISIBLE);
            birthdayView.setText("—");
            birthdayView.setVisibility(View.VISIBLE);
            ageView.setText("—");
            ageView.setVisibility(View.VISIBLE);
        } else {
            sexView.setImageResource(getSexIcon(userInfo.isMale()));
            // The icon is set even when sex is empty. The view is then made INVISIBLE rather than
            // GONE, so the row keeps its spacing; zodiac, birthday and age below follow the same
            // rule.
            if (TextUtils.isEmpty(userInfo.sex)) {
                sexView.setVisibility(View.INVISIBLE);
            } else {
                sexView.setVisibility(View.VISIBLE);
            }
            attributeView.setText(userInfo.zodiac);
            if (TextUtils.isEmpty(userInfo.zodiac)) {
                attributeView.setVisibility(View.INVISIBLE);
            } else {
                attributeView.setVisibility(View.VISIBLE);
            }
            // Formatted with DATE_FORMAT only when a birthday string is present; otherwise the
            // text is cleared.
            birthdayView.setText(TextUtils.isEmpty(userInfo.birthday) ? null : TimeUtils.format(DATE_FORMAT, userInfo.birthday));
            if (TextUtils.isEmpty(userInfo.birthday)) {
                birthdayView.setVisibility(View.INVISIBLE);
            } else {
                birthdayView.setVisibility(View.VISIBLE);
            }
            // Age "25" shows as "（25岁）" with full-width brackets. The text is set before the empty
            // check, and an empty age then hides the view.
            ageView.setText("（" + userInfo.age + "岁）");
            if (TextUtils.isEmpty(userInfo.age)) {
                ageView.setVisibility(View.INVISIBLE);
            } else {
                ageView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    void onUserInfoChanged(CheckUserInfo.Data.UserInfo userInfo) {
        if (userInfo == null) {
            // With no user, zodiacAvatars is looked up with a null key, so that map needs an entry
            // for null.
            headImageView.setImageResource(UserInfoRegister.zodiacAvatars.get(null));
        } else {
            // The zodiac's avatar from zodiacAvatars is passed to loadWithResources along with the
            // image URL and 0.
            ImageLoader.loadWithResources(getContext(), headImageView, userInfo.headImage, 0, UserInfoRegister.zodiacAvatars.get(userInfo.zodiac));
        }
    }

    @Override
    void bindOrderTextView(TextView textView) {
        textView.setText("待付款");
        // setBounds is needed because setCompoundDrawables draws the drawable at its given bounds;
        // here it uses the drawable's minimum size.
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.mipmap.mine_wait_pay);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, drawable, null,null);
    }

    @Override
    void setQuickTestClickListeners(View root) {
        super.setQuickTestClickListeners(root);
        // The wait-pay badge is bound here, so showQuickTestData depends on this running first.
        waitPayNumView = root.findViewById(R.id.wait_pay_num_qt);
        root.findViewById(R.id.wait_pay_qt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.onEvent(getContext(), "mine_quick_test_order_wait_pay");
                Router.openOrderList(getContext(), 2);
            }
        });
    }

    void showFortuneAndCounts(HomeFortuneBean homeFortune, FollowCountBean followCount, int couponCount) {
        // Shows an em dash when there is no fortune data or no birthday is filled. Otherwise "%"
        // is appended unless the score already contains one: "85" becomes "85%", and "85%" stays
        // as it is.
        if (homeFortune == null || homeFortune.data == null || !homeFortune.data.hasBirthdayFilled()) {
            scoreView.setText("—");
        } else {
            String score = homeFortune.data.todayFortune;
            if (!score.contains("%")) {
                score += "%";
            }
            scoreView.setText(score);
        }
        showFollowCount(followCount);
        // The coupon count is always shown as a number, including 0; unlike the follow count, it
        // has no dash for missing data.
        couponView.setText(String.valueOf(couponCount));
    }

    private void showFollowCount(FollowCountBean followCount) {
        if (followCount == null) {
            concernCountView.setText("—");
        } else {
            concernCountView.setText(String.valueOf(followCount.data));
        }
    }

    private void initConsultList(View view) {
        consultList = view.findViewById(R.id.consult_list);
        // Nested scrolling is turned off so that the outer scrolling container moves this list
        // with the page.
        consultList.setNestedScrollingEnabled(false);
        consultList.setLayoutManager(new LinearLayoutManager(getContext()));
        MineDoingAdapter adapter = new MineDoingAdapter();
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, BaseRecyclerAdapter adapter, int position) {
                // Taps are ignored until user info is loaded, because the chat opens with the
                // user's id and the tapped item's orderId.
                if (userInfo != null) {
                    ChatListBean.DataBean bean = (ChatListBean.DataBean) adapter.getItem(position);
                    Router.openChat(getActivity(), userInfo.userId, null, bean.orderId);
                }
            }
        });
        consultList.setAdapter(adapter);
        DividerItemDecoration divider = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.divider_mine_doing));
        consultList.addItemDecoration(divider);
        // Group that wraps the list; showConsultList hides it when the list is empty.
        consultListGroup = view.findViewById(R.id.mine_consult_list_group);
    }

    void showConsultList(ChatListBean chatList) {
        // A null chatList passes null to setData; the group's visibility then follows
        // adapter.getItemCount().
        MineDoingAdapter adapter = (MineDoingAdapter) consultList.getAdapter();
        adapter.setData(chatList == null ? null : chatList.data);
        consultListGroup.setVisibility(adapter.getItemCount() == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * A null followCount means nothing changes. After a change, the count is redrawn only when a
     * view exists. For example, data 0 with followed false leaves the count at 0.
     */
    public void updateFollowCount(boolean followed) {
        if (followCount != null) {
            // guard against overflow when following and going below zero when unfollowing
            if (followed ? followCount.data < Integer.MAX_VALUE : followCount.data > 0) {
                if (followed) {
                    followCount.data++;
                } else {
                    followCount.data--;
                }
                if (getView() != null) {
                    showFollowCount(followCount);
                }
            }
        }
    }

    private static int getSexIcon(boolean isMale) {
        // Picks the male or female sex icon; the header with no user uses the male one.
        return isMale ? R.mipmap.mine_sex_male : R.mipmap.mine_sex_famale;
    }

    @Override
    public void onCountsChanged(OrderCountResult countsModel) {
        // Stores the counts for later redraws and shows them at once.
        this.orderCountModel = countsModel;
        showOrderCounts(countsModel);
    }

    @Override
    public void updateAll(CheckUserInfo userInfo, HomeFortuneBean fortune, int couponCount, FollowCountBean followCount,
                          OrderCountResult orderCount, OrderCountResult orderStatus, ChatListBean chatList,
                          PrivateChatCountsBean privateChatCounts, boolean anyUnread, List<BannerBean.DataBean> bannerList) {
        // Every value is stored before the attachment check. userInfo is unwrapped to the inner
        // UserInfo, or null if the outer object or its data is missing.
        this.userInfo = userInfo != null && userInfo.data != null ? userInfo.data.userInfo : null;
        this.homeFortuneBean = fortune;
        this.couponCount = couponCount;
        this.followCount = followCount;
        this.orderCountModel = orderCount;
        this.orderStatusModel = orderStatus;
        this.chatListBean = chatList;
        this.privateChatCounts = privateChatCounts;
        this.hasUnreadMessage = anyUnread;
        this.bannerList = bannerList;

        // When the fragment is detached or has no view, only the fields change, because the view
        // fields are bound only after a view is created.
        if (!isAdded() || getView() == null) {
            return;
        }

        refreshUserInfo(this.userInfo);
        showFortuneAndCounts(fortune, followCount, couponCount);
        showOrderCounts(orderCount);
        showQuickTestData(orderStatus);
        showConsultList(chatList);
        updateChatCount(privateChatCounts);
        updateMessageIcon(anyUnread);
        showBanners(bannerList);
    }

}
