package com.brirono.rzys.jsinterface;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.brirono.rzys.activity.RegisterOrLoginActivity;

public class AndroidtoJs {
    private Activity mActivity;

    public AndroidtoJs(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * Called from page JavaScript off the UI thread. Only "register" opens the login/register
     * screen; other values are ignored.
     */
    @JavascriptInterface
    public void todoing(String string) {
        if (string.equals("register")) {
            //跳转登陆注册界面
            Intent intent = new Intent(mActivity, RegisterOrLoginActivity.class);
            mActivity.startActivity(intent);
        }
    }
}
