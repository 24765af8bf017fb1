/*
 * Its data holds two strings, auth_token and userId, each null when absent.
 */
package com.core.bean;

public class LoginResultBean extends BaseBean {
    public DataBean data;

    public static class DataBean {
        public String auth_token;
        public String userId;
    }
}
