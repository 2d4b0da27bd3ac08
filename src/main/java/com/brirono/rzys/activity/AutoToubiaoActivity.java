/*
 * Reuses RutnPlanActivity and changes only the title and the getJsInterface object, which is a new
 * AndroidtoJs4 built on this activity.
 */
package com.brirono.rzys.activity;

import com.brirono.rzys.jsinterface.AndroidtoJs4;

/**
 * 自动投标网页，完成后返回结果4
 */
public class AutoToubiaoActivity extends RutnPlanActivity {
    @Override
    protected String getActivityTitle() {
        return "自动投标";
    }

    @Override
    protected Object getJsInterface() {
        return new AndroidtoJs4(this);
    }
}
