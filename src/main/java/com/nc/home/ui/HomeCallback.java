package com.nc.home.ui;

/**
 * Actions a home tab asks of its activity.
 */
public interface HomeCallback {
    void openPersonalCenter();
}
