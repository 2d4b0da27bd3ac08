/*
 * Public entry to the package-private DiscoverGridAdapter with ListBean elements. It adds no
 * behaviour of its own and only forwards its arguments.
 */
package com.brirono.rzys.adapter;

import android.content.Context;

import com.brirono.rzys.bean.DiscoverBean;

import java.util.List;

/**
 * 发现页第一组四列宫格.
 */
public class DiscoverGridrecycleviewOneAdapter extends DiscoverGridAdapter<DiscoverBean.ResultBean.ListBean> {

    public DiscoverGridrecycleviewOneAdapter(List<DiscoverBean.ResultBean.ListBean> list, Context context, String token) {
        super(list, context, token);
    }
}
