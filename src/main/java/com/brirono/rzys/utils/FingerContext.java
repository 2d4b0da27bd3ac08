/*
 * Holds one application Context in a static field; init must run before getContext, which
 * otherwise throws NullPointerException.
 */
package com.brirono.rzys.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;

/**
 * 保存全局的Application Context。
 */
public class FingerContext {

    @SuppressLint("StaticFieldLeak")
    private static Context context;

    private FingerContext() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 初始化工具类
     */
    public static void init(@NonNull final Context context) {
        // Keeping the application context rather than the argument avoids holding an Activity for
        // the life of the process.
        FingerContext.context = context.getApplicationContext();
    }

    public static Context getContext() {
        if (context != null) {
            return context;
        }
        throw new NullPointerException("u should init first");
    }
}
