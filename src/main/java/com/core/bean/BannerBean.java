package com.core.bean;

import java.util.List;

/**
 * Ads and banners, shown in ascending {@code sort} order.
 */
public class BannerBean extends BaseBean {
    public List<DataBean> data;

    public static class DataBean implements Comparable<DataBean> {
        public String id;
        public String title;
        public String image;
        /** "0" opens {@link #url}, "1" opens {@link #target} with {@link #param}. */
        public String flag;
        public String url;
        public String target;
        public String param;
        public int sort;

        @Override
        public int compareTo(DataBean o) {
            return Integer.compare(sort, o.sort);
        }
    }
}
