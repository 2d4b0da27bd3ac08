/*
 * Shows the fixed fragment_houseeasyloan layout with no data, listeners or events; initView
 * inflates it without attaching it to the container, and the three setup hooks do nothing.
 */
package com.brirono.rzys.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brirono.rzys.R;
import com.brirono.rzys.base.BaseFragment;

public class HouseEasyLoanFragment extends BaseFragment {

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_houseeasyloan, container, false);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initEvent() {

    }
}
