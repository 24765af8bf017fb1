package com.core.bean;

/**
 * The day's fortune card (GET /fortune/getAppFortune).
 */
public class HomeFortuneBean extends BaseBean {
    public DataBean data;

    public static class DataBean {
        /** Whether the user's birthday is filled, which the fortune needs. */
        public boolean birthdayFilled;
        public String todayFortune;
        public String gongli;
        public String nongli;
        public String yi;
        public String ji;

        public boolean hasBirthdayFilled() {
            return birthdayFilled;
        }
    }
}
