package com.core.bean;

public class CouponListBean extends BaseBean {
}
