/*
 * Keeps all of RutnPlanActivity except the title and getJsInterface, which returns a fresh
 * AndroidtoJs4 on this activity.
 */
package com.brirono.rzys.activity;

import com.brirono.rzys.jsinterface.AndroidtoJs4;

/**
 * 投资确认网页，完成后返回结果4
 */
public class JustgototouziActivity extends RutnPlanActivity {
    @Override
    protected String getActivityTitle() {
        return "确认投资";
    }

    @Override
    protected Object getJsInterface() {
        return new AndroidtoJs4(this);
    }
}
