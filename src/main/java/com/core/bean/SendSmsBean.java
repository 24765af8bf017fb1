package com.core.bean;

public class SendSmsBean extends BaseBean {
    public DataBean data;

    public static class DataBean {
        /** The SMS session a password reset names. */
        public String sessionUUID;
    }
}
