/*
 * Declares nothing beyond BaseBean's code, message and success fields.
 */
package com.core.bean;

public class NewOrderBean extends BaseBean {
}
