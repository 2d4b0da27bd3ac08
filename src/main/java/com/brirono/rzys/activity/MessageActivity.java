/*
 * Alters only the title and getJsInterface, which gives RutnPlanActivity a new AndroidtoJs2 bound
 * to this activity.
 */
package com.brirono.rzys.activity;

import com.brirono.rzys.jsinterface.AndroidtoJs2;

/**
 * 消息中心网页
 */
public class MessageActivity extends RutnPlanActivity {
    @Override
    protected String getActivityTitle() {
        return "消息中心";
    }

    @Override
    protected Object getJsInterface() {
        return new AndroidtoJs2(this);
    }
}
