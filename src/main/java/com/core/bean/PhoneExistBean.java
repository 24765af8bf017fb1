package com.core.bean;

public class PhoneExistBean extends BaseBean {
}
