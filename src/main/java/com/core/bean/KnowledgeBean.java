package com.core.bean;

import java.util.List;

/**
 * The day's knowledge items of the home feed.
 */
public class KnowledgeBean extends BaseBean {
    public List<DataBean> data;

    public static class DataBean {
        public String id;
        public String title;
        public String maincontent;
    }
}
