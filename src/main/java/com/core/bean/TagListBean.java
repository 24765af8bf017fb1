package com.core.bean;

import java.util.List;

/**
 * The fortuneteller tags of the home feed, in ascending {@code sort} order.
 */
public class TagListBean extends BaseBean {
    public List<DataBean> data;

    public static class DataBean implements Comparable<DataBean> {
        public String id;
        public String name;
        public int sort;

        @Override
        public int compareTo(DataBean o) {
            return Integer.compare(sort, o.sort);
        }

        /** Two tags are the same tag when their ids are equal. */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof DataBean)) {
                return false;
            }
            return id == null ? ((DataBean) o).id == null : id.equals(((DataBean) o).id);
        }

        @Override
        public int hashCode() {
            return id == null ? 0 : id.hashCode();
        }
    }
}
