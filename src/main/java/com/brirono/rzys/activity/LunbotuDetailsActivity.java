/*
 * Takes its title from the caller's "title" extra, which is null when none was sent, and returns a
 * new AndroidtoJs2 from getJsInterface.
 */
package com.brirono.rzys.activity;

import com.brirono.rzys.jsinterface.AndroidtoJs2;

/**
 * 轮播图详情网页，标题由调用方以 "title" 传入
 */
public class LunbotuDetailsActivity extends RutnPlanActivity {
    @Override
    protected String getActivityTitle() {
        return getIntent().getStringExtra("title");
    }

    @Override
    protected Object getJsInterface() {
        return new AndroidtoJs2(this);
    }
}
