/*
 * getContext returns null until onCreate has run, so it cannot be used before the Application is
 * created.
 */
package com.brirono.rzys.app;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

import com.brirono.rzys.utils.FingerContext;

import org.litepal.LitePal;

/**
 * Application: keeps the global Context and initialises LitePal and FingerContext.
 */
public class AppContext extends Application {

    /**
     * The stored value is the application context, which lives as long as the process, so the
     * static-field leak warning is suppressed.
     */
    @SuppressLint("StaticFieldLeak")
    private static Context sContext;

    public static Context getContext() {
        return sContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
        LitePal.initialize(this);
        FingerContext.init(this);
    }
}
