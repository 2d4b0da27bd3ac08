/*
 * Shows each item as a grid cell with its title and an image. A click opens LunbotuDetailsActivity
 * with that item's url and title plus the constructor's token. Being generic over ListBean
 * subtypes lets three package-level subclasses share this code.
 */
package com.brirono.rzys.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brirono.rzys.R;
import com.brirono.rzys.activity.LunbotuDetailsActivity;
import com.brirono.rzys.bean.DiscoverBean;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 发现页三组宫格的共用部分: 每格显示图片和标题, 点击打开该项的页面 (LunbotuDetailsActivity).
 */
class DiscoverGridAdapter<T extends DiscoverBean.ResultBean.ListBean> extends RecyclerView.Adapter<DiscoverGridAdapter.ViewHolder> {

    /**
     * Holds the caller's list itself, not a copy. After changing it, the caller must notify the
     * adapter for the grid to update.
     */
    private List<T> mList;
    private Context mContext;
    /**
     * Passed unchanged to every opened page as its "token" extra.
     */
    private String mToken;

    DiscoverGridAdapter(List<T> list, Context context, String token) {
        mList = list;
        mContext = context;
        mToken = token;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_discover_grid, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        // The listener is set once per holder and looks the item up at click time. A recycled
        // holder therefore opens its current item, not the one it was created for.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                T item = mList.get(holder.getAdapterPosition());
                Intent intent = new Intent(mContext, LunbotuDetailsActivity.class);
                intent.putExtra("url", item.getUrl());
                intent.putExtra("token", mToken);
                intent.putExtra("title", item.getTitle());
                mContext.startActivity(intent);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        T item = mList.get(position);
        holder.mTv_discover.setText(item.getTitle());
        // Glide.with(mContext) ties the load to that context's lifecycle, and into() replaces any
        // earlier load on the recycled ImageView.
        Glide.with(mContext).load(item.getImg()).into(holder.mIv_discover);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return mList == null ? 0 : mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView mIv_discover;
        private final TextView mTv_discover;

        ViewHolder(View view) {
            super(view);
            mIv_discover = (ImageView) view.findViewById(R.id.iv_discover);
            mTv_discover = (TextView) view.findViewById(R.id.tv_discover);
        }
    }
}
