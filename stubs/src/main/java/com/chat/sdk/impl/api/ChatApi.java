/*
 * Stands in for the chat service's SDK, which no registry serves: it keeps the id of the user
 * logged in to chat (login/logout), the only part the app calls.
 */
package com.chat.sdk.impl.api;

public final class ChatApi {

    private static final ChatApi INSTANCE = new ChatApi();

    private String userId;

    private ChatApi() {
    }

    public static ChatApi getInstance() {
        return INSTANCE;
    }

    public synchronized void login(String userId) {
        this.userId = userId;
    }

    public synchronized void logout() {
        userId = null;
    }

    /** The logged-in user's id, or null when logged out. */
    public synchronized String getUserId() {
        return userId;
    }
}
