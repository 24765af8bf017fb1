/*
 * Adds nothing to BaseBean; callers read only the inherited fields.
 */
package com.core.bean;

public class UpdatePasswordBean extends BaseBean {
}
