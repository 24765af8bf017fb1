package com.ncpocket.calendar;

import android.app.Application;

/**
 * The app's start: sets up what every screen shares before the launcher opens.
 */
public class CalendarApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
