/*
 * Shows a dialog built from layout_jiaxiquan_dialog that closes when tapped outside. The coupon
 * list passed to the first constructor is stored in a field. onCreate looks up the RecyclerView
 * but does nothing else with it here.
 */
package com.brirono.rzys.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.brirono.rzys.R;
import com.brirono.rzys.bean.ProjectDetailBean;

import java.util.List;

public class JiaxiquanDialog extends Dialog {
    /**
     * Set only by the constructor that takes the list; with the other two constructors it stays
     * null.
     */
    private List<ProjectDetailBean.ResultBean.CouponListBean> mCoupon_list;
    public Context mContext;
    public JiaxiquanDialog(Context context,List<ProjectDetailBean.ResultBean.CouponListBean>  coupon_list) {
        super(context);
        this.mContext = context;
        this.mCoupon_list = coupon_list;
    }

    public JiaxiquanDialog(Activity context, int theme) {
        super(context, theme);
        this.mContext = context;
    }

    /**
     * This constructor leaves mContext null as well as the list.
     */
    protected JiaxiquanDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_jiaxiquan_dialog);
        RecyclerView rv_jiaxiquan = (RecyclerView) findViewById(R.id.rv_jiaxiquan);
        this.setCanceledOnTouchOutside(true);
    }
}
