package com.nc.home.ui;

/**
 * The home fragment as the presenter sees it.
 */
public interface HomeView {
    /**
     * The saved session is no longer accepted; the user has to log in again.
     */
    void onLoginRequired();

    /**
     * The saved session was rejected: it ends as a logout does. False when the page is gone.
     */
    boolean handleTokenExpired();

    void onUserInfoChecking();

    /**
     * The profile lacks the birthday the fortune needs.
     */
    void onUserInfoMissing();

    /**
     * The check is over, whatever its outcome.
     */
    void onUserInfoChecked();
}
