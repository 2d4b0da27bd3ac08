/*
 * Changes only the title and getJsInterface, which returns a new AndroidtoJs2 on this activity.
 * Everything else comes from RutnPlanActivity.
 */
package com.brirono.rzys.activity;

import com.brirono.rzys.jsinterface.AndroidtoJs2;

/**
 * 通知公告网页
 */
public class InFormActivity extends RutnPlanActivity {
    @Override
    protected String getActivityTitle() {
        return "通知公告";
    }

    @Override
    protected Object getJsInterface() {
        return new AndroidtoJs2(this);
    }
}
