package com.core.bean;

public class SendSmsBean extends BaseBean {
}
