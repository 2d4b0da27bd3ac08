/*
 * Backs a three-tab loan pager. The constructor builds the three loan fragments once, getItem
 * returns them by position from that list, and getPageTitle supplies the matching tab titles.
 * PAGE_COUNT, the fragment list and the title array are all indexed by the same position, so they
 * must stay the same length.
 */
package com.brirono.rzys.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.brirono.rzys.fragment.HouseEasyLoanFragment;
import com.brirono.rzys.fragment.HousePledgeLoanFragment;
import com.brirono.rzys.fragment.HouseToLoanFragment;

import java.util.ArrayList;
import java.util.List;

public class HouseToLoanFragmentPagerAdapter extends FragmentPagerAdapter {
    private final int PAGE_COUNT = 3;

    private HouseToLoanFragment mHouseToLoanFragment;
    private HousePledgeLoanFragment mHousePledgeLoanFragment;
    private HouseEasyLoanFragment mHouseEasyLoanFragment;
    private List<Fragment> mFragmentTab;
    private String[] tableTitle = {"房转贷", "房抵贷", "房易贷"};
    private final Context context;

    public HouseToLoanFragmentPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
        initFragmentTab();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tableTitle[position];
    }

    private void initFragmentTab() {
        mFragmentTab = new ArrayList<>();
        mHouseToLoanFragment = new HouseToLoanFragment();
        mHousePledgeLoanFragment = new HousePledgeLoanFragment();
        mHouseEasyLoanFragment = new HouseEasyLoanFragment();
        mFragmentTab.add(mHouseToLoanFragment);
        mFragmentTab.add(mHousePledgeLoanFragment);
        mFragmentTab.add(mHouseEasyLoanFragment);
    }


    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when its FragmentManager holds no fragment for
        // that position, so the instance built in the constructor is not always the one on screen.
        return mFragmentTab.get(position);
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }
}
