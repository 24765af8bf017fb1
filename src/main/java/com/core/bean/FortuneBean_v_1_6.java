package com.core.bean;

/**
 * The day's fortune of the almanac tab (GET /fortune/appFortuneDetail).
 */
public class FortuneBean_v_1_6 extends BaseBean {
    public DataBean data;

    public static class DataBean {
        /** Whether the user's birthday is filled, which the fortune needs. */
        public boolean birthdayFilled;
        public String todayFortune;
        public String compare;
        public HuangLi huangli;

        public boolean hasBirthdayFilled() {
            return birthdayFilled;
        }

        public static class HuangLi {
            public String nongli;
        }
    }
}
