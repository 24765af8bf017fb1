package com.core.bean;

import java.util.List;

/**
 * How many liked the day's recommendation, with some of their avatars.
 */
public class TodayRecommendPros extends BaseBean {
    public DataBean data;

    public static class DataBean {
        public String count;
        /** Avatar URLs. */
        public List<String> list;
    }
}
