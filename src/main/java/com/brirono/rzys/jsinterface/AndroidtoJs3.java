/*
 * Exposes gotoMain to page JavaScript. It starts MainActivity with the token the page passes, not
 * the one given to the constructor, and leaves the current activity open.
 */
package com.brirono.rzys.jsinterface;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.brirono.rzys.activity.MainActivity;

public class AndroidtoJs3 {
    private Activity mActivity;
    private String mToken;


    public AndroidtoJs3(Activity activity,String token) {
        this.mActivity = activity;
        mToken = token;

    }

    @JavascriptInterface
    public void gotoMain(String token) {
        Intent intent = new Intent(mActivity, MainActivity.class);
        intent.putExtra("token",token);
        mActivity.startActivity(intent);
    }

}
