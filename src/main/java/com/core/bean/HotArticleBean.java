/*
 * Under data, a list of items, each with an id, a title and an image.
 */
package com.core.bean;

import java.util.List;

public class HotArticleBean extends BaseBean {
    public List<DataBean> data;

    public static class DataBean {
        public String id;
        public String title;
        public String image;
    }
}
