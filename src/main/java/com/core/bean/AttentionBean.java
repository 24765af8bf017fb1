package com.core.bean;

import java.util.List;

/**
 * The "full attention" items of the home feed, shown in ascending {@code sort} order.
 */
public class AttentionBean extends BaseBean {
    public List<DataBean> data;

    public static class DataBean implements Comparable<DataBean> {
        public String id;
        public String image;
        public String url;
        public int clicknum;
        public int sort;

        @Override
        public int compareTo(DataBean o) {
            return Integer.compare(sort, o.sort);
        }
    }
}
