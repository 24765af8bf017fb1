/*
 * Builds the expert home feed as one RecyclerView list. setData flattens banners, calculations,
 * ads, fortune tellers, today-recommend entries, pros, quick tests and knowledge into a
 * SectionList, and the view type of each row picks a nested ViewHolder that rebinds by reading its
 * own row object back from that list. Clicks and tab events from the holders, and from the nested
 * adapters they host, go to a single ExpertClickListener. The calculation span range, the
 * knowledge row start and the random knowledge index are recomputed in setData before
 * notifyDataSetChanged, and getSpanSize, shuffleKnowledge and ExpertDivider read them back. The
 * adapter has to run under a GridLayoutManager with getSpanCount spans, because span sizes, row
 * margins and the divider decoration all rely on its layout parameters.
 */
package com.nc.home.adapter;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterViewFlipper;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.common.adapter.CommonHotArticleAdapter;
import com.common.utils.ImageLoader;
import com.common.utils.ListUtils;
import com.common.utils.TextStyleUtils;
import com.common.widget.SimpleDividerItemDecoration;
import com.core.bean.AttentionBean;
import com.core.bean.BannerBean;
import com.core.bean.FindMasterBean;
import com.core.bean.HomeFortuneBean;
import com.core.bean.HotArticleBean;
import com.core.bean.KnowledgeBean;
import com.core.bean.TagListBean;
import com.core.bean.TagMasterListBean;
import com.core.bean.TodayRecommendListBean;
import com.core.bean.TodayRecommendPros;
import com.nc.home.R;
import com.nc.home.ui.BaseHomeModel;
import com.nc.home.view.FortuneScoreView;
import com.nc.home.view.PileLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import tzy.base.BaseRecyclerAdapter;
import tzy.section.SectionList;
import tzy.tablayout.TabLayout;
import tzy.viewpager.AutoScrollViewPager;
import tzy.viewpager.IndicateRecyclerView;
import tzy.viewpager.IndicateViewPager;

/**
 * Positions, view types and row objects all come from the SectionList, so any code that reaches a
 * row must use an adapter position with items or getSectionItem.
 */
