/*
 * The envelope plus an int data, which stays 0 when absent.
 */
package com.core.bean;

public class PrivateChatCountsBean extends BaseBean {
    public int data;
}
