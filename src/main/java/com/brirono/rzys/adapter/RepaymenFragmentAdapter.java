/*
 * Supplies a RecyclerView with one inflated repayment row per element of an untyped list, and
 * keeps four TextViews in each row's holder. The row count follows the list size. Binding writes
 * nothing into the views. A click on a row shows a short toast with an index looked up in the same
 * list.
 */
package com.brirono.rzys.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brirono.rzys.R;
import com.brirono.rzys.utils.ToastUtils;

import java.util.List;

public class RepaymenFragmentAdapter extends RecyclerView.Adapter<RepaymenFragmentAdapter.MyViewHolder> {

    private List mDataList;
    private Context mContext;

    public RepaymenFragmentAdapter(List mDataList, Context mContext) {
        this.mDataList = mDataList;
        this.mContext = mContext;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the row take its layout params from the
        // RecyclerView while leaving the attaching to the RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_repayment_list, parent, false);

        final MyViewHolder myViewHolder = new MyViewHolder(view);

        // The listener is set once per holder, not once per bind, and reads the position only when
        // clicked, so a recycled row reports its current position.
        myViewHolder.mAllView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = myViewHolder.getAdapterPosition();
                //查找值等于当前position的元素在列表中的索引
                int index = mDataList.indexOf(position);
                //用toast展示该索引
                ToastUtils.showShort(mContext, "" + index);

            }
        });
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {


    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the RecyclerView shows zero rows.
        return mDataList == null ? 0 : mDataList.size();
    }
    /**
     * Looks up the four TextViews once per inflated row, so later binds need no findViewById
     * calls.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView mTv_time;
        private final TextView mTv_state;
        private final TextView mTv_type;
        private final TextView mTv_money;
        private final View mAllView;

        public MyViewHolder(View mAllView) {
            super(mAllView);
            this.mAllView = mAllView;
            mTv_time = (TextView) mAllView.findViewById(R.id.tv_time);
            mTv_state = (TextView) mAllView.findViewById(R.id.tv_state);
            mTv_type = (TextView) mAllView.findViewById(R.id.tv_type);
            mTv_money = (TextView) mAllView.findViewById(R.id.tv_money);
        }
    }
}
