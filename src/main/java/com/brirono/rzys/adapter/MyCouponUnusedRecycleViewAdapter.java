/*
 * Inflates one item_mycoupon row for each element of an untyped list. Bind sets nothing, so every
 * row shows only the layout's fixed content.
 */
package com.brirono.rzys.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brirono.rzys.R;

import java.util.List;

public class MyCouponUnusedRecycleViewAdapter extends RecyclerView.Adapter<MyCouponUnusedRecycleViewAdapter.MyViewHolder> {
    private Context mContext;
    private List mList;

    public MyCouponUnusedRecycleViewAdapter(Context mContext, List mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the context passed to the constructor, not the parent's context.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_mycoupon, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // The row count follows the list size; a null list gives no rows.
        return mList == null ? 0 : mList.size();
    }

    /**
     * Leaves the row untouched, so the list's elements are never read, only counted.
     */
    @Override
    public void onBindViewHolder(MyCouponUnusedRecycleViewAdapter.MyViewHolder holder, int position) {
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private View allView;

        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
