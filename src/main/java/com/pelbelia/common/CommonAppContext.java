package com.pelbelia.common;

import android.app.Application;

/**
 * The application: the process-wide Context for code that runs outside an activity. Reads the
 * backend base URL at start.
 */
public class CommonAppContext extends Application {

    public static CommonAppContext sInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        CommonAppConfig.initHost();
    }
}
