/*
 * Shows the fixed content of layout_touzi_limit_norm_dialog and adds no click handling of its own.
 * A tap outside closes it. onCreate keeps the window's own attributes and only shifts it by a
 * fixed offset.
 */
package com.brirono.rzys.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.brirono.rzys.R;

public class TouzilimitnormDialog extends Dialog {

    private Button mBtn_tomeasure;
    private TextView mTv_producedanger;
    public Context mContext;

    public TouzilimitnormDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    public TouzilimitnormDialog(Activity context, int theme) {
        super(context, theme);
        this.mContext = context;
    }

    /**
     * Only this constructor leaves mContext null.
     */
    protected TouzilimitnormDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_touzi_limit_norm_dialog);
        this.setCanceledOnTouchOutside(true);
        // The window's attributes are copied before x and y change, so its size, gravity and flags
        // stay the same. The window then moves -2 horizontally and -100 vertically from the
        // position its gravity gives.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        Window window = getWindow();
        params.copyFrom(window.getAttributes());
        params.x = -2;
        params.y = -100;
        window.setAttributes(params);
    }
}
