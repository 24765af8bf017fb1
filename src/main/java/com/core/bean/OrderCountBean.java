/*
 * The envelope plus an int data, which stays 0 when absent.
 */
package com.core.bean;

public class OrderCountBean extends BaseBean {
    public int data;
}
