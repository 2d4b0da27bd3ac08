/*
 * Supplies two login tabs to a pager: password login, then password-free login. Both fragments are
 * created once in the constructor, and getItem returns those same instances. The title array, the
 * fragment list and PAGE_COUNT must therefore keep the same order and length.
 */
package com.brirono.rzys.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.brirono.rzys.fragment.NoPasswordLoginFragment;
import com.brirono.rzys.fragment.PasswordLoginFragment;

import java.util.ArrayList;
import java.util.List;

public class LoginFragmentPagerAdapter extends FragmentPagerAdapter {
    /**
     * Must equal the length of tableTitle and mFragmentTab; a larger value makes getItem and
     * getPageTitle index past the end.
     */
    private final int PAGE_COUNT = 2;
    private String tableTitle[] = new String[]{"账号密码登录", "快速免密登录"};
    private final Context context;
    private List<String> mList;
    private List<Fragment> mFragmentTab;
    private PasswordLoginFragment mPasswordLoginFragment;
    private NoPasswordLoginFragment mNoPasswordLoginFragment;

    public LoginFragmentPagerAdapter(FragmentManager fm, Context context, List<String> list) {
        super(fm);
        this.mList = list;
        this.context = context;
        initFragmentTab();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Position 0 is the password tab and 1 the password-free tab, matching the order in which
        // fragments are added below.
        return tableTitle[position];
    }

    private void initFragmentTab() {
        mFragmentTab = new ArrayList<>();
        mPasswordLoginFragment = new PasswordLoginFragment();
        mNoPasswordLoginFragment = new NoPasswordLoginFragment();
        mFragmentTab.add(mPasswordLoginFragment);
        mFragmentTab.add(mNoPasswordLoginFragment);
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
