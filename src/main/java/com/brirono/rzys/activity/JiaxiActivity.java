/*
 * Overrides just the title and getJsInterface, handing RutnPlanActivity a new AndroidtoJs2 created
 * with this activity.
 */
package com.brirono.rzys.activity;

import com.brirono.rzys.jsinterface.AndroidtoJs2;

/**
 * 加息活动网页
 */
public class JiaxiActivity extends RutnPlanActivity {
    @Override
    protected String getActivityTitle() {
        return "加息活动";
    }

    @Override
    protected Object getJsInterface() {
        return new AndroidtoJs2(this);
    }
}
