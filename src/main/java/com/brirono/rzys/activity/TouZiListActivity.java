/*
 * Uses one fixed title for every list page it opens. getJsInterface returns a new AndroidtoJs2
 * built on this activity.
 */
package com.brirono.rzys.activity;

import com.brirono.rzys.jsinterface.AndroidtoJs2;

/**
 * 账户记录网页：投资、交易记录、优惠券、红包等列表
 */
public class TouZiListActivity extends RutnPlanActivity {
    @Override
    protected String getActivityTitle() {
        return "我的账户";
    }

    @Override
    protected Object getJsInterface() {
        return new AndroidtoJs2(this);
    }
}
