package com.brirono.rzys.jsinterface;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.brirono.rzys.activity.MainActivity;
import com.brirono.rzys.activity.RegisterOrLoginActivity;
import com.brirono.rzys.utils.MyUtils;

public class AndroidtoJs2 {
    private Activity mActivity;

    public AndroidtoJs2(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * Unknown commands are ignored. "invest", "index", "discover" and "my_account" cast the
     * activity to MainActivity, so this object must be registered on a MainActivity. They select
     * tabs 1, 0, 2 and 3.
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

        else if(string.equals("invest")) {
            // Closes this activity before switching to tab 1.
            mActivity.finish();
            ((MainActivity)mActivity).setPosition(1);
        }

        else if(string.equals("index")) {
            ((MainActivity)mActivity).setPosition(0);
        }

        else if(string.equals("discover")) {
            ((MainActivity)mActivity).setPosition(2);
        }

        else if(string.equals("my_account")) {
            ((MainActivity)mActivity).setPosition(3);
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
