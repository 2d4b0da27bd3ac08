/*
 * Has the same shape as AutoToubiaoActivity. Only the title differs, and getJsInterface hands back
 * a fresh AndroidtoJs4 holding this activity.
 */
package com.brirono.rzys.activity;

import com.brirono.rzys.jsinterface.AndroidtoJs4;

/**
 * 绑定银行卡网页，完成后返回结果4
 */
public class BoundBankActivity extends RutnPlanActivity {
    @Override
    protected String getActivityTitle() {
        return "绑定银行卡";
    }

    @Override
    protected Object getJsInterface() {
        return new AndroidtoJs4(this);
    }
}
