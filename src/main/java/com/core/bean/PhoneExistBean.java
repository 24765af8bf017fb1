package com.core.bean;

public class PhoneExistBean extends BaseBean {
    /** True when an account has this phone number. */
    public boolean data;
}
