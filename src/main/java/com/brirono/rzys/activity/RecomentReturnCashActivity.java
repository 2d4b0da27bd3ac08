/*
 * Shows a titled screen of tabs whose pages come from RecommentReturnCashFragmentPagerAdapter; the
 * back icon just finishes the activity. initView must run before initData. initData sets the
 * title, attaches the adapter to the ViewPager and then links the TabLayout to that ViewPager.
 */
package com.brirono.rzys.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brirono.rzys.R;
import com.brirono.rzys.adapter.RecommentReturnCashFragmentPagerAdapter;

/**
 * 推荐返佣页面
 */

public class RecomentReturnCashActivity extends FragmentActivity implements View.OnClickListener {
    private TabLayout mTab_recommentreturncash;
    private ViewPager mVp_recommentreturncash;
    /**
     * Built from the support FragmentManager together with this activity as context, so the
     * fragments it supplies are managed by this activity.
     */
    private RecommentReturnCashFragmentPagerAdapter mRecommentReturnCashFragmentPagerAdapter;
    private TextView mTv_title;
    private ImageView mIv_back;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommentreturncash);
        initView();
        initListener();
        initData();
        initEvent();
    }

    private void initView() {
        mTab_recommentreturncash = (TabLayout) findViewById(R.id.tab_recommentreturncash);
        mVp_recommentreturncash = (ViewPager) findViewById(R.id.vp_recommentreturncash);
        mTv_title = (TextView) findViewById(R.id.tv_title);
        mIv_back = (ImageView) findViewById(R.id.iv_back);
    }

    private void initListener() {
        mIv_back.setOnClickListener(this);
    }

    private void initData() {
        mTv_title.setText("推荐返佣");
        //获取FragmentManager加载页面
        mRecommentReturnCashFragmentPagerAdapter = new RecommentReturnCashFragmentPagerAdapter(
                getSupportFragmentManager(), this);
        // The adapter is set before setupWithViewPager, so the TabLayout can build one tab per
        // adapter page, labelled with the adapter's page titles.
        mVp_recommentreturncash.setAdapter(mRecommentReturnCashFragmentPagerAdapter);
        mTab_recommentreturncash.setupWithViewPager(mVp_recommentreturncash);
        // MODE_FIXED shows every tab at once, sharing the width, with no horizontal scrolling.
        mTab_recommentreturncash.setTabMode(TabLayout.MODE_FIXED);
    }

    private void initEvent() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
