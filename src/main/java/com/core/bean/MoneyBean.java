/*
 * All three amounts are kept as strings, with no parsing done here.
 */
package com.core.bean;

/**
 * A fortuneteller's income (GET /master/getMasterIncome).
 */
public class MoneyBean extends BaseBean {
    public DataBean data;

    public static class DataBean {
        public String monthIncom;
        public String totalMoney;
        public String cancashMoney;
    }
}
