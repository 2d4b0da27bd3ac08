/*
 * Changes nothing but the title and getJsInterface, which builds a new AndroidtoJs2 around this
 * activity for RutnPlanActivity.
 */
package com.brirono.rzys.activity;

import com.brirono.rzys.jsinterface.AndroidtoJs2;

/**
 * 在线客服网页
 */
public class KeFuActivity extends RutnPlanActivity {
    @Override
    protected String getActivityTitle() {
        return "在线客服";
    }

    @Override
    protected Object getJsInterface() {
        return new AndroidtoJs2(this);
    }
}
