package com.core.bean;

/**
 * Whether the user has unread messages.
 */
public class UnreadMsgBean extends BaseBean {
    public boolean data;

    /**
     * "No unread messages", for a user who is not logged in.
     */
    public static UnreadMsgBean newUnreadMsg() {
        UnreadMsgBean bean = new UnreadMsgBean();
        bean.success = true;
        return bean;
    }
}
