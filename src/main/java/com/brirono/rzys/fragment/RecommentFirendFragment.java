/*
 * Fills a ListView with twenty generated strings through a plain ArrayAdapter and shows a fixed
 * toast when any row is tapped. initData sets the adapter and initEvent attaches the item
 * listener; the View.OnClickListener it implements has an empty body.
 */
package com.brirono.rzys.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.brirono.rzys.R;
import com.brirono.rzys.base.BaseFragment;
import com.brirono.rzys.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class RecommentFirendFragment extends BaseFragment implements View.OnClickListener {

    private View shareView;
    private ListView mLv_recommentfirend_list;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_recommentfirend, container, false);
        mLv_recommentfirend_list = (ListView) view.findViewById(R.id.lv_recommentfirend_list);
        return view;
    }

    @Override
    protected void initData() {
        List<String> datas = new ArrayList<>();
        // Builds the strings "0item" through "19item", each shown as one row in android's
        // simple_list_item_1 layout.
        for (int i = 0; i < 20; i++) {
            datas.add(i+"item");
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(),android.R.layout.simple_list_item_1,datas);
        mLv_recommentfirend_list.setAdapter(adapter);
    }

    @Override
    protected void initEvent() {
        mLv_recommentfirend_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The toast text does not use position, so every row gives the same message.
                ToastUtils.showShort(view.getContext(),"ahhah");
            }
        });
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void initListener() {
    }
}
