/*
 * Declares no fields of its own; only inherited BaseBean fields are read.
 */
package com.core.bean;

public class UpdateNoticeReadStatusResultBean extends BaseBean {
}
