package com.core.bean;

/**
 * The last message of a chat row.
 */
public class ChatContentBean {
    public String message;
}
