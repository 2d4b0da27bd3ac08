/*
 * All four init steps run every time the view is created. A fragment whose view is destroyed and
 * rebuilt, as after returning from the back stack, repeats them.
 */
package com.brirono.rzys.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment基类：先创建控件，再设置监听、加载数据、处理事件。
 */
public abstract class BaseFragment extends Fragment {

    public abstract View initView(LayoutInflater inflater, ViewGroup container);

    protected abstract void initListener();

    protected abstract void initData();

    protected abstract void initEvent();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView runs first, so any fields it sets are ready when initListener, initData and
        // initEvent run.
        View view = initView(inflater, container);
        initListener();
        initData();
        initEvent();
        return view;
    }

    /** Runs r on the main thread while the fragment has its activity; an answer that comes after it left is dropped. */
    protected void runOnUiThread(Runnable r) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(r);
        }
    }
}
