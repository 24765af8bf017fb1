package com.core.bean;

import java.util.List;

/**
 * The recommended fortunetellers of the home feed.
 */
public class FindMasterBean extends BaseBean {
    public List<DataBean> data;

    public static class DataBean {
        public String userId;
        public String name;
        /** Avatar URL. */
        public String avatar;
    }
}
