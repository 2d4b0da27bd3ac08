package com.brirono.rzys.jsinterface;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.brirono.rzys.activity.RegisterOrLoginActivity;
import com.brirono.rzys.event.EventUtil;
import com.brirono.rzys.utils.MyUtils;

import org.greenrobot.eventbus.EventBus;

public class AndroidtoJs2 {
    private Activity mActivity;

    public AndroidtoJs2(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * Unknown commands are ignored. "invest", "index", "discover" and "my_account" close this
     * page and select tabs 1, 0, 2 and 3 of the MainActivity below it.
     */
    @JavascriptInterface
    public void todoing(String string) {
        if (string.equals("register")) {
            //跳转登陆注册界面
            Intent intent = new Intent(mActivity, RegisterOrLoginActivity.class);
            mActivity.startActivity(intent);
        }

        //返回按钮对应方法
        else if(string.equals("back")) {
            mActivity.finish();
        }

        //标签按钮：关闭本页，MainActivity 切换标签
        else if(string.equals("invest") || string.equals("index") || string.equals("discover") || string.equals("my_account")) {
            // The activity is finished first. The event, carrying the raw command string, is then
            // posted through the default EventBus, so the receiver maps that string to a tab.
            mActivity.finish();
            EventBus.getDefault().post(new EventUtil(string));
        }

        else if(string.equals("refer2")) {
            //关闭本Activity
            mActivity.finish();
        }

        else if(string.equals("copy")) {
            MyUtils.showToast("复制成功！");
        }

        else if(string.equals("no_login")) {
            MyUtils.showToast("请登陆！");

        }

        else if(string.equals("not_null")) {
            MyUtils.showToast("标题和内容不能为空！");

        }
    }
}
