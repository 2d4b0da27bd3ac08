/*
 * Displays the fixed repayment layout, inflated without attaching it to the parent; the data,
 * event and listener hooks from BaseFragment are empty, so nothing is loaded or bound.
 */
package com.brirono.rzys.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brirono.rzys.R;
import com.brirono.rzys.base.BaseFragment;

//还款
public class ReturnCashFragment extends BaseFragment {
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_returncash, container, false);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initListener() {

    }
}
