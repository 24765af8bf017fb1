/*
 * Declares nothing beyond BaseBean's code, message and success fields.
 */
package com.core.bean;

public class MasterDetailsBean_v_1_4 extends BaseBean {
}
