/*
 * Turns the caller's "newx" extra into the page url and gives an AndroidtoJs3 the caller's token.
 */
package com.brirono.rzys.activity;

import android.os.Bundle;

import com.brirono.rzys.jsinterface.AndroidtoJs3;

/**
 * 新手指引网页，链接由首页以 "newx" 传入
 */
public class GuideActivity extends RutnPlanActivity {
    @Override
    protected String getActivityTitle() {
        return "新手指引";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This copy happens before super.onCreate runs. If no "newx" extra was sent, "url" is set
        // to null.
        getIntent().putExtra("url", getIntent().getStringExtra("newx"));
        super.onCreate(savedInstanceState);
    }

    @Override
    protected Object getJsInterface() {
        return new AndroidtoJs3(this, getIntent().getStringExtra("token"));
    }
}
