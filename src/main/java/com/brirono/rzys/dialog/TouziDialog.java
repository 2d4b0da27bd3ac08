/*
 * Shows a dialog built from layout_touzi_dialog with a close icon, a button and two text views.
 * All four send their clicks to the single listener given to the three-argument constructor, so
 * that listener must branch on the view id. A tap outside does not close this dialog. The window
 * is moved by a fixed x and y offset from its default position.
 */
package com.brirono.rzys.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brirono.rzys.R;

public class TouziDialog extends Dialog {

    private ImageView mIv_close_dialog;
    private Button mBtn_tomeasure;
    private TextView mTv_producedanger,mTv_limit_norm;
    public Context mContext;
    /**
     * Null unless the three-argument constructor was used. When it is null, onCreate installs null
     * as the click listener on all four views.
     */
    public View.OnClickListener mClickListener;

    public TouziDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    public TouziDialog(Activity context, int theme, View.OnClickListener clickListener) {
        super(context, theme);
        this.mContext = context;
        this.mClickListener = clickListener;
    }

    /**
     * This constructor leaves mContext and mClickListener null.
     */
    protected TouziDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_touzi_dialog);
        mIv_close_dialog = (ImageView) findViewById(R.id.iv_close_dialog);
        mBtn_tomeasure = (Button) findViewById(R.id.btn_tomeasure);
        mTv_producedanger = (TextView) findViewById(R.id.tv_producedanger);
        mTv_limit_norm = (TextView) findViewById(R.id.tv_limit_norm);
        mIv_close_dialog.setOnClickListener(mClickListener);
        mBtn_tomeasure.setOnClickListener(mClickListener);
        mTv_producedanger.setOnClickListener(mClickListener);
        mTv_limit_norm.setOnClickListener(mClickListener);
        this.setCanceledOnTouchOutside(false);
        // The attributes are copied first so that the theme's size, gravity and flags survive. x
        // and y are then offsets from the point where the window's gravity places it: 2 pixels
        // left and 100 up.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        Window window = getWindow();
        params.copyFrom(window.getAttributes());
        params.x = -2;
        params.y = -100;
        window.setAttributes(params);
    }
}
