/*
 * Fixes DiscoverGridAdapter's element type to List2Bean and exposes a public constructor. Binding
 * and clicks are inherited unchanged.
 */
package com.brirono.rzys.adapter;

import android.content.Context;

import com.brirono.rzys.bean.DiscoverBean;

import java.util.List;

/**
 * 发现页第二组四列宫格.
 */
public class DiscoverGridrecycleviewAdapter extends DiscoverGridAdapter<DiscoverBean.ResultBean.List2Bean> {

    public DiscoverGridrecycleviewAdapter(List<DiscoverBean.ResultBean.List2Bean> list, Context context, String token) {
        super(list, context, token);
    }
}
