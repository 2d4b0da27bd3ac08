/*
 * Inherits all of RutnPlanActivity and changes only the title.
 */
package com.brirono.rzys.activity;

/**
 * 借款合同网页
 */
public class HetongActivity extends RutnPlanActivity {
    @Override
    protected String getActivityTitle() {
        return "借款合同";
    }
}
