package com.core.bean;

import java.util.List;

/**
 * The consultations in progress shown on the mine page.
 */
public class ChatListBean extends BaseBean {
    public List<DataBean> data;

    public static class DataBean {
        public String orderId;
        public String nickName;
        public String avatar;
        public String typeName;
    }
}
