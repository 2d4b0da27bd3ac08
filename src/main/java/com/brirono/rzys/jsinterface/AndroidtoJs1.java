package com.brirono.rzys.jsinterface;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.brirono.rzys.activity.MainActivity;
import com.brirono.rzys.bean.User;
import com.brirono.rzys.manager.ActivityCollector;

import org.litepal.crud.DataSupport;

public class AndroidtoJs1 {
    private Activity mActivity;

    public AndroidtoJs1(Activity activity) {
        this.mActivity = activity;
    }

    @JavascriptInterface
    public void todoing(String string) {
        //从sqlite中获取user对象
        User user = DataSupport.findFirst(User.class);
        // With no stored User the method returns before looking at the command, so even "main"
        // does nothing.
        if(user == null)
            return;
        String token  = user.getToken();
        if (string.equals("main")) {
            Intent intent = new Intent(mActivity, MainActivity.class);
            intent.putExtra("token",token);
            mActivity.startActivity(intent);

            mActivity.finish();

            ActivityCollector.finishAll();
        }
    }
}
