/*
 * Keeps at most one toast alive: each show cancels the previous toast first, so rapid messages
 * replace each other instead of queueing.
 */
package com.brirono.rzys.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toasts with a Context; keeps the last one so it can be hidden (UI thread).
 */
public class ToastUtils {

    private static Toast sToast;

    public static void showShort(Context context, String text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    public static void showLong(Context context, String text) {
        show(context, text, Toast.LENGTH_LONG);
    }

    public static void hideToast() {
        if (sToast != null) {
            sToast.cancel();
            sToast = null;
        }
    }

    private static void show(Context context, String text, int duration) {
        hideToast();
        // Using the application context keeps the static toast from holding on to an Activity.
        sToast = Toast.makeText(context.getApplicationContext(), text, duration);
        sToast.show();
    }
}
