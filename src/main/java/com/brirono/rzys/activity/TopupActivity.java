/*
 * Shows the same title for whatever url it is given, and getJsInterface returns a new AndroidtoJs4
 * on this activity.
 */
package com.brirono.rzys.activity;

import com.brirono.rzys.jsinterface.AndroidtoJs4;

/**
 * 充值、提现、风险评估、开通存管账户网页，完成后返回结果4
 */
public class TopupActivity extends RutnPlanActivity {
    @Override
    protected String getActivityTitle() {
        return "账户服务";
    }

    @Override
    protected Object getJsInterface() {
        return new AndroidtoJs4(this);
    }
}
