/*
 * A presenter that can reload its data on request.
 */
package com.nc.home.ui;

public interface RefreshablePresenter {
    void refresh();
}
