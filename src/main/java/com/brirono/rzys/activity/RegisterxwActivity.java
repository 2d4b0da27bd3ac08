/*
 * Differs from RutnPlanActivity only in the title and in getJsInterface, which returns a new
 * AndroidtoJs1 built on this activity.
 */
package com.brirono.rzys.activity;

import com.brirono.rzys.jsinterface.AndroidtoJs1;

/**
 * 开通存管账户网页，注册流程的最后一步
 */
public class RegisterxwActivity extends RutnPlanActivity {
    @Override
    protected String getActivityTitle() {
        return "开通存管账户";
    }

    @Override
    protected Object getJsInterface() {
        return new AndroidtoJs1(this);
    }
}
