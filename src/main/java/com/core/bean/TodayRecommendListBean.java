/*
 * Each DataBean orders by its sort field alone, lowest sort first.
 */
package com.core.bean;

import java.util.List;

/**
 * The day's recommended questions, in ascending {@code sort} order.
 */
public class TodayRecommendListBean extends BaseBean {
    public List<DataBean> data;

    public static class DataBean implements Comparable<DataBean> {
        public int sort;
        public String typeid;
        public String questionsysid;
        public String title;
        public String subtitle;
        public String coverurl;

        @Override
        public int compareTo(DataBean o) {
            // Integer.compare cannot overflow as a subtraction could; equal sorts give 0, so a
            // stable sort keeps their order.
            return Integer.compare(sort, o.sort);
        }
    }
}
