/*
 * Stores the running Application in a static field when it is created. instance is null until
 * onCreate runs, so getInstance callers such as AppUtils depend on that having happened.
 */
package com.mad.zenflipclock;

import android.app.Application;

/**
 * The application: kept in instance so that helpers reach a context without an Activity.
 */
public class ZApp extends Application {
    public static ZApp instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static ZApp getInstance() {
        return instance;
    }
}