public class HomeExpertAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Decides whether the go-test button of the today-recommend title is shown; it is asked once,
     * in the TodayRecommendTitleViewHolder constructor, and not again on bind.
     */
    public interface TestEntranceChecker {
        boolean isTestEnabled();
    }

    /**
     * Receives the user actions the rows report. Three methods feed a decision back: the result of
     * onTabSelected is returned from interceptSelect, a true from onTabReselected stores the tab
     * index and starts loading, and a true from onConcernPageChanged rebinds the tapped concern
     * page.
     */
    public interface ExpertClickListener {
        void onRefresh();

        void onListClick(Object list);

        void onGoTestClick();

        void onAdMoreClick();

        void onHotArticleMoreClick();

        void onKnowledgeRefresh();

        void onKnowledgeClick(KnowledgeBean.DataBean item);

        void onActionItemClick(int index, TagListBean.DataBean tabItem, TagMasterListBean.DataBean masterItem);

        void onRecommendAdClick(BannerBean.DataBean bannerModel, int actualPosition);

        void onHotArticleClick(HotArticleBean.DataBean bannerModel, int actualPosition);

        void onColumnAdClick(BannerBean.DataBean bannerModel, int actualPosition);

        void onFreeTestClick(BannerBean.DataBean bannerModel);

        boolean onTabSelected(int position, TagListBean.DataBean dataBean);

        boolean onTabReselected(int position, TagListBean.DataBean dataBean);

        boolean onConcernPageChanged(AttentionBean.DataBean dataBean, int viewpagerPosition, int position);

        void onMasterClick(FindMasterBean.DataBean dataBean, int position);

        void onTodayRecommendClick(TodayRecommendListBean.DataBean data);

        void onAdClick(AttentionBean.DataBean data);

        void onFortuneTypeClick(int type);

        void onUrlClick(String url);

        void onFortuneClick(boolean loggedIn, boolean hasBirthday);

        void onFortuneItemClick(BannerBean.DataBean dataBean, int position);

        void onBannerClick(BannerBean.DataBean dataBean);

        void onBannerPageChanged(BannerBean.DataBean dataBean);
    }

    /**
     * Row view types that setData stores in items and onCreateViewHolder switches on; each type
     * added there needs a matching case.
     */
    static final int TYPE_BANNER = 0;

    /**
     * Shares the value 1 with TYPE_CALCULATION, so the one-per-element calculation rows that
     * setData adds are built as CalculationViewHolder.
     */
    static final int TYPE_FORTUNE_TEST = 1;

    static final int TYPE_AD = 2;

    /**
     * A single row whose row object is an empty string; its holder reads nothing from it.
     */
    static final int TYPE_TODAY_RECOMMEND_TITLE = 4;

    static final int TYPE_TODAY_RECOMMEND_ITEM = 5;

    static final int TYPE_PROS = 6;

    static final int TYPE_QUICK_TEST = 7;

    static final int TYPE_KNOWLEDGE = 8;

    /**
     * Section types used by ExpertDivider and fillRange. They overlap the view types above,
     * TYPE_CALCULATION with TYPE_FORTUNE_TEST and TYPE_TODAY_RECOMMEND with
     * TYPE_TODAY_RECOMMEND_ITEM, so either name finds the same section.
     */
    public static final int TYPE_CALCULATION = 1;

    /**
     * Same value as the literal 3 that RecommendFortunetellerViewHolder passes to
     * onFortuneTypeClick for its all button.
     */
    public static final int TYPE_RECOMMEND_FORTUNETELLER = 3;

    public static final int TYPE_TODAY_RECOMMEND = 5;

    /**
     * Span count of the outer grid; a row outside the calculation range takes all five spans and
     * so fills a grid line alone.
     */
    public static final int TYPE_DEFAULT_SPAN = 5;

    final ExpertClickListener listener;

    /**
     * Adapter position of the tag-selection row, or -1 when there is none; while it is negative,
     * startLoading and stopLoading do nothing and getSelectedTag returns null.
     */
    int actionStart = -1;
    int actionEnd;

    /**
     * Page handed to onUrlClick when the suit/avoid area of the fortune card is tapped.
     */
    private static final String CALENDAR_URL = "http://almanac.example/H5/calendar/huangli.html";

    final TestEntranceChecker testChecker;

    /**
     * Flat row list rebuilt by setData; each entry holds a view type and its row object.
     */
    private final SectionList items = new SectionList();
    /**
     * Set by startLoading and cleared by stopLoading; while it is true, ActionViewHolder.bind
     * shows the progress bar and hides the empty view.
     */
    boolean loading;

    /**
     * Index of the knowledge entry the knowledge row shows, -1 when there are none; knowledgeCount
     * is the list size that index was drawn for, so setData draws again only when the size
     * changes.
     */
    int knowledgeIndex = -1;
    int knowledgeCount = 0;

    /**
     * Half-open range [calculationStart, calculationEnd) of the calculation rows, filled by
     * setCalculationRange and read by getSpanSize.
     */
    int calculationStart;
    int calculationEnd;

    public HomeExpertAdapter(ExpertClickListener listener, TestEntranceChecker testChecker) {
        this.listener = listener;
        this.testChecker = testChecker;
    }

    @Override
    public int getItemViewType(int position) {
        // The type is the TYPE_ value that setData stored for this position.
        return items.getItemType(position);
    }

    /**
     * Draws a thin line under the rows of chosen sections and reserves its height below them. Each
     * row's section is found by scanning every section and testing the row's adapter position
     * against the range fillRange returns, so the RecyclerView it decorates needs a
     * HomeExpertAdapter under a GridLayoutManager.
     */
    public static class ExpertDivider extends RecyclerView.ItemDecoration {

        Drawable primaryDivider;
        Drawable secondaryDivider;
        private final Rect bounds = new Rect();
        /**
         * Scratch [start, count] array that fillRange overwrites on every section scan, so onDraw
         * and getItemOffsets allocate nothing per row.
         */
        final int[] range = new int[2];

        final Context context;

        public ExpertDivider(Context context) {
            this.context = context;
            // Primary is drawn under today-recommend rows and secondary under the other divided
            // sections; their intrinsic heights are also the bottom insets that setOffsets
            // reserves.
            primaryDivider = ContextCompat.getDrawable(context, R.drawable.divider_expert1);
            secondaryDivider = ContextCompat.getDrawable(context, R.drawable.divider_expert2);
        }

        @Override
        public void onDraw(Canvas canvas, RecyclerView parent,
                RecyclerView.State state) {

            final HomeExpertAdapter adapter = (HomeExpertAdapter) parent.getAdapter();

            canvas.save();

            // Lines span the whole RecyclerView width; row margins are passed on, but drawDivider
            // sets them to zero for every type it draws.
            final int width = parent.getWidth();
            final int left = 0;
            final int right = width;

            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                final GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) child.getLayoutParams();
                // An adapter position, so it matches the SectionList ranges; a removed child
                // reports -1, which falls inside no range because an empty range starting at -1
                // holds nothing.
                final int position = params.getViewAdapterPosition();

                // Scans sections in order and stops at the first whose [start, start + count)
                // holds the position; e.g. start 1 and count 3 cover positions 1, 2 and 3.
                for (int groupIndex = 0; groupIndex < adapter.getSectionCount(); ++groupIndex) {
                    final int sectionType = adapter.getSectionType(groupIndex);
                    adapter.fillRange(sectionType, range);
                    final int start = range[0];
                    final int count = range[1];
                    if (position >= start
                            && position < start + count) {
                        int lm = params.leftMargin;
                        int rm = params.rightMargin;
                        drawDivider(canvas, parent, child, position, sectionType, start, count, left, right, lm, rm);
                        break;
                    }
                }

            }

            canvas.restore();
        }

        public void drawDivider(Canvas canvas, RecyclerView parent, View view, int position,
                int sectionType,
                int start,
                int count,
                int left, int right, int lm, int rm) {

            // Section types missing from the switch, such as banner, title and knowledge, leave
            // divider null and get no line.
            Drawable divider = null;
            switch (sectionType) {
                case TYPE_CALCULATION:
                case TYPE_RECOMMEND_FORTUNETELLER:
                case TYPE_QUICK_TEST:
                case TYPE_PROS:
                case TYPE_AD:
                    divider = secondaryDivider;
                    // Margins are zeroed so the line runs edge to edge, even under rows that
                    // applyExpertMargins has indented.
                    lm = 0;
                    rm = 0;
                    break;
                case TYPE_TODAY_RECOMMEND:
                    divider = primaryDivider;
                    lm = 0;
                    rm = 0;
                    break;
            }

            if (divider != null) {
                // The bounds include decoration insets and margins, so bounds.bottom is the bottom
                // of the band that setOffsets reserved.
                parent.getDecoratedBoundsWithMargins(view, bounds);
                // Adding translationY keeps the line attached to a row that is moving during an
                // item animation.
                final int bottom = bounds.bottom + Math.round(view.getTranslationY());
                // The line fills the bottom inset: e.g. bottom 500 and an intrinsic height of 2
                // give top 498.
                final int top = bottom - divider.getIntrinsicHeight();
                divider.setBounds(left + lm, top, right - rm, bottom);
                divider.draw(canvas);
            }
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                RecyclerView parent, RecyclerView.State state) {

            final HomeExpertAdapter adapter = (HomeExpertAdapter) parent.getAdapter();

            // Same section lookup as onDraw; a row that lies in no section keeps the outRect it
            // was given.
            final int position = ((GridLayoutManager.LayoutParams) view.getLayoutParams())
                    .getViewAdapterPosition();

            for (int groupIndex = 0; groupIndex < adapter.getSectionCount(); ++groupIndex) {
                final int sectionType = adapter.getSectionType(groupIndex);
                adapter.fillRange(sectionType, range);
                final int start = range[0];
                final int count = range[1];
                if (position >= start
                        && position < start + count) {
                    setOffsets(outRect, position, sectionType, start, count);
                    return;
                }
            }
        }

        /**
         * Only the bottom edge gets an inset, equal to the intrinsic height of the divider, which
         * is the band drawDivider paints into; other section types set nothing.
         */
        public void setOffsets(Rect outRect, int position, int sectionType, int start, int count) {
            switch (sectionType) {
                case TYPE_CALCULATION:
                case TYPE_RECOMMEND_FORTUNETELLER:
                case TYPE_QUICK_TEST:
                case TYPE_PROS:
                case TYPE_AD:
                    outRect.set(0, 0, 0, secondaryDivider.getIntrinsicHeight());
                    break;
                case TYPE_TODAY_RECOMMEND:
                    outRect.set(0, 0, 0, primaryDivider.getIntrinsicHeight());
                    break;
            }
        }

    }

    /**
     * Fortune card with date texts, a score dial whose labels depend on login and birthday state,
     * suit and avoid texts, and a three-column grid of fortune tests.
     */
    public class TodayFortuneViewHolder extends RecyclerView.ViewHolder
            implements BaseRecyclerAdapter.OnItemClickListener {

        private TextView dateView;
        private TextView weekView;
        private TextView lunarView;
        private FortuneScoreView scoreView;

        private TextView suitView;
        private TextView avoidView;

        private View suitAvoidArea;
        private RecyclerView recyclerView;

        public TodayFortuneViewHolder(ViewGroup parent) {
            this(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.include_expert_fortune, parent, false));
        }

        public TodayFortuneViewHolder(View itemView) {
            super(itemView);

            dateView = itemView.findViewById(R.id.date);
            weekView = itemView.findViewById(R.id.week);
            lunarView = itemView.findViewById(R.id.lunar_date);
            scoreView = itemView.findViewById(R.id.fortune_score);
            scoreView.setWaveViewWidth(70);

            suitView = itemView.findViewById(R.id.fortune_suit_content);
            avoidView = itemView.findViewById(R.id.fortune_avoid_content);
            suitAvoidArea = itemView.findViewById(R.id.suit_avoid_area);
            suitAvoidArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onUrlClick(CALENDAR_URL);
                }
            });

            recyclerView = itemView.findViewById(R.id.recycler_view);
            // Nested three-column vertical grid; taps on its items reach onItemClick below.
            recyclerView.setLayoutManager(
                    new GridLayoutManager(itemView.getContext(), 3, LinearLayoutManager.VERTICAL,
                            false));
            final HomeFortuneTestAdapter adapter = new HomeFortuneTestAdapter();
            adapter.setOnItemClickListener(this);
            recyclerView.setAdapter(adapter);
        }

        /**
         * The row item must be a BaseHomeModel.HomeFortuneData.
         */
        public void bind() {
            final BaseHomeModel.HomeFortuneData model
                    = (BaseHomeModel.HomeFortuneData) getSectionItem(getAdapterPosition());
            final HomeFortuneBean.DataBean fortune = model.fortune;
            final List<BannerBean.DataBean> tests = model.banners;
            final boolean loggedIn = model.hasToken;

            // The solar date text holds the month and day between the year and day marks, then the weekday
            dateView.setText(fortune.gongli.substring(fortune.gongli.indexOf("年") + 1,
                    fortune.gongli.indexOf("日") + 1));
            // gongli must contain the weekday mark; otherwise indexOf returns -1 and substring(-1)
            // throws.
            weekView.setText(fortune.gongli.substring(fortune.gongli.indexOf("星")));
            lunarView.setText(fortune.nongli);
            // Three dial states: not logged in, logged in without a birthday, and a real score;
            // the first two show prompt titles, no unit and a fixed default of 80.
            if (!loggedIn) {
                scoreView.setNeedUnit(false);
                scoreView.setCenterTitleSize(13.0F);
                scoreView.setCenterTitle("点击 登录");
                scoreView.setBottomTitleSize(13.0F);
                scoreView.setBottomTitle("查看运势");
                scoreView.setDefaultValues(80.0F);
            } else if (!fortune.hasBirthdayFilled()) {
                scoreView.setNeedUnit(false);
                scoreView.setCenterTitleSize(13.0F);
                scoreView.setCenterTitle("填写 资料");
                scoreView.setBottomTitleSize(13.0F);
                scoreView.setBottomTitle("查看运势");
                scoreView.setDefaultValues(80.0F);
            } else {
                final String todayFortune = fortune.todayFortune;
                scoreView.setNeedUnit(true);
                scoreView.setBottomTitleSize(10.0F);
                scoreView.setBottomTitle("评分");
                scoreView.setCenterTitleSize(28.0F);
                if (!TextUtils.isEmpty(todayFortune)) {
                    // todayFortune is a whole number, optionally followed by a percent sign: "85%"
                    // gives 85 and "72" gives 72, and any other text makes parseInt throw
                    // NumberFormatException.
                    final String score = todayFortune.contains("%")
                            ? todayFortune.substring(0, todayFortune.indexOf("%"))
                            : todayFortune;
                    scoreView.setCurrentValues(Integer.parseInt(score));
                } else {
                    // An empty or null score text shows 0.
                    scoreView.setCurrentValues(0.0F);
                }
            }

            suitView.setText(fortune.yi);
            avoidView.setText(fortune.ji);
            ((HomeFortuneTestAdapter) recyclerView.getAdapter()).setData(tests);
            // Tests go to the nested grid on every bind, so a recycled holder never keeps another
            // row's tests; a new listener per bind captures this row's loggedIn and birthday
            // state, so the handler knows which prompt the dial showed.
            scoreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onFortuneClick(loggedIn, fortune.hasBirthdayFilled());
                }
            });
        }

        @Override
        public void onItemClick(View itemView, BaseRecyclerAdapter adapter, int actualPosition) {
            // actualPosition indexes the nested grid's own list, not the outer adapter.
            listener.onFortuneItemClick((BannerBean.DataBean) adapter.getItem(actualPosition), actualPosition);
        }
    }

    /**
     * Rebuilds every row from scratch in a fixed order: banners, calculations, ads, fortune
     * tellers, today-recommend title, items and pros, quick tests, knowledge. Sections whose list
     * size is 0 are skipped, except banners, which always take position 0, as an empty list if
     * need be. E.g. 2 banners, 3 calculations and 1 ad list give row 0 for the banners, rows 1 to
     * 3 for the calculations and row 4 for the ads.
     */
    public void setData(List<BannerBean.DataBean> banners,
            List<BannerBean.DataBean> calculations,
            List<BannerBean.DataBean> ads,
            List<FindMasterBean.DataBean> masterRecommends,
            List<TodayRecommendListBean.DataBean> todayRecommendLists,
            TodayRecommendPros.DataBean todayRecommendPros,
            List<AttentionBean.DataBean> concerns,
            List<KnowledgeBean.DataBean> knowledges
    ) {

        this.items.clear();

        // A list cast to Object is stored as one row; a plain list adds one row per element
        if (ListUtils.size(banners) > 0) {
            items.add(TYPE_BANNER, (Object) banners);
        } else {
            items.add(TYPE_BANNER, (Object) new ArrayList());
        }

        if (ListUtils.size(calculations) > 0) {
            items.add(TYPE_CALCULATION, calculations);
        }

        if (ListUtils.size(ads) > 0) {
            items.add(TYPE_AD, (Object) ads);
        }

        if (ListUtils.size(masterRecommends) > 0) {
            items.add(TYPE_RECOMMEND_FORTUNETELLER, (Object) masterRecommends);
        }

        if (ListUtils.size(todayRecommendLists) > 0) {
            // The title and pros rows appear only together with today-recommend items, and the
            // pros row also needs a non-null todayRecommendPros.
            items.add(TYPE_TODAY_RECOMMEND_TITLE, "");
            items.add(TYPE_TODAY_RECOMMEND_ITEM, todayRecommendLists);
            if (todayRecommendPros != null) {
                items.add(TYPE_PROS, todayRecommendPros);
            }
        }

        if (ListUtils.size(concerns) > 0) {
            items.add(TYPE_QUICK_TEST, (Object) concerns);
        }

        final int knowledgeSize = ListUtils.size(knowledges);
        if (knowledgeSize > 0) {
            items.add(TYPE_KNOWLEDGE, (Object) knowledges);
        }

        // The knowledge index is drawn again only when the size changes: 5 entries followed by 5
        // keep the shown entry, while 5 followed by 3 draw a fresh index from 0 to 2. A list of
        // unchanged size therefore always keeps a valid index.
        if (knowledgeSize != knowledgeCount) {
            if (knowledgeSize > 0) {
                knowledgeIndex = randomKnowledgeIndex(knowledgeSize);
            } else {
                knowledgeIndex = -1;
            }

            knowledgeCount = knowledgeSize;
        }

        // Ranges are refreshed before notifyDataSetChanged, because getSpanSize reads them during
        // the relayout and shuffleKnowledge reads them later.
        setCalculationRange();
        setKnowledgeRange();

        notifyDataSetChanged();
    }

    /**
     * Clears the masters of the tag-selection row and rebinds it with loading set, so
     * ActionViewHolder.bind shows the progress bar; stopLoading clears the flag and rebinds the
     * same row.
     */
    private void startLoading() {
        if (actionStart >= 0) {
            final BaseHomeModel.TagSelection t = (BaseHomeModel.TagSelection) getSectionItem(actionStart);
            t.masters = null;
            loading = true;
            notifyItemChanged(actionStart);
        }
    }

    /**
     * Leaves masters as they are; whatever the row's TagSelection holds at rebind decides between
     * the master list and the empty view.
     */
    public void stopLoading() {
        if (actionStart >= 0) {
            loading = false;
            notifyItemChanged(actionStart);
        }
    }

    /**
     * Null when there is no tag-selection row or its index is negative; otherwise the tag at that
     * index.
     */
    public TagListBean.DataBean getSelectedTag() {
        TagListBean.DataBean selectedTag = null;
        if (actionStart >= 0) {
            final BaseHomeModel.TagSelection tagSelection = (BaseHomeModel.TagSelection) getSectionItem(actionStart);
            selectedTag = tagSelection.index < 0 ? null : tagSelection.tags.get(tagSelection.index);
        }

        return selectedTag;
    }

    /**
     * Draws an index from 0 to knowledgeCount - 1, which may equal the current one, and rebinds
     * only the knowledge row at knowledgeStart.
     */
    public void shuffleKnowledge() {
        if (knowledgeCount > 0) {
            knowledgeIndex = randomIndex(knowledgeCount);
            notifyItemChanged(knowledgeStart);
        }
    }

    /**
     * A new Random on each call; length must be positive or nextInt throws
     * IllegalArgumentException, and both callers check the count first.
     */
    final int randomIndex(int length) {
        return new Random().nextInt(length);
    }

    final int randomKnowledgeIndex(int length) {
        return new Random().nextInt(length);
    }

    /**
     * Uses the fixed range {-1, 0}, so actionStart and actionEnd both end up as -1.
     */
    void setActionRange() {
        final int[] range = {-1, 0};
        actionStart = range[0];
        actionEnd = actionStart + range[1];
    }

    int knowledgeStart;

    /**
     * Records where the knowledge row sits, so shuffleKnowledge can rebind only that row.
     */
    void setKnowledgeRange() {
        final int[] range = new int[2];
        fillRange(TYPE_KNOWLEDGE, range);
        knowledgeStart = range[0];
    }

    /**
     * The end is exclusive: start 1 and count 3 give calculationStart 1 and calculationEnd 4.
     */
    void setCalculationRange() {
        final int[] range = new int[2];
        fillRange(TYPE_CALCULATION, range);
        calculationStart = range[0];
        calculationEnd = calculationStart + range[1];
    }

    /**
     * Resets the array to start -1 and count 0 before the lookup, so a section type that getRange
     * does not fill reads as an empty range holding no position.
     */
    public void fillRange(int sectionType, int[] range) {
        range[0] = -1;
        range[1] = 0;
        items.getRange(sectionType, range);
    }

    public int getSectionCount() {
        return items.getSectionCount();
    }

    /**
     * ExpertDivider passes a section index here, from 0 up to getSectionCount - 1.
     */
    public int getSectionType(int position) {
        return items.getSectionType(position);
    }

    public int getSectionStart(int position) {
        return items.getSectionStart(position);
    }

    /**
     * Row object at an adapter position; each holder casts it to the type its section stores.
     */
    public Object getSectionItem(int position) {
        return items.getItem(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder = null;
        // The cases cover every type that setData adds; a type outside them returns null.
        switch (viewType) {
            case TYPE_BANNER:
                viewHolder = new BannerViewHolder(parent);
                break;

            case TYPE_FORTUNE_TEST:
                viewHolder = new CalculationViewHolder(parent);
                break;

            case TYPE_TODAY_RECOMMEND_TITLE:
                viewHolder = new TodayRecommendTitleViewHolder(parent);
                break;

            case TYPE_TODAY_RECOMMEND_ITEM:
                viewHolder = new TodayRecommendViewHolder(parent);
                break;

            case TYPE_PROS:
                viewHolder = new ProsViewHolder(parent);
                break;

            case TYPE_RECOMMEND_FORTUNETELLER:
                viewHolder = new RecommendFortunetellerViewHolder(parent);
                break;

            case TYPE_AD:
                viewHolder = new AdViewHolder(parent);
                break;

            case TYPE_QUICK_TEST:
                viewHolder = new QuickTestViewHolder(parent);
                break;

            case TYPE_KNOWLEDGE:
                viewHolder = new KnowledgeViewHolder(parent);
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int pos) {
        // Each holder looks up its row with getAdapterPosition inside bind, so pos is not used; a
        // new holder class needs its own branch in this chain.
        if (viewHolder instanceof BannerViewHolder) {
            ((BannerViewHolder) viewHolder).bind();

        } else if (viewHolder instanceof CalculationViewHolder) {
            ((CalculationViewHolder) viewHolder).bind();

        } else if (viewHolder instanceof TodayRecommendTitleViewHolder) {
            ((TodayRecommendTitleViewHolder) viewHolder).bind();

        } else if (viewHolder instanceof TodayRecommendViewHolder) {
            ((TodayRecommendViewHolder) viewHolder).bind();

        } else if (viewHolder instanceof ProsViewHolder) {
            ((ProsViewHolder) viewHolder).bind();

        } else if (viewHolder instanceof RecommendFortunetellerViewHolder) {
            ((RecommendFortunetellerViewHolder) viewHolder).bind();

        } else if (viewHolder instanceof AdViewHolder) {
            ((AdViewHolder) viewHolder).bind();

        } else if (viewHolder instanceof QuickTestViewHolder) {
            ((QuickTestViewHolder) viewHolder).bind();

        } else if (viewHolder instanceof KnowledgeViewHolder) {
            ((KnowledgeViewHolder) viewHolder).bind();
        }

    }

    @Override
    public int getItemCount() {
        return items.getItemCount();
    }

    /**
     * findViewHolderForAdapterPosition returns null when that row is not laid out, and then
     * nothing is updated; otherwise only the one concern page is rebound.
     */
    public void notifyConcernItemChanged(RecyclerView recyclerView, int position, int pagePosition) {
        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(position);
        if (viewHolder instanceof ConcernViewHolder) {
            ((ConcernViewHolder) viewHolder).notifyPageChanged(pagePosition);
        }
    }

    // Calculation items share a row, every other row takes the full span
    public int getSpanSize(int position) {
        // E.g. calculations at rows 1 to 3 give calculationStart 1 and calculationEnd 4: rows 1, 2
        // and 3 each take 1 of the 5 spans and share a grid line, and row 4 takes all 5.
        return position >= calculationStart && position < calculationEnd ? 1 : TYPE_DEFAULT_SPAN;
    }

    /**
     * Has to match the span count of the GridLayoutManager this adapter runs under, so that a span
     * size of 5 fills a whole line.
     */
    public int getSpanCount() {
        return TYPE_DEFAULT_SPAN;
    }

    /**
     * Auto-scrolling pager fed with the banner list row, with its indicator at the right edge.
     */
    public class BannerViewHolder extends RecyclerView.ViewHolder
            implements IndicateViewPager.IndicatePagerAdapter.OnPageClickListener {

        AutoScrollViewPager viewPager;

        public BannerViewHolder(ViewGroup parent) {
            this(
                    LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.include_expert_banner, parent, false));
        }

        public BannerViewHolder(View itemView) {
            super(itemView);

            viewPager = itemView.findViewById(R.id.banner);
            // Created with no data; bind supplies the list.
            final HomeExpertBannerAdapter bannerAdapter = new HomeExpertBannerAdapter(itemView.getContext(), null);
            bannerAdapter.setOnPageClickListener(this);
            viewPager.setAdapter(bannerAdapter);
            viewPager.setIndicatorDistance(
                    itemView.getResources().getDimensionPixelSize(R.dimen.banner_indicate_bottom_distance),
                    itemView.getResources().getDimensionPixelSize(R.dimen.banner_indicate_space_distance));
            viewPager.setIndicatorGravity(Gravity.RIGHT,
                    itemView.getResources().getDimensionPixelSize(R.dimen.banner_indicate_right_distance));
        }

        void bind() {
            final List<BannerBean.DataBean> banners
                    = (List<BannerBean.DataBean>) items.getItem(getAdapterPosition());

            final HomeExpertBannerAdapter adapter
                    = (HomeExpertBannerAdapter) viewPager.getSelfAdapter();
            adapter.setData(banners);
        }

        @Override
        public void onPageClick(ViewPager viewPager, View view, int position) {
            final HomeExpertBannerAdapter adapter
                    = (HomeExpertBannerAdapter) this.viewPager.getSelfAdapter();

            // The tapped item comes from the pager's current adapter item, not from the position
            // argument.
            listener.onBannerClick(adapter.getItem(this.viewPager.getAdapterCurrentItem()));
        }

    }

    /**
     * One cell of the calculation grid; setData adds one such row per element of the calculations
     * list.
     */
    public class CalculationViewHolder extends RecyclerView.ViewHolder {

        ImageView logoView;
        TextView nameView;

        public CalculationViewHolder(View view) {
            super(view);

            logoView = view.findViewById(R.id.test_logo);
            nameView = view.findViewById(R.id.test_name);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // The position sent with the item is the outer adapter position: the first
                        // calculation after the banner reports 1, not 0.
                        listener.onFortuneItemClick((BannerBean.DataBean) getSectionItem(getAdapterPosition()),
                                getAdapterPosition());
                    }
                }
            });
        }

        public CalculationViewHolder(ViewGroup parent) {
            this(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_expert_fortune_test, parent, false));
        }

        void bind() {
            final BannerBean.DataBean item = (BannerBean.DataBean) getSectionItem(getAdapterPosition());

            ImageLoader.loadIcon(logoView.getContext(), logoView,
                    item.image);
            nameView.setText(item.title);
        }
    }

    /**
     * Header of the today-recommend block; bind has nothing to refresh.
     */
    public class TodayRecommendTitleViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        View goTestButton;

        public TodayRecommendTitleViewHolder(ViewGroup parent) {
            this(
                    LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.include_expert_recommend, parent, false));
        }

        public TodayRecommendTitleViewHolder(View itemView) {
            super(itemView);

            applyExpertMargins(itemView);

            goTestButton = itemView.findViewById(R.id.go_test);
            goTestButton.setOnClickListener(this);

            // Visibility is fixed when the holder is created, and bind never asks testChecker
            // again, so a recycled title keeps its first result.
            if (testChecker.isTestEnabled()) {
                goTestButton.setVisibility(View.VISIBLE);
            } else {
                goTestButton.setVisibility(View.GONE);
            }
        }

        public void bind() {
        }

        @Override
        public void onClick(View view) {
            listener.onGoTestClick();
        }
    }

    /**
     * Gives a row horizontal margins of expert_padding and no vertical margins. The cast needs the
     * GridLayoutManager.LayoutParams that the row gets when it is inflated against the outer
     * RecyclerView with attachToRoot false, as the holder constructors do.
     */
    public static void applyExpertMargins(View itemView) {
        final GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) itemView.getLayoutParams();
        int dimensionPixelSize = itemView.getResources()
                .getDimensionPixelSize(R.dimen.expert_padding);
        params.setMargins(dimensionPixelSize, 0, dimensionPixelSize, 0);
    }

    /**
     * One recommended entry with cover, title and subtitle; a tap reports that row's bean.
     */
    public class TodayRecommendViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        ImageView coverImage;
        TextView titleText;
        TextView subtitleText;

        public TodayRecommendViewHolder(ViewGroup parent) {
            this(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_expert_recommend, parent, false));
        }

        public TodayRecommendViewHolder(View itemView) {
            super(itemView);

            applyExpertMargins(itemView);

            coverImage = itemView.findViewById(R.id.image);
            titleText = itemView.findViewById(R.id.title);
            subtitleText = itemView.findViewById(R.id.sub_title);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            listener.onTodayRecommendClick((TodayRecommendListBean.DataBean) items.getItem(getAdapterPosition()));
        }

        public void bind() {
            final TodayRecommendListBean.DataBean data
                    = (TodayRecommendListBean.DataBean) items.getItem(getAdapterPosition());

            ImageLoader.loadRounded(coverImage.getContext(), coverImage,
                    data.coverurl, R.mipmap.img_question_default, 3);
            titleText.setText(data.title);
            subtitleText.setText(data.subtitle);
        }

    }

    /**
     * Shows how many people liked the entries and a right-to-left pile built from the urls in
     * data.list.
     */
    public class ProsViewHolder extends RecyclerView.ViewHolder {

        TextView numText;
        PileLayout pileLayout;

        public ProsViewHolder(ViewGroup parent) {
            this(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.include_expert_pros, parent, false));
        }

        public ProsViewHolder(View itemView) {
            super(itemView);

            applyExpertMargins(itemView);

            numText = itemView.findViewById(R.id.pros_num);
            pileLayout = itemView.findViewById(R.id.pile_layout);
        }

        public void bind() {
            final TodayRecommendPros.DataBean data
                    = (TodayRecommendPros.DataBean) items.getItem(getAdapterPosition());

            // data.count is drawn in the given ARGB highlight color, followed by the suffix text.
            TextStyleUtils.setHighlightText(numText, data.count,
                    " 人已赞", 0xFF3A89D2);

            pileLayout.setRightToLeft(true);
            pileLayout.setUrls(data.list);
        }

    }

    /**
     * Horizontal strip of recommended masters with an all button.
     */
    public class RecommendFortunetellerViewHolder extends RecyclerView.ViewHolder
            implements BaseRecyclerAdapter.OnItemClickListener {
        private View allButton;
        private RecyclerView recyclerView;

        public RecommendFortunetellerViewHolder(ViewGroup parent) {
            this(
                    LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.include_expert_recommend_fortuneteller, parent, false));

        }

        public RecommendFortunetellerViewHolder(View itemView) {
            super(itemView);
            allButton = itemView.findViewById(R.id.fortuneteller_all);
            recyclerView = itemView.findViewById(R.id.recycler_view);

            allButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onFortuneTypeClick(3);
                }
            });

            recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
            HomeRecommendFortunetellerAdapter adapter = new HomeRecommendFortunetellerAdapter();
            adapter.setOnItemClickListener(this);
            recyclerView.setAdapter(adapter);
        }

        @Override
        public void onItemClick(View itemView, BaseRecyclerAdapter adapter, int actualPosition) {
            // actualPosition is the index inside the strip's own adapter.
            listener.onMasterClick((FindMasterBean.DataBean) adapter.getItem(actualPosition), actualPosition);
        }

        public void bind() {
            List<FindMasterBean.DataBean> dataBeans
                    = (List<FindMasterBean.DataBean>) getSectionItem(getAdapterPosition());
            HomeRecommendFortunetellerAdapter adapter
                    = (HomeRecommendFortunetellerAdapter) recyclerView.getAdapter();
            // The whole master list is one row object and goes to the nested adapter on every
            // bind.
            adapter.setData(dataBeans);
        }
    }

    /**
     * Horizontal strip of recommended ads with a more button; both click paths check listener for
     * null before calling it.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder
            implements BaseRecyclerAdapter.OnItemClickListener {

        View moreButton;
        private RecyclerView recyclerView;

        public AdViewHolder(ViewGroup parent) {
            this(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.include_expert_ad, parent, false));

        }

        public AdViewHolder(View itemView) {
            super(itemView);
            moreButton = itemView.findViewById(R.id.ad_more);

            moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onAdMoreClick();
                    }
                }
            });

            recyclerView = itemView.findViewById(R.id.recycler_view);

            recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
            HomeRecommendAdAdapter adapter = new HomeRecommendAdAdapter();
            adapter.setOnItemClickListener(this);
            recyclerView.setAdapter(adapter);
        }

        @Override
        public void onItemClick(View itemView, BaseRecyclerAdapter adapter, int actualPosition) {
            if (listener != null) {
                listener.onRecommendAdClick((BannerBean.DataBean) adapter.getItem(actualPosition), actualPosition);
            }
        }

        public void bind() {
            List<BannerBean.DataBean> dataBeans
                    = (List<BannerBean.DataBean>) getSectionItem(getAdapterPosition());
            HomeRecommendAdAdapter adapter
                    = (HomeRecommendAdAdapter) recyclerView.getAdapter();
            adapter.setData(dataBeans);
        }
    }

    /**
     * Three fixed image slots for the first three concern entries; entries after the third are not
     * shown.
     */
    public class QuickTestViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        ImageView firstImage;
        ImageView secondImage;
        ImageView thirdImage;

        public QuickTestViewHolder(ViewGroup parent) {
            this(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.include_expert_quick_test, parent, false));
        }

        public QuickTestViewHolder(View itemView) {
            super(itemView);

            firstImage = itemView.findViewById(R.id.iv0);
            firstImage.setOnClickListener(this);

            secondImage = itemView.findViewById(R.id.iv1);
            secondImage.setOnClickListener(this);

            thirdImage = itemView.findViewById(R.id.iv2);
            thirdImage.setOnClickListener(this);

            applyExpertMargins(itemView);
        }

        void bind() {
            List<AttentionBean.DataBean> dataBeans
                    = (List<AttentionBean.DataBean>) getSectionItem(getAdapterPosition());

            bindImage(0, dataBeans, firstImage);
            bindImage(1, dataBeans, secondImage);
            bindImage(2, dataBeans, thirdImage);
        }

        /**
         * A missing entry hides its slot with INVISIBLE rather than GONE, so the other slots keep
         * their places; two entries show slots 0 and 1 and hide slot 2.
         */
        private void bindImage(int index, List<AttentionBean.DataBean> dataBeans, ImageView imageView) {
            if (index < ListUtils.size(dataBeans)) {
                final AttentionBean.DataBean data = dataBeans.get(index);

                ImageLoader.loadRounded(itemView.getContext(), imageView, data.image, 5);
                imageView.setVisibility(View.VISIBLE);
            } else {
                imageView.setVisibility(View.INVISIBLE);
            }
        }

        /**
         * Each slot maps to a fixed index, 0, 1 or 2, of the current row list.
         */
        @Override
        public void onClick(View v) {
            List<AttentionBean.DataBean> dataBeans
                    = (List<AttentionBean.DataBean>) getSectionItem(getAdapterPosition());

            if (v == firstImage) {
                listener.onAdClick(dataBeans.get(0));
            } else if (v == secondImage) {
                listener.onAdClick(dataBeans.get(1));
            } else if (v == thirdImage) {
                listener.onAdClick(dataBeans.get(2));
            }
        }

    }

    /**
     * Tag tabs over a horizontal master list, with progress and empty views. bind makes the tabs
     * match the row's TagSelection, and a tab the user selects goes through the listener and then
     * startLoading.
     */
    public class ActionViewHolder extends RecyclerView.ViewHolder
            implements BaseRecyclerAdapter.OnItemClickListener, TabLayout.OnTabSelectedListener {

        TabLayout tabLayout;
        View allButton;
        RecyclerView recyclerView;
        View emptyView;
        ProgressBar progressBar;

        /**
         * Set while bind changes tabs in code, so the tab callbacks neither call the listener nor
         * restyle tabs.
         */
        boolean suppressEvents;

        public ActionViewHolder(ViewGroup parent) {
            this(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_expert_action, parent, false));
        }

        public ActionViewHolder(View itemView) {
            super(itemView);

            tabLayout = itemView.findViewById(R.id.tablayout);
            tabLayout.addOnTabSelectedListener(this);
            allButton = itemView.findViewById(R.id.all);
            recyclerView = itemView.findViewById(R.id.recycler_view);

            allButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });

            emptyView = itemView.findViewById(R.id.empty);
            recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
            progressBar = itemView.findViewById(R.id.progress);
            FortunetellerAdapter adapter = new FortunetellerAdapter();
            adapter.setOnItemClickListener(this);
            recyclerView.setAdapter(adapter);
        }

        void bind() {
            final BaseHomeModel.TagSelection tagSelection
                    = (BaseHomeModel.TagSelection) getSectionItem(getAdapterPosition());

            // The difference drives both loops: 5 tags and 3 tabs give 2, adding tabs at positions
            // 3 and 4, while 2 tags and 5 tabs give -3, removing positions 4, 3 and 2.
            int tabCount = ListUtils.size(tagSelection.tags) - tabLayout.getTabCount();
            int pos = tabLayout.getTabCount();
            suppressEvents = true;
            for (int i = 0; i < tabCount; ++i, ++pos) {
                TabLayout.Tab tab = tabLayout.newTab()
                        .setCustomView(R.layout.include_home_expert_tab_tag);
                unselectTabStyle(tab);
                // Added without selecting it (false), so adding does not select the new tab.
                tabLayout.addTab(tab, pos, false);
            }

            pos = tabLayout.getTabCount() - 1;
            for (int i = 0; i < -tabCount; ++i, --pos) {
                tabLayout.removeTabAt(pos);
            }

            // Tab texts are written on every bind, since reused tabs may still show another row's
            // names.
            for (int i = 0; i < ListUtils.size(tagSelection.tags); ++i) {
                TabLayout.Tab tab = tabLayout.getTab(i);
                tab.setText(tagSelection.tags.get(i).name);
            }

            // tagSelection.index must be a valid tab position. getTab returns null otherwise,
            // and the style call fails.
            TabLayout.Tab tabAt = tabLayout.getTab(tagSelection.index);
            // The selected style is applied here directly, because onTabSelected skips styling
            // while suppressEvents is set.
            selectTabStyle(tabAt).select();
            suppressEvents = false;

            final FortunetellerAdapter adapter
                    = (FortunetellerAdapter) recyclerView.getAdapter();
            adapter.setData(tagSelection.masters);

            // Loading takes priority over the empty view; with loading off, the empty view shows
            // only when masters is null or empty.
            if (loading) {
                progressBar.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.GONE);
                if (ListUtils.size(tagSelection.masters) > 0) {
                    emptyView.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onItemClick(View itemView, BaseRecyclerAdapter adapter, int actualPosition) {
            final BaseHomeModel.TagSelection tagSelection
                    = (BaseHomeModel.TagSelection) getSectionItem(getAdapterPosition());

            // Uses the tab that is currently selected; a selection must exist, since position -1
            // would make tags.get throw.
            final int selectedTabPosition = tabLayout.getSelectedTabPosition();
            listener.onActionItemClick(selectedTabPosition,
                    tagSelection.tags.get(selectedTabPosition),
                    (TagMasterListBean.DataBean) adapter.getItem(actualPosition));
        }

        @Override
        public boolean interceptSelect(TabLayout.Tab tab) {
            // Returns false while suppressEvents is set; otherwise returns the listener's
            // onTabSelected answer for the tag at the tab's index.
            boolean ok = false;
            if (!suppressEvents) {
                final int position = tab.getIndex();
                final BaseHomeModel.TagSelection ts
                        = (BaseHomeModel.TagSelection) getSectionItem(getAdapterPosition());
                final TagListBean.DataBean item = ts.tags.get(position);
                ok = listener.onTabSelected(position, item);
            }

            return ok;
        }

        private TabLayout.Tab selectTabStyle(TabLayout.Tab tab) {
            return styleTab(tab, 18, 0xFF333333);
        }

        private TabLayout.Tab unselectTabStyle(TabLayout.Tab tab) {
            return styleTab(tab, 13, 0xFFA3A3A3);
        }

        /**
         * The custom tab layout must contain a TextView with id android.R.id.text1; setTextSize
         * takes sp, so selected tabs use 18 sp and unselected tabs 13 sp, each with its own color.
         */
        private TabLayout.Tab styleTab(TabLayout.Tab tab, float textSize, int textColor) {
            TextView textView = tab.getCustomView().findViewById(android.R.id.text1);
            textView.setTextSize(textSize);
            textView.setTextColor(textColor);
            return tab;
        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // selectTabStyle always returns the tab, so the null test only places the styling
            // inside the condition; while suppressEvents is set, the && skips it.
            if (!suppressEvents && selectTabStyle(tab) != null) {
                final int position = tab.getIndex();
                final BaseHomeModel.TagSelection ts
                        = (BaseHomeModel.TagSelection) getSectionItem(getAdapterPosition());
                final TagListBean.DataBean item = ts.tags.get(position);
                // A true answer stores the new index in the row's TagSelection and calls
                // startLoading, which clears masters and rebinds this row with the progress bar.
                final boolean ok = listener.onTabReselected(position, item);
                if (ok) {
                    final BaseHomeModel.TagSelection tagSelection
                            = (BaseHomeModel.TagSelection) getSectionItem(getAdapterPosition());
                    tagSelection.index = tab.getIndex();
                    startLoading();
                }
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            // The && skips the unselected style while suppressEvents is set.
            if (!suppressEvents && unselectTabStyle(tab) != null) {
            }
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            if (suppressEvents) {

            }
        }
    }

    /**
     * Shows the one knowledge entry at knowledgeIndex from the row's list; tapping the row reports
     * that entry, and the refresh button calls onKnowledgeRefresh.
     */
    public class KnowledgeViewHolder extends RecyclerView.ViewHolder {

        TextView contentText;
        View refreshButton;
        TextView titleText;

        public KnowledgeViewHolder(ViewGroup parent) {
            this(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.include_expert_knowledge, parent, false));
        }

        public KnowledgeViewHolder(View itemView) {
            super(itemView);

            applyExpertMargins(itemView);

            contentText = itemView.findViewById(R.id.knowledge);
            refreshButton = itemView.findViewById(R.id.knowledge_refresh);
            titleText = itemView.findViewById(R.id.sub_title);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final List<KnowledgeBean.DataBean> knowledges
                            = (List<KnowledgeBean.DataBean>) items.getItem(getAdapterPosition());
                    // knowledgeIndex is read at tap time, so the entry reported is the one the
                    // adapter currently points to.
                    listener.onKnowledgeClick(knowledges.get(knowledgeIndex));

                }
            });

            refreshButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onKnowledgeRefresh();
                }
            });
        }

        public void bind() {
            final List<KnowledgeBean.DataBean> knowledges
                    = (List<KnowledgeBean.DataBean>) items.getItem(getAdapterPosition());
            // The index is valid here: setData draws it inside the list size whenever the size
            // changes, and this row exists only when the list is not empty.
            final KnowledgeBean.DataBean item = knowledges.get(knowledgeIndex);
            contentText.setText(item.maincontent);
            titleText.setText(item.title);
        }

    }

    /**
     * Nested grid whose span count and per-item span sizes come from HomeColumnAdAdapter.
     */
    public class ColumnAdViewHolder extends RecyclerView.ViewHolder
            implements BaseRecyclerAdapter.OnItemClickListener {

        RecyclerView recyclerView;

        public ColumnAdViewHolder(View itemView) {
            super(itemView);

            recyclerView = itemView.findViewById(R.id.recycler_view);
            final HomeColumnAdAdapter adapter = new HomeColumnAdAdapter();

            final GridLayoutManager lm
                    = new GridLayoutManager(itemView.getContext(), adapter.getSpanCount());
            lm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return adapter.getSpanSize(position);
                }
            });

            recyclerView.setLayoutManager(lm);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(this);
        }

        public ColumnAdViewHolder(ViewGroup parent) {
            this(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.include_expert_column_ad, parent, false));
        }

        public void bind() {
            // The local items hides the adapter field, so the SectionList is reached through
            // HomeExpertAdapter.this.
            final List<BannerBean.DataBean> items
                    = (List<BannerBean.DataBean>) HomeExpertAdapter.this.items.getItem(getAdapterPosition());
            HomeColumnAdAdapter adapter = (HomeColumnAdAdapter) recyclerView.getAdapter();
            adapter.setData(items);
        }

        @Override
        public void onItemClick(View itemView, BaseRecyclerAdapter adapter, int actualPosition) {
            listener.onColumnAdClick((BannerBean.DataBean) adapter.getItem(actualPosition), actualPosition);
        }
    }

    /**
     * Rotating line of texts in an AdapterViewFlipper; a tap reports the row's whole string list.
     */
    public class NoticeViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        AdapterViewFlipper flipper;

        public NoticeViewHolder(ViewGroup parent) {
            this(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.include_expert_notice, parent, false));
        }

        public NoticeViewHolder(View itemView) {
            super(itemView);

            flipper = itemView.findViewById(R.id.flipper);

            final float height = itemView.getResources()
                    .getDimensionPixelSize(R.dimen.text_flipper_height);
            // The animators have no target of their own; the flipper sets each one on the view it
            // swaps. The incoming line slides up from one flipper height below to 0, the outgoing
            // line from 0 to one height above, each over 500 ms.
            ObjectAnimator inAnimator = ObjectAnimator.ofFloat(null, "translationY", height, 0);
            inAnimator.setDuration(500);

            ObjectAnimator outAnimator = ObjectAnimator.ofFloat(null, "translationY", 0, -height);
            outAnimator.setDuration(500);

            flipper.setInAnimation(inAnimator);
            flipper.setOutAnimation(outAnimator);

            flipper.setAdapter(new TextFlipperAdapter(itemView.getContext()));

            applyExpertMargins(itemView);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            final List<String> item
                    = (List<String>) getSectionItem(getAdapterPosition());
            listener.onListClick(item);
        }

        void bind() {
            final List<String> item
                    = (List<String>) getSectionItem(getAdapterPosition());

            final TextFlipperAdapter adapter = (TextFlipperAdapter) flipper.getAdapter();
            // Cleared before addAll, so rebinding a recycled holder does not append to the
            // previous row's texts.
            adapter.clear();
            adapter.addAll(item);
            flipper.setAutoStart(true);
        }
    }

    /**
     * Three image slots for the first three free-test banners, loaded without rounding; a tap
     * calls onFreeTestClick with the banner at that slot's index.
     */
    class FreeTestViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        ImageView firstImage;
        ImageView secondImage;
        ImageView thirdImage;
        View freeTestView;

        public FreeTestViewHolder(ViewGroup parent) {
            this(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.include_free_test, parent, false));
        }

        public FreeTestViewHolder(View itemView) {
            super(itemView);

            freeTestView = itemView.findViewById(R.id.free_test);

            firstImage = itemView.findViewById(R.id.iv0);
            firstImage.setOnClickListener(this);

            secondImage = itemView.findViewById(R.id.iv1);
            secondImage.setOnClickListener(this);

            thirdImage = itemView.findViewById(R.id.iv2);
            thirdImage.setOnClickListener(this);

            applyExpertMargins(itemView);
        }

        void bind() {
            List<BannerBean.DataBean> model
                    = (List<BannerBean.DataBean>) getSectionItem(getAdapterPosition());

            bindImage(0, model, firstImage);
            bindImage(1, model, secondImage);
            bindImage(2, model, thirdImage);
        }

        /**
         * Same slot rule as QuickTestViewHolder: a missing entry makes its slot INVISIBLE.
         */
        private void bindImage(int index, List<BannerBean.DataBean> dataBeans, ImageView imageView) {
            if (index < ListUtils.size(dataBeans)) {
                final BannerBean.DataBean data = dataBeans.get(index);

                ImageLoader.loadImage(imageView.getContext(), imageView, data.image);
                imageView.setVisibility(View.VISIBLE);
            } else {
                imageView.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onClick(View v) {
            List<BannerBean.DataBean> model
                    = (List<BannerBean.DataBean>) getSectionItem(getAdapterPosition());

            if (v == firstImage) {
                listener.onFreeTestClick(model.get(0));
            } else if (v == secondImage) {
                listener.onFreeTestClick(model.get(1));
            } else if (v == thirdImage) {
                listener.onFreeTestClick(model.get(2));
            }
        }

    }

    /**
     * Vertical list of hot articles with an all button; a tapped item reports the article and its
     * index in the nested list.
     */
    public class HotArticleViewHolder extends RecyclerView.ViewHolder
            implements BaseRecyclerAdapter.OnItemClickListener {

        private View allButton;
        private RecyclerView recyclerView;

        public HotArticleViewHolder(ViewGroup parent) {
            this(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.include_expert_hot_article, parent, false));
        }

        public HotArticleViewHolder(View itemView) {
            super(itemView);
            allButton = itemView.findViewById(R.id.article_all);
            recyclerView = itemView.findViewById(R.id.recycler_view);

            allButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onHotArticleMoreClick();
                }
            });

            recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.VERTICAL, false));
            CommonHotArticleAdapter adapter = new CommonHotArticleAdapter();
            adapter.setOnItemClickListener(this);
            recyclerView.setAdapter(adapter);
        }

        void bind() {
            List<HotArticleBean.DataBean> dataBeans
                    = (List<HotArticleBean.DataBean>) getSectionItem(getAdapterPosition());
            ((CommonHotArticleAdapter) recyclerView.getAdapter()).setData(dataBeans, false);
        }

        @Override
        public void onItemClick(View itemView, BaseRecyclerAdapter adapter, int actualPosition) {
            listener.onHotArticleClick((HotArticleBean.DataBean) adapter.getItem(actualPosition), actualPosition);
        }
    }

    /**
     * Horizontally scrolling concern cards, with the indicator placed at the left and inset by
     * expert_padding so it lines up with the indented rows.
     */
    public class ConcernViewHolder extends RecyclerView.ViewHolder
            implements IndicateRecyclerView.IndicateAdapter.OnPageClickListener {

        IndicateRecyclerView viewPager;

        public ConcernViewHolder(ViewGroup parent) {
            this(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.include_expert_concern, parent, false));
        }

        public ConcernViewHolder(View itemView) {
            super(itemView);

            viewPager = itemView.findViewById(R.id.viewpager);
            viewPager.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
            viewPager.addItemDecoration(new SimpleDividerItemDecoration(itemView.getContext(), 0, 0, 10));
            viewPager.setIndicatorGravity(Gravity.LEFT,
                    itemView.getResources().getDimensionPixelSize(R.dimen.expert_padding));
            viewPager.setIndicatorDistance(
                    itemView.getResources().getDimensionPixelSize(R.dimen.concern_indicate_bottom_distance),
                    itemView.getResources().getDimensionPixelSize(R.dimen.concern_indicate_space_distance));
            final ConcernPagerAdapter concernAdapter = new ConcernPagerAdapter(itemView.getContext(), null);
            concernAdapter.setOnPageClickListener(this);
            viewPager.setAdapter(concernAdapter);
        }

        public void bind() {
            final List<AttentionBean.DataBean> concerns
                    = (List<AttentionBean.DataBean>) items.getItem(getAdapterPosition());
            ((ConcernPagerAdapter) viewPager.getAdapter()).setData(concerns);
        }

        /**
         * Rebinds one page of the nested adapter without touching the outer row;
         * notifyConcernItemChanged calls it.
         */
        public void notifyPageChanged(int position) {
            ((ConcernPagerAdapter) viewPager.getAdapter()).notifyItemChanged(position);
        }

        @Override
        public void onPageClick(ViewPager pager, View view, int position) {
            final ConcernPagerAdapter adapter = (ConcernPagerAdapter) viewPager.getAdapter();
            // The listener gets the page item, the outer adapter position and the page index;
            // returning true rebinds that page.
            if (listener.onConcernPageChanged(adapter.getItem(position), getAdapterPosition(), position)) {
                adapter.notifyItemChanged(position);
            }
        }
    }

    /**
     * Auto-scrolling banner pager centred horizontally; a page tap reports the pager's current
     * item through onBannerPageChanged.
     */
    public class BannerAdViewHolder extends RecyclerView.ViewHolder
            implements IndicateViewPager.IndicatePagerAdapter.OnPageClickListener {

        AutoScrollViewPager viewPager;

        public BannerAdViewHolder(ViewGroup parent) {
            this(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.include_expert_banner_ad, parent, false));
        }

        public BannerAdViewHolder(View itemView) {
            super(itemView);

            viewPager = itemView.findViewById(R.id.view_pager);
            final BannerAdapter bannerAdapter = new BannerAdapter(itemView.getContext(), null);
            bannerAdapter.setOnPageClickListener(this);
            viewPager.setAdapter(bannerAdapter);
            viewPager.setIndicatorDistance(
                    itemView.getResources().getDimensionPixelSize(R.dimen.banner_indicate_bottom_distance),
                    itemView.getResources().getDimensionPixelSize(R.dimen.banner_indicate_space_distance));
            viewPager.setGravity(Gravity.CENTER_HORIZONTAL);
        }

        void bind() {
            final List<BannerBean.DataBean> banners
                    = (List<BannerBean.DataBean>) items.getItem(getAdapterPosition());
            ((BannerAdapter) viewPager.getSelfAdapter()).setData(banners);
        }

        @Override
        public void onPageClick(ViewPager pager, View view, int position) {
            final BannerAdapter adapter = (BannerAdapter) viewPager.getSelfAdapter();
            listener.onBannerPageChanged(adapter.getItem(viewPager.getAdapterCurrentItem()));
        }
    }
}
