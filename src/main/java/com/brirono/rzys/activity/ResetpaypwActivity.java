/*
 * Overrides only the title and getJsInterface, which returns a new AndroidtoJs4 made with this
 * activity.
 */
package com.brirono.rzys.activity;

import com.brirono.rzys.jsinterface.AndroidtoJs4;

/**
 * 重置交易密码网页，完成后返回结果4
 */
public class ResetpaypwActivity extends RutnPlanActivity {
    @Override
    protected String getActivityTitle() {
        return "重置交易密码";
    }

    @Override
    protected Object getJsInterface() {
        return new AndroidtoJs4(this);
    }
}
