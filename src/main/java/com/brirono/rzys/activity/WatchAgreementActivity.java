/*
 * Always shows a fixed address with an empty token.
 */
package com.brirono.rzys.activity;

import android.os.Bundle;

import com.brirono.rzys.constants.Constant;

/**
 * 用户服务协议网页，注册页的协议链接打开
 */
public class WatchAgreementActivity extends RutnPlanActivity {
    @Override
    protected String getActivityTitle() {
        return "用户服务协议";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These extras are written before super.onCreate, so they are in the intent when
        // RutnPlanActivity's onCreate runs. Any url or token the caller supplied is replaced.
        getIntent().putExtra("url", Constant.IP + Constant.SERVICE_URL + Constant.H5_URL3).putExtra("token", "");
        super.onCreate(savedInstanceState);
    }
}
