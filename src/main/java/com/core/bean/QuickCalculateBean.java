/*
 * Each DataBean orders by its sort field alone, lowest sort first.
 */
package com.core.bean;

import java.util.List;

/**
 * The quick tests, shown in ascending {@code sort} order.
 */
public class QuickCalculateBean extends BaseBean {
    public List<DataBean> data;

    public static class DataBean implements Comparable<DataBean> {
        public String id;
        public String title;
        public String subtitle;
        public String image;
        public String url;
        public String typeid;
        public int clicknum;
        public int sort;

        @Override
        public int compareTo(DataBean o) {
            // Integer.compare cannot overflow as a subtraction could; equal sorts give 0, so a
            // stable sort keeps their order.
            return Integer.compare(sort, o.sort);
        }
    }
}
