/*
 * A single action to run when something is shared.
 */
package com.nc.home.ui;

public interface ShareCallback {
    void share();
}
