package com.core.bean;

import java.util.List;

/**
 * The user's coupons of one status (GET /coupon/myCouponList); the mine page only counts them.
 */
public class CouponListBean extends BaseBean {
    public List<Object> data;
}
