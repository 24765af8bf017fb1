package com.core.bean;

/**
 * The day's fortune of the almanac tab (GET /fortune/appFortuneDetail).
 */
public class FortuneBean_v_1_6 extends BaseBean {
    public DataBean data;

    public static class DataBean {
        /** The user's birthday as the backend knows it; empty when not filled. */
        public String birthday;
        public String todayFortune;
        public String compare;
        public HuangLi huangli;

        public boolean hasBirthdayFilled() {
            return birthday != null && birthday.length() > 0;
        }

        public static class HuangLi {
            public String nongli;
        }
    }
}
