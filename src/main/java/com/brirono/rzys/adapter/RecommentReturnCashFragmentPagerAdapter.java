/*
 * Supplies three referral tabs to a pager: commission records, referral code and referred friends.
 * The fragments are created once in the constructor, and getItem returns them by position.
 * getPageTitle uses the same position, so the title array and the fragment list must stay in the
 * same order, with PAGE_COUNT equal to both lengths.
 */
package com.brirono.rzys.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.brirono.rzys.fragment.RecommentCodeFragment;
import com.brirono.rzys.fragment.RecommentFirendFragment;
import com.brirono.rzys.fragment.ReturnCashFragment;

import java.util.ArrayList;
import java.util.List;

public class RecommentReturnCashFragmentPagerAdapter extends FragmentPagerAdapter {
    /**
     * Must equal the number of titles and fragments; a larger value makes getItem and getPageTitle
     * index past the end.
     */
    private final int PAGE_COUNT = 3;
    private String tableTitle[] = new String[]{"返佣记录", "推荐码", "我推荐的朋友"};
    private final Context context;
    private List<Fragment> mFragmentTab;

    private RecommentCodeFragment mRecommentCodeFragment;
    private ReturnCashFragment mReturnCashFragment;
    private RecommentFirendFragment mRecommentFirendFragment;

    public RecommentReturnCashFragmentPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
        initFragmentTab();
    }
    @Override
    public CharSequence getPageTitle(int position) {
        return tableTitle[position];
    }

    /**
     * The fields are declared in a different order, but only the order of insertion into
     * mFragmentTab counts. It is 0 commission records, 1 referral code, 2 referred friends,
     * matching tableTitle.
     */
    private void initFragmentTab() {
        mFragmentTab = new ArrayList<>();
        mReturnCashFragment = new ReturnCashFragment();
        mRecommentCodeFragment = new RecommentCodeFragment();
        mRecommentFirendFragment = new RecommentFirendFragment();
        mFragmentTab.add(mReturnCashFragment);
        mFragmentTab.add(mRecommentCodeFragment);
        mFragmentTab.add(mRecommentFirendFragment);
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
