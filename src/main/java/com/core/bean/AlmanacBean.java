/*
 * Nests one day in data: huangli holds the almanac fields as strings, and wnl holds the calendar
 * day, whose yi and ji are arrays.
 */
package com.core.bean;

/**
 * One almanac day (GET /zodiac/getZodiac?date=).
 */
public class AlmanacBean extends BaseBean {
    public DataBean data;

    public static class DataBean {
        /**
         * Either object, like any field here, stays null when the answer leaves it out, so reading
         * through it needs a null check.
         */
        public HuangLi huangli;
        public Wnl wnl;

        /**
         * The traditional almanac: t1..t23 are the luck of the twelve two-hour periods.
         */
        public static class HuangLi {
            public String gongli;
            public String ganzhi;
            /**
             * Twelve fields in all, odd numbers only, from t1 to t23.
             */
            public String t1;
            public String t3;
            public String t5;
            public String t7;
            public String t9;
            public String t11;
            public String t13;
            public String t15;
            public String t17;
            public String t19;
            public String t21;
            public String t23;
            /** Comma separated. */
            public String tgwx;
            /** Comma separated. */
            public String dzwx;
            public String nayin;
            public String xingxiu;
            public String sheng12;
            public String jsyq;
            public String tszf;
        }

        /**
         * The calendar day.
         */
        public static class Wnl {
            public String day;
            public String nongli2;
            public String week;
            /**
             * String arrays, unlike the other fields: yi and ji arrive as JSON arrays, not as one
             * comma-separated string like tgwx.
             */
            public String[] yi;
            public String[] ji;
            public String zhishen;
            public String xiangchong;
            public String xishen;
            public String fushen;
            public String caishen;
        }
    }
}
