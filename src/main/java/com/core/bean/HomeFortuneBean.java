package com.core.bean;

/**
 * The day's fortune card (GET /fortune/getAppFortune).
 */
public class HomeFortuneBean extends BaseBean {
    public DataBean data;

    public static class DataBean {
        /** The user's birthday as the backend knows it; empty when not filled. */
        public String birthday;
        public String todayFortune;
        public String gongli;
        public String nongli;
        public String yi;
        public String ji;

        public boolean hasBirthdayFilled() {
            return birthday != null && birthday.length() > 0;
        }
    }
}
