package com.core.bean;

/**
 * The envelope every backend answer shares: {"code":..., "message":..., "success":..., "data":...}.
 * Subclasses add their own {@code data}.
 */
public class BaseBean {
    public int code;
    public String message;
    public boolean success;

    public BaseBean() {
    }

    public BaseBean(int code, String message, boolean success) {
        this.code = code;
        this.message = message;
        this.success = success;
    }
}
