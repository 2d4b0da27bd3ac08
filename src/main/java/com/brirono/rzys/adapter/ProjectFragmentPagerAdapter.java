/*
 * Supplies four project tabs to a pager: detail, bid records, repayment plan and tracking. Each
 * fragment is created once in the constructor, and getItem returns the stored instance for a
 * position. Titles are looked up by the same position, so the title array and the fragment list
 * must stay in the same order. PAGE_COUNT must match both lengths.
 */
package com.brirono.rzys.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.brirono.rzys.fragment.BidRecordsFragment;
import com.brirono.rzys.fragment.ProjectDetailFragment;
import com.brirono.rzys.fragment.ProjectTrackingFragment;
import com.brirono.rzys.fragment.RepaymentPlanFragment;

import java.util.ArrayList;
import java.util.List;

public class ProjectFragmentPagerAdapter extends FragmentPagerAdapter {
    /**
     * Must equal the number of titles and fragments; a larger value makes getItem and getPageTitle
     * index past the end.
     */
    private final int PAGE_COUNT = 4;
    /**
     * The trailing comma adds no element, so the array holds exactly four titles.
     */
    private String tableTitle[] = new String[]{"项目明细", "投标记录", "还款计划", "项目跟踪",};

    private final Context context;
    private List<Fragment> mFragmentTab;
    private ProjectDetailFragment mProjectDetailFragment;
    private BidRecordsFragment mBidRecordsFragment;
    private RepaymentPlanFragment mRepaymentPlanFragment;
    private ProjectTrackingFragment mProjectTrackingFragment;

    public ProjectFragmentPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
        initFragmentTab();
    }
    @Override
    public CharSequence getPageTitle(int position) {
        return tableTitle[position];
    }

    /**
     * The order of insertion fixes what each position shows: 0 detail, 1 bid records, 2 repayment
     * plan, 3 tracking, the same order as tableTitle.
     */
    private void initFragmentTab() {
        mFragmentTab = new ArrayList<>();
        mProjectDetailFragment = new ProjectDetailFragment();
        mBidRecordsFragment = new BidRecordsFragment();
        mRepaymentPlanFragment = new RepaymentPlanFragment();
        mProjectTrackingFragment = new ProjectTrackingFragment();
        mFragmentTab.add(mProjectDetailFragment);
        mFragmentTab.add(mBidRecordsFragment);
        mFragmentTab.add(mRepaymentPlanFragment);
        mFragmentTab.add(mProjectTrackingFragment);
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentTab.get(position);
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }
}
