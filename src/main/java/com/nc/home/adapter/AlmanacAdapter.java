/*
 * Builds a list of up to three almanac rows from one almanac response and one optional fortune
 * result: a date header, a fortune score card and a detailed content panel. setData rebuilds a
 * TypedDataList that pairs each row's view type with its data. getItemViewType, onCreateViewHolder
 * and getItemCount all read that list. During binding, each holder reads its own data back from
 * the list by its adapter position, so the list must be filled before binding. Clicks on the day
 * number and on the score card go to the AlmanacActionListener given at construction, which may be
 * null.
 */
package com.nc.home.adapter;

import static android.util.TypedValue.COMPLEX_UNIT_SP;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.utils.DensityUtils;
import com.common.utils.TextStyleUtils;
import com.core.bean.AlmanacBean;
import com.core.bean.FortuneBean_v_1_6;
import com.nc.home.R;
import com.nc.home.ui.BaseHomeModel;

import java.util.Arrays;
import java.util.Calendar;

import tzy.data.TypedDataList;

/**
 * Description: 展示宜忌的Adapter
 */
public class AlmanacAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Shown in the comparison line in place of fortune.compare whenever the user has no real
     * score.
     */
    private static final String DASH_PLACEHOLDER = "——";

    /**
     * Callbacks for the two clickable areas. The score callback gets the login and birthday state
     * read at click time, so the receiver can choose what to open.
     */
    public interface AlmanacActionListener {
        void onScoreClick(boolean hasToken, boolean hasFilledBirthday);

        void onCalendarClick();
    }

    /**
     * Row types, also used as keys when adding to dataManager. onCreateViewHolder maps each one to
     * its holder class.
     */
    private static final int TYPE_CALENDAR = 0;
    private static final int TYPE_SCORE = 1;
    private static final int TYPE_ALMANAC = 2;

    /**
     * Holds the rows in display order together with their types. Only setData clears and refills
     * it.
     */
    final TypedDataList dataManager = new TypedDataList();

    final AlmanacActionListener listener;

    public AlmanacAdapter(AlmanacActionListener listener) {
        this.listener = listener;
    }

    /**
     * Rebuilds all rows from scratch. The almanac data is added twice: first under TYPE_CALENDAR
     * and last under TYPE_ALMANAC, so a score row, when present, sits between them. If both
     * arguments are null or lack data, the list ends up empty. With only fortune data it holds
     * just the score row.
     */
    public void setData(AlmanacBean mAlmanacBean, BaseHomeModel.FortuneInfo fortuneInfo) {
        dataManager.clear();
        if (mAlmanacBean != null && mAlmanacBean.data != null) {
            dataManager.add(TYPE_CALENDAR, mAlmanacBean.data);
        }
        if (fortuneInfo != null && fortuneInfo.fortune != null && fortuneInfo.fortune.data != null) {
            dataManager.add(TYPE_SCORE, fortuneInfo);
        }
        if (mAlmanacBean != null && mAlmanacBean.data != null) {
            dataManager.add(TYPE_ALMANAC, mAlmanacBean.data);
        }
        // Every row is redrawn, since no finer change is tracked.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return dataManager.getType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types other than the three constants fall through, and null is returned.
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case TYPE_CALENDAR:
                viewHolder = new CalendarHolder(parent);
                break;
            case TYPE_SCORE:
                viewHolder = new ScoreHolder(parent);
                break;
            case TYPE_ALMANAC:
                viewHolder = new AlmanacContentHolder(parent);
                break;
            default:
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The position argument is not used here, because each holder fetches its own item from
        // dataManager.
        if (holder instanceof CalendarHolder) {
            ((CalendarHolder) holder).bindData();
        } else if (holder instanceof ScoreHolder) {
            ((ScoreHolder) holder).bindData();
        } else if (holder instanceof AlmanacContentHolder) {
            ((AlmanacContentHolder) holder).bindData();
        }
    }

    @Override
    public int getItemCount() {
        return dataManager.size();
    }

    /**
     * Date header row. Tapping the day number reports onCalendarClick.
     */
    class CalendarHolder extends RecyclerView.ViewHolder {
        TextView day;
        TextView almanacDate;
        TextView week;

        public CalendarHolder(View itemView) {
            super(itemView);
            day = itemView.findViewById(R.id.day);
            almanacDate = itemView.findViewById(R.id.almanac_date);
            week = itemView.findViewById(R.id.week);
            day.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onCalendarClick();
                    }
                }
            });
        }

        public CalendarHolder(ViewGroup parent) {
            this(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.include_almanac_calendar, parent, false));
        }

        /**
         * Prefers the wnl block and falls back to huangli only when wnl is null. The string
         * slicing relies on marker characters being present. Any exception, such as a missing
         * marker or a null field, is caught and printed, and the views keep whatever text they
         * already had.
         */
        void bindData() {
            try {
                AlmanacBean.DataBean dataBean = (AlmanacBean.DataBean)
                        dataManager.getData(getAdapterPosition());

                AlmanacBean.DataBean.HuangLi huangLi = dataBean.huangli;
                AlmanacBean.DataBean.Wnl wnl = dataBean.wnl;
                if (wnl != null) {
                    // A day string is shown only when it has two or more characters, and then only
                    // its last two. The typeface is loaded from assets on every bind.
                    if (wnl.day.length() > 1) {
                        //取日期的后两位，用数字字体显示
                        String dayStr = wnl.day.substring(wnl.day.length() - 2);
                        Typeface typeface = Typeface.createFromAsset(itemView.getContext().getAssets(),
                                "font/digits-font.ttf");
                        day.setTypeface(typeface);
                        day.setText(dayStr);
                    }

                    StringBuilder sb = new StringBuilder();
                    // Splits the lunar date into three parts at the 年 and 月 markers, each marker
                    // staying with its part, and joins them with spaces. For example, with 年 at
                    // index 3 and 月 at index 6, it takes chars 0-3, 4-6 and 7 onward.
                    sb.append(wnl.nongli2, 0, wnl.nongli2.indexOf("年") + 1)
                            .append(" ")
                            .append(wnl.nongli2, wnl.nongli2.indexOf("年") + 1, wnl.nongli2.indexOf("月") + 1)
                            .append(" ")
                            .append(wnl.nongli2.substring(wnl.nongli2.indexOf("月") + 1));
                    almanacDate.setText(sb.toString());
                    week.setText(wnl.week);
                } else if (huangLi != null) {
                    // Fallback: the day is the text between 月 and 日 in the Gregorian string, and
                    // the week is everything from 星 to the end.
                    day.setText(huangLi.gongli.substring(
                            huangLi.gongli.indexOf("月") + 1, huangLi.gongli.indexOf("日")));
                    almanacDate.setText(huangLi.ganzhi);
                    week.setText(huangLi.gongli.substring(huangLi.gongli.indexOf("星")));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fortune score card. The whole background area is the click target.
     */
    class ScoreHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        View scoreBg;
        TextView score;
        TextView scoreSubtitle;
        TextView lunarDate;
        TextView compare;

        public ScoreHolder(View itemView) {
            super(itemView);
            scoreBg = itemView.findViewById(R.id.score_bg);
            scoreBg.setOnClickListener(this);
            score = itemView.findViewById(R.id.score);
            scoreSubtitle = itemView.findViewById(R.id.score_subtitle);
            lunarDate = itemView.findViewById(R.id.lunar_date);
            compare = itemView.findViewById(R.id.compare);
        }

        public ScoreHolder(ViewGroup parent) {
            this(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.include_almanac_score, parent, false));
        }

        /**
         * Assumes the stored FortuneInfo has non-null fortune.data, which setData checks before
         * adding this row.
         */
        void bindData() {
            BaseHomeModel.FortuneInfo fortuneInfo = (BaseHomeModel.FortuneInfo) dataManager.getData(getAdapterPosition());
            FortuneBean_v_1_6.DataBean fortune = fortuneInfo.fortune.data;
            boolean hasToken = fortuneInfo.hasToken;
            boolean hasBirthday = fortune.hasBirthdayFilled();

            String diffStr = DASH_PLACEHOLDER;
            // There are three states: no token, token without birthday, and token with
            // birthday. Only the last shows the real score in the larger 27sp size and replaces
            // the dash placeholder with the comparison value.
            if (!hasToken) {
                //未登录
                score.setTextSize(COMPLEX_UNIT_SP, 14);
                score.setText("点击 登录");
                scoreSubtitle.setText("查看运势");
            } else if (!hasBirthday) {
                //已登录 没填生日
                score.setTextSize(COMPLEX_UNIT_SP, 14);
                score.setText("编辑 资料");
                scoreSubtitle.setText("查看运势");
            } else {
                //已登录 已填生日
                score.setTextSize(COMPLEX_UNIT_SP, 27);
                score.setText(fortune.todayFortune);
                scoreSubtitle.setText("评分");
                diffStr = fortune.compare;
            }

            // The lunar date line is shown in all three states and is read from the fortune's own
            // huangli.
            lunarDate.setText(fortune.huangli.nongli);

            // The comparison value (the dash outside the scored state) is passed with the two
            // fixed phrases and an ARGB color to TextStyleUtils.setHighlightText.
            TextStyleUtils.setHighlightText(compare, "运势好于", diffStr, "全国用户", 0xffc15b42);
        }

        @Override
        public void onClick(View v) {
            // Rereads the row data on click instead of caching it from bind, so the listener gets
            // the state of the item now at this position.
            if (v.getId() == R.id.score_bg) {
                BaseHomeModel.FortuneInfo fortuneInfo = (BaseHomeModel.FortuneInfo) dataManager.getData(getAdapterPosition());
                FortuneBean_v_1_6.DataBean fortune = fortuneInfo.fortune.data;
                boolean hasToken = fortuneInfo.hasToken;
                boolean hasBirthday = fortune.hasBirthdayFilled();
                if (listener != null) {
                    listener.onScoreClick(hasToken, hasBirthday);
                }
            }
        }
    }

    /**
     * Detailed almanac panel: suitable and avoided activities, a 13-column hour table, several
     * single-value fields, and a summary of the day's stem and branch pairs.
     */
    class AlmanacContentHolder extends RecyclerView.ViewHolder {
        LinearLayout layoutSuit;
        LinearLayout layoutAvoid;
        LinearLayout layoutHour;
        LinearLayout layoutHourFate;

        TextView starGod;
        TextView tianGan0;
        TextView tianGan1;
        TextView diZhi0;
        TextView diZhi1;
        TextView naYin;
        TextView xingXiu;
        TextView shiErShen;
        TextView zodiacOpposite;

        TextView suitThings;
        TextView todayFetalGod;
        TextView avoidThings;
        TextView xiShenPosition;
        TextView fuShenPosition;
        TextView caiShenPosition;
        TextView shengMenPosition;

        TextView todayWords;

        public AlmanacContentHolder(View itemView) {
            super(itemView);
            layoutSuit = itemView.findViewById(R.id.layout_suit);
            layoutAvoid = itemView.findViewById(R.id.layout_avoid);
            layoutHour = itemView.findViewById(R.id.layout_hour);
            layoutHourFate = itemView.findViewById(R.id.layout_hour_fate);

            starGod = itemView.findViewById(R.id.star_god);
            tianGan0 = itemView.findViewById(R.id.tiangan0);
            tianGan1 = itemView.findViewById(R.id.tiangan1);
            diZhi0 = itemView.findViewById(R.id.dizhi0);
            diZhi1 = itemView.findViewById(R.id.dizhi1);
            naYin = itemView.findViewById(R.id.nayin);
            xingXiu = itemView.findViewById(R.id.xingxiu);
            shiErShen = itemView.findViewById(R.id.shiershen);
            zodiacOpposite = itemView.findViewById(R.id.zodiac_opposite);
            suitThings = itemView.findViewById(R.id.suit_things);
            todayFetalGod = itemView.findViewById(R.id.today_fetal_god);
            avoidThings = itemView.findViewById(R.id.avoid_things);
            xiShenPosition = itemView.findViewById(R.id.xishen_position);
            fuShenPosition = itemView.findViewById(R.id.fushen_position);
            caiShenPosition = itemView.findViewById(R.id.caishen_position);
            shengMenPosition = itemView.findViewById(R.id.shengmen_position);
            todayWords = itemView.findViewById(R.id.today_words);
        }

        public AlmanacContentHolder(ViewGroup parent) {
            this(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.include_almanac_content, parent, false));
        }

        /**
         * All parsing depends on fixed markers and field formats. The first exception stops the
         * rest of this bind and is only printed, so later views keep their earlier content.
         */
        void bindData() {
            try {
                AlmanacBean.DataBean dataBean = (AlmanacBean.DataBean)
                        dataManager.getData(getAdapterPosition());

                AlmanacBean.DataBean.HuangLi huangLi = dataBean.huangli;
                AlmanacBean.DataBean.Wnl wnl = dataBean.wnl;

                String[] suit = wnl.yi;
                // At most eight activities are shown; for example, 11 entries are cut to the first
                // 8.
                if (suit.length > 8) {
                    suit = Arrays.copyOf(suit, 8);
                }
                // 15dp left and right margins. One LayoutParams instance is shared by every item
                // in both the suit row and the avoid row.
                int paddingH = DensityUtils.dip2px(itemView.getContext(), 15);
                LinearLayout.LayoutParams params =
                        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(paddingH, 0, paddingH, 0);

                // Children are removed first because holders are recycled. Without this, each bind
                // would append another set of items.
                layoutSuit.removeAllViews();
                for (String s : suit) {
                    TextView item = new TextView(itemView.getContext());
                    // One em wide, so multi-character text wraps one character per line, giving
                    // each activity a vertical column.
                    item.setEms(1);
                    item.setLayoutParams(params);
                    item.setTextSize(COMPLEX_UNIT_SP, 14);
                    item.setTextColor(0xff666666);
                    item.setText(s);
                    layoutSuit.addView(item);
                }

                String[] avoid = wnl.ji;
                if (avoid.length > 8) {
                    avoid = Arrays.copyOf(avoid, 8);
                }

                layoutAvoid.removeAllViews();
                for (String s : avoid) {
                    TextView item = new TextView(itemView.getContext());
                    item.setEms(1);
                    item.setLayoutParams(params);
                    item.setTextSize(COMPLEX_UNIT_SP, 14);
                    item.setTextColor(0xff666666);
                    item.setText(s);
                    layoutAvoid.addView(item);
                }

                // Narrower 5dp margins for the hour table. A new params object is created, so the
                // one shared by the activity rows is left unchanged.
                int paddingH5 = DensityUtils.dip2px(itemView.getContext(), 5);
                params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(paddingH5, 0, paddingH5, 0);
                // Thirteen labels that start and end with 子, one per column, matching the 13
                // entries of hourFate below.
                String[] hourStr = new String[]{"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥", "子",};
                layoutHour.removeAllViews();
                for (String s : hourStr) {
                    TextView item = new TextView(itemView.getContext());
                    item.setEms(1);
                    item.setLayoutParams(params);
                    item.setTextSize(COMPLEX_UNIT_SP, 12);
                    item.setTextColor(0xffa78051);
                    item.setText(s);
                    layoutHour.addView(item);
                }

                // Hour texts in the same order as hourStr, with t23 at both ends. Index i here
                // matches column i and the values returned by currentHourIndex.
                String[] hourFate = new String[]{
                        huangLi.t23, huangLi.t1, huangLi.t3, huangLi.t5, huangLi.t7, huangLi.t9,
                        huangLi.t11, huangLi.t13, huangLi.t15, huangLi.t17, huangLi.t19, huangLi.t21,
                        huangLi.t23
                };
                layoutHourFate.removeAllViews();
                for (String s : hourFate) {
                    TextView item = new TextView(itemView.getContext());
                    item.setEms(1);
                    item.setLayoutParams(params);
                    item.setTextSize(COMPLEX_UNIT_SP, 12);
                    item.setTextColor(0xffa78051);
                    // Each column shows only the first character of the hour's 吉凶 entry, or a
                    // space if that entry is empty.
                    s = extractJiXiong(s);
                    item.setText(s);
                    layoutHourFate.addView(item);
                }

                //神煞 值日星君(星神)
                if (!TextUtils.isEmpty(wnl.zhishen)) {
                    // Drops the parenthetical part, keeping only the text before the first '('.
                    if (wnl.zhishen.contains("(")) {
                        starGod.setText(wnl.zhishen.substring(0, wnl.zhishen.indexOf("(")));
                    } else {
                        starGod.setText(wnl.zhishen);
                    }
                }
                //五行
                String[] tiangan = huangLi.tgwx.split(",");
                tianGan0.setText(tiangan[0]);
                tianGan1.setText(tiangan[1]);

                String[] dizhi = huangLi.dzwx.split(",");
                diZhi0.setText(dizhi[0]);
                diZhi1.setText(dizhi[1]);

                // The regex matches the literal text [日] and keeps what follows it. A string
                // without that text throws on index 1.
                naYin.setText(huangLi.nayin.split("\\[日]")[1]);

                //星宿
                xingXiu.setText(huangLi.xingxiu);

                //十二神
                shiErShen.setText(huangLi.sheng12.substring(0, 1));

                //相冲
                if (wnl.xiangchong.contains("(")) {
                    // Removes everything from the first '(' through the first ')', keeping the
                    // text on both sides; for example, 'AB(CD)EF' becomes 'ABEF'.
                    zodiacOpposite.setText(wnl.xiangchong.substring(0,
                            wnl.xiangchong.indexOf("(")) +
                            wnl.xiangchong.substring(wnl.xiangchong.indexOf(")") + 1));
                } else {
                    zodiacOpposite.setText(wnl.xiangchong);
                }

                //宜做之事与今日胎神
                suitThings.setText(formatSuitAvoid(huangLi.jsyq));
                // tszf is laid out by formatFetalGod into two-character groups.
                todayFetalGod.setText(formatFetalGod(huangLi.tszf));
                //当前时辰的凶煞
                String evilGod = extractEvilGod(hourFate[currentHourIndex()]);
                // The evil-spirit text comes from the current hour's entry, picked by
                // currentHourIndex, and is formatted like the suit list.
                avoidThings.setText(formatSuitAvoid(evilGod));


                //喜神、福神、财神方位
                xiShenPosition.setText(wnl.xishen);
                fuShenPosition.setText(wnl.fushen);
                caiShenPosition.setText(wnl.caishen);

                //今日语录
                int year = huangLi.ganzhi.indexOf("年") - 2;
                // Each pair is the two characters just before 年, 月 or 日 in ganzhi. For example, if
                // 年 is at index 2, then year is 0 and the pair is chars 0 and 1.
                String yearA = huangLi.ganzhi.substring(year, year + 1);
                String yearB = huangLi.ganzhi.substring(year + 1, year + 2);
                int month = huangLi.ganzhi.indexOf("月") - 2;
                String monthA = huangLi.ganzhi.substring(month, month + 1);
                String monthB = huangLi.ganzhi.substring(month + 1, month + 2);
                int date = huangLi.ganzhi.indexOf("日") - 2;
                String dateA = huangLi.ganzhi.substring(date, date + 1);
                String dateB = huangLi.ganzhi.substring(date + 1, date + 2);
                // The hour pillar is the first two characters after 时柱： in the current hour's
                // text, cut at the first CRLF.
                String time = hourFate[currentHourIndex()].split("时柱：")[1].split("\r\n")[0].substring(0, 2);
                // The result has two lines: the year and month pairs, then the day and hour pairs.
                todayWords.setText(yearA + yearB + " " + monthA + monthB + "\n" + dateA + dateB + " " + time);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        /**
         * Expects the text to contain 吉凶：. Takes what follows it, up to the first CRLF.
         */
        private String extractJiXiong(String fate) {
            String s = fate.split("吉凶：")[1].split("\r\n")[0];
            if (TextUtils.isEmpty(s)) {
                s = " ";
            } else if (s.length() > 1) {
                s = s.substring(0, 1);
            }
            return s;
        }

        /**
         * Maps the current local hour (0-23) to a column (0-12): even hours are halved and odd
         * hours round up. For example, 0 gives 0, 1 and 2 give 1, 13 and 14 give 7, and 23 gives
         * 12, the closing 子 column.
         */
        private int currentHourIndex() {
            Calendar calendar = Calendar.getInstance();
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int hourIndex;
            if (hour % 2 == 0) {
                hourIndex = hour / 2;
            } else {
                hourIndex = (hour + 1) / 2;
            }
            return hourIndex;
        }

        /**
         * 从时辰信息里提取凶煞
         *
         * @param fate 时辰信息
         * @return 凶煞
         */
        private String extractEvilGod(String fate) {
            // Throws if 凶煞： is absent; the caller relies on its enclosing catch.
            return fate.split("凶煞：")[1].split("\r\n")[0];
        }

        /**
         * 取前四项，两项一行
         *
         * @param fate 原始信息
         * @return 格式处理后
         */
        private String formatSuitAvoid(String fate) {
            // Null or empty input gives "". Otherwise the text is split on single spaces and at
            // most four items are kept, with a line break after the second and spaces elsewhere.
            // The trailing separator is then dropped. For example, 'a b c d e' gives 'a b\nc d',
            // and 'a b c' gives 'a b\nc'.
            if (TextUtils.isEmpty(fate)) {
                fate = "";
            } else {
                String[] split = fate.split(" ");
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < 4; i++) {
                    if (split.length > i) {
                        sb.append(split[i]);
                        if (i == 1) {
                            sb.append("\n");
                        } else {
                            sb.append(" ");
                        }
                    }
                }
                sb.deleteCharAt(sb.length() - 1);
                fate = sb.toString();
            }
            return fate;
        }

        /**
         * 每两字加空格，每四字换行
         *
         * @param fetalGod 原始信息
         * @return 格式处理后
         */

        private String formatFetalGod(String fetalGod) {
            // Null or empty input gives "". Otherwise the text is grouped by length: under 3 stays
            // unchanged; 3-4 becomes 'AB CD'; 5-6 becomes 'AB CD', a line break, then the rest; 7
            // or more becomes 'AB CD', a line break, 'EF', a space and the remainder. For example,
            // 'ABCDEFGH' becomes 'AB CD\nEF GH'.
            if (TextUtils.isEmpty(fetalGod)) {
                fetalGod = "";
            } else {
                StringBuilder sb = new StringBuilder();
                if (fetalGod.length() < 3) {
                    sb.append(fetalGod);
                } else if (fetalGod.length() < 5) {
                    sb.append(fetalGod, 0, 2).append(" ").append(fetalGod.substring(2));
                } else if (fetalGod.length() < 7) {
                    sb.append(fetalGod, 0, 2).append(" ").append(fetalGod, 2, 4)
                            .append("\n").append(fetalGod.substring(4));
                } else {
                    sb.append(fetalGod, 0, 2).append(" ").append(fetalGod, 2, 4)
                            .append("\n").append(fetalGod, 4, 6)
                            .append(" ").append(fetalGod.substring(6));
                }
                fetalGod = sb.toString();
            }
            return fetalGod;
        }
    }
}
