/*
 * Always shows a fixed address with an empty token, whatever the caller passed.
 */
package com.brirono.rzys.activity;

import android.os.Bundle;

import com.brirono.rzys.constants.Constant;

/**
 * 风险提示网页，注册页和项目详情的“详情”打开
 */
public class DetailsActivity extends RutnPlanActivity {
    @Override
    protected String getActivityTitle() {
        return "风险提示";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These extras are set before super.onCreate, so they are in the intent before
        // RutnPlanActivity's onCreate runs. putExtra replaces any url or token from the caller.
        getIntent().putExtra("url", Constant.IP + Constant.REGISTERDETAIL_URL + Constant.H5_URL3).putExtra("token", "");
        super.onCreate(savedInstanceState);
    }
}
