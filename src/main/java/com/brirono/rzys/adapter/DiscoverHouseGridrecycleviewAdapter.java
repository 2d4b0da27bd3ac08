/*
 * Binds List3Bean items through DiscoverGridAdapter and adds nothing else. The public constructor
 * only forwards to the base class.
 */
package com.brirono.rzys.adapter;

import android.content.Context;

import com.brirono.rzys.bean.DiscoverBean;

import java.util.List;

/**
 * 发现页房产三列宫格.
 */
public class DiscoverHouseGridrecycleviewAdapter extends DiscoverGridAdapter<DiscoverBean.ResultBean.List3Bean> {

    public DiscoverHouseGridrecycleviewAdapter(List<DiscoverBean.ResultBean.List3Bean> list, Context context, String token) {
        super(list, context, token);
    }
}
