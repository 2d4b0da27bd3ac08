/*
 * Uses RutnPlanActivity as is, apart from the title and a new AndroidtoJs2 on this activity
 * returned from getJsInterface.
 */
package com.brirono.rzys.activity;

import com.brirono.rzys.jsinterface.AndroidtoJs2;

/**
 * 平台介绍网页
 */
public class KnowRzyActivity extends RutnPlanActivity {
    @Override
    protected String getActivityTitle() {
        return "平台介绍";
    }

    @Override
    protected Object getJsInterface() {
        return new AndroidtoJs2(this);
    }
}
