/*
 * Keeps one title for all the pages it opens and gives RutnPlanActivity a new AndroidtoJs4 through
 * getJsInterface.
 */
package com.brirono.rzys.activity;

import com.brirono.rzys.jsinterface.AndroidtoJs4;

/**
 * 实名认证、银行卡、预留手机号网页，完成后返回结果4
 */
public class TrueNameActivity extends RutnPlanActivity {
    @Override
    protected String getActivityTitle() {
        return "实名认证";
    }

    @Override
    protected Object getJsInterface() {
        return new AndroidtoJs4(this);
    }
}
