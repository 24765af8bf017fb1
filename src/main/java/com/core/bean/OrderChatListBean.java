package com.core.bean;

import java.util.List;

/**
 * The private chat rows of an order list.
 */
public class OrderChatListBean extends BaseBean {
    public List<DataBean> data;

    public static class DataBean {
        public String orderId;
        public String nickName;
        public String typeName;
        public String avatar;
        /** The message type: "0" text, "1" image, "2" text. */
        public String type;
        public ChatContentBean chat;
        public String expiretime;
        public String time;
        public int unreadNum;
    }
}
