package com.brirono.rzys.jsinterface;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;

/**
 * 为结果打开的网页（充值、实名、绑卡、投资确认等）：页面完成时返回结果4，flag 为页面发来的命令
 */
public class AndroidtoJs4 {
    private Activity mActivity;

    public AndroidtoJs4(Activity activity) {
        this.mActivity = activity;
    }

    @JavascriptInterface
    public void todoing(String string) {
        mActivity.setResult(4, new Intent().putExtra("flag", string));
        mActivity.finish();
    }
}
