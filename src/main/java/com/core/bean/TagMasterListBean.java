package com.core.bean;

import java.util.List;

/**
 * The fortunetellers of one tag, in ascending {@code sort} order.
 */
public class TagMasterListBean extends BaseBean {
    public List<DataBean> data;

    public static class DataBean implements Comparable<DataBean> {
        public String masterid;
        public String name;
        /** Avatar URL. */
        public String avatar;
        public int sort;

        @Override
        public int compareTo(DataBean o) {
            return Integer.compare(sort, o.sort);
        }
    }
}
