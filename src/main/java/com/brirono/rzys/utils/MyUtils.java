/*
 * Static helpers with no shared state: text checks built on regular expressions, lenient number
 * parsing that falls back to a default, money formatting, display-unit conversion, package info
 * lookup, TabLayout margins and routing of external links.
 */
package com.brirono.rzys.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.brirono.rzys.constants.Constant;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Assorted helpers: input checks, number parsing and formatting, sizes, app info.
 */
public class MyUtils {

    /** True for a JSON object or array. */
    public static boolean isJson(String s) {
        try {
            // Only the first JSON value is read. A bare number such as "123" parses but is neither
            // an object nor an array, so it gives false.
            Object o = new JSONTokener(s).nextValue();
            return o instanceof JSONObject || o instanceof JSONArray;
        } catch (Exception e) {
            return false;
        }
    }

    /** Empty, null or unparsable gives def. */
    public static double convertToDouble(String s, double def) {
        try {
            // Null fails at trim and blank text fails in parseDouble, and both land in the catch;
            // " 12.5 " gives 12.5.
            return Double.parseDouble(s.trim());
        } catch (Exception e) {
            return def;
        }
    }

    public static int convertToInt(String s, int def) {
        try {
            // "12.5" is not an int, so it gives def.
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return def;
        }
    }

    /** A mainland mobile number: 11 digits, 1[3-9]xxxxxxxxx. */
    public static boolean isPhone(String s) {
        // matches needs the whole string to fit, so "12812345678" (second digit 2) fails, and so
        // does any 12-digit number.
        return s != null && s.matches("1[3-9]\\d{9}");
    }

    /** At least 2 of: letters, digits, special characters. */
    public static boolean isPassword(String s) {
        if (s == null) {
            return false;
        }
        int kinds = 0;
        // The third pattern counts anything that is neither a letter nor a digit, spaces included.
        // "abc123" scores 2 and passes; "abcdef" scores 1 and fails.
        for (String re : new String[]{".*[A-Za-z].*", ".*\\d.*", ".*[^A-Za-z\\d].*"}) {
            if (s.matches(re)) {
                kinds++;
            }
        }
        return kinds >= 2;
    }

    /** Only digits and letters. */
    public static boolean isMeetPassword(String s) {
        // The + means an empty string fails.
        return s != null && s.matches("[A-Za-z\\d]+");
    }

    public static boolean isNullOrEmpty(String s) {
        return s == null || s.isEmpty();
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Thousands separators in the integer part, decimals kept as given: "123456.25" -> "123,456.25". Non-numbers come back unchanged. */
    public static String addComma(String s) {
        if (s == null || !s.matches("-?\\d+(\\.\\d+)?")) {
            return s;
        }
        int dot = s.indexOf('.');
        if (dot < 0) {
            dot = s.length();
        }
        // The lookahead puts a comma after each digit that is followed by a multiple of three
        // digits up to the end, so "-1234567" becomes "-1,234,567". The part from the dot onward
        // is appended untouched.
        return s.substring(0, dot).replaceAll("(\\d)(?=(\\d{3})+$)", "$1,") + s.substring(dot);
    }

    public static int getVerCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getVerName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? "" : info.versionName;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    /** Screen width in px. */
    public static int getWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dip2px(float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 15 dp at density 1.5 is 22.5,
        // giving 23. Metrics come from the system Resources, so no Context is needed.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(float sp) {
        return (int) (sp * Resources.getSystem().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /** 设置下划线: left/right margins (dp) on each tab, which narrows the indicator line to the text. */
    public static void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        // The first child of TabLayout is its tab strip; its children are the tab views.
        ViewGroup strip = (ViewGroup) tabs.getChildAt(0);
        for (int i = 0; i < strip.getChildCount(); i++) {
            View tab = strip.getChildAt(i);
            // The cast assumes the tab views sit in a LinearLayout.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tab.getLayoutParams();
            params.leftMargin = dip2px(leftDip);
            params.rightMargin = dip2px(rightDip);
            tab.setLayoutParams(params);
            tab.invalidate();
        }
    }

    /** A link to another site opens in the browser, away from the page's jsCallJava; false keeps the app's own pages. */
    public static boolean openOutside(Context context, String url) {
        Uri uri = Uri.parse(url);
        // A link that does not start with http (https included) stays in the app, and so does a
        // link to the same host as Constant.IP.
        if (!url.startsWith("http") || Uri.parse(Constant.IP).getHost().equals(uri.getHost())) {
            return false;
        }
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        return true;
    }

    /** Short toast from any thread. */
    public static void showToast(String text) {
        // Toast here is this package's class, not android.widget.Toast.
        Toast.showShort(text);
    }
}
