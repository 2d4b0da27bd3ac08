package com.brirono.rzys.adapter;

// 只是 HomeFragment 中一个从未赋值的字段类型, 首页列表用的是 HomeRecyclerViewAdapter.
public class HomeListAdapter {
}
