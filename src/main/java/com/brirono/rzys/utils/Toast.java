/*
 * Lets any thread show a toast through the application context. Off the main thread, show re-posts
 * itself to the main looper, where the second call takes the direct path.
 */
package com.brirono.rzys.utils;

import android.os.Handler;
import android.os.Looper;

import com.brirono.rzys.app.AppContext;

/**
 * Toast without a Context, callable from any thread (shown on the main thread). Null text is ignored.
 */
public class Toast {

    public static void showShort(String text) {
        show(text, android.widget.Toast.LENGTH_SHORT);
    }

    public static void showLong(String text) {
        show(text, android.widget.Toast.LENGTH_LONG);
    }

    private static void show(final String text, final int duration) {
        // Null is dropped before posting, so nothing is queued for it.
        if (text == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            android.widget.Toast.makeText(AppContext.getContext(), text, duration).show();
        } else {
            new Handler(Looper.getMainLooper()).post(() -> show(text, duration));
        }
    }
}
