/*
 * Shows a list of interest-coupon beans, one item_jiaxiquan row each, with rate, description,
 * number and end date. Clicks are handed to an outside OnItemClickListener. The row's click
 * handler is attached during bind, and only if a listener is already registered.
 * setOnItemClickListener therefore has to be called before rows are bound, or rows bound earlier
 * get no handler until they are rebound.
 */
package com.brirono.rzys.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brirono.rzys.R;
import com.brirono.rzys.activity.ProjectOneActivity;
import com.brirono.rzys.bean.ProjectDetailBean;

import java.util.List;

public class JiaxiquanAdapter extends RecyclerView.Adapter<JiaxiquanAdapter.ViewHolder> {
    private List<ProjectDetailBean.ResultBean.CouponListBean> mCoupon_list;
    private ProjectOneActivity.JiaxiquanDialog mJiaxiquanDialog;
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;

    public JiaxiquanAdapter(Context context, List<ProjectDetailBean.ResultBean.CouponListBean> coupon_list, ProjectOneActivity.JiaxiquanDialog jiaxiquanDialog) {
        this.mContext = context;
        this.mCoupon_list = coupon_list;
        this.mJiaxiquanDialog = jiaxiquanDialog;
    }


    @Override
    public JiaxiquanAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //1、创建视图
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_jiaxiquan, parent, false);
        //2、创建viewHolder
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final JiaxiquanAdapter.ViewHolder holder, int position) {
        String ucp_id = mCoupon_list.get(position).getUcp_id();
        String cpb_id = mCoupon_list.get(position).getCpb_id();
        double cpb_rate = mCoupon_list.get(position).getCpb_rate();
        // String concatenation prints the double in Java's default form, so 1.5 shows as "1.5" and
        // 2 shows as "2.0".
        holder.mCpb_rate.setText("" + cpb_rate);
        holder.mCpb_description.setText(mCoupon_list.get(position).getCpb_description());
        holder.mCpb_no.setText(mCoupon_list.get(position).getCpb_no());
        holder.mCpb_effect_edate.setText(mCoupon_list.get(position).getCpb_effect_edate());
        // With no listener registered, the row gets no click handler at all on this bind.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The layout position is read at click time, so a recycled holder reports the
                    // row it now shows; while an update is pending it can differ from the adapter
                    // position.
                    int layoutPosition = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView, layoutPosition);
                }
            });

        }

    }

    @Override
    public int getItemCount() {
        // A null coupon list yields zero rows.
        int count = (mCoupon_list == null) ? 0 : mCoupon_list.size();
        return count;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private View allView;
        private final TextView mCpb_rate;
        private final TextView mCpb_description;
        private final TextView mCpb_effect_edate;
        private final TextView mCpb_no;

        public ViewHolder(View itemView) {
            super(itemView);
            allView = itemView;
            mCpb_rate = (TextView) itemView.findViewById(R.id.cpb_rate);
            mCpb_description = (TextView) itemView.findViewById(R.id.cpb_description);
            mCpb_effect_edate = (TextView) itemView.findViewById(R.id.cpb_effect_edate);
            mCpb_no = (TextView) itemView.findViewById(R.id.cpb_no);
        }
    }

    /**
     * Takes effect only for rows bound after this call, because handlers are attached inside
     * onBindViewHolder.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Receives the tapped row view and its layout position at the moment of the click.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
