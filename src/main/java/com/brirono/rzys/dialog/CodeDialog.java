/*
 * Shows a dialog built from layout_code_dialog with a close icon, a second image, a text field and
 * a button. Clicks on the close icon, the image and the button all go to the one listener given to
 * the three-argument constructor, so that listener has to tell the views apart by id. Tapping
 * outside closes the dialog, and onCreate moves the window by a fixed offset from where it would
 * otherwise sit.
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
import android.widget.EditText;
import android.widget.ImageView;

import com.brirono.rzys.R;

public class CodeDialog extends Dialog {

    private ImageView mIv_close_dialog;
    private ImageView mRecriver_code;
    private EditText mEt_input_code;
    private Button mBtn_check_code;
    public Context mContext;
    /**
     * Set only by the three-argument constructor; with the other constructors it stays null, and
     * onCreate then installs null as the click listener on all three views.
     */
    public View.OnClickListener mClickListener;

    public CodeDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    public CodeDialog(Activity context, int theme, View.OnClickListener clickListener) {
        super(context, theme);
        this.mContext = context;
        this.mClickListener = clickListener;
    }

    /**
     * This constructor leaves both mContext and mClickListener null.
     */
    protected CodeDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_code_dialog);
        mIv_close_dialog = (ImageView) findViewById(R.id.iv_close_dialog);
        mRecriver_code = (ImageView) findViewById(R.id.recriver_code);
        mEt_input_code = (EditText) findViewById(R.id.et_input_code);
        mBtn_check_code = (Button) findViewById(R.id.btn_check_code);
        mIv_close_dialog.setOnClickListener(mClickListener);
        mRecriver_code.setOnClickListener(mClickListener);
        mBtn_check_code.setOnClickListener(mClickListener);
        this.setCanceledOnTouchOutside(true);
        // The current attributes are copied first so that only x and y change, and the theme's
        // size, gravity and flags stay as they were.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        Window window = getWindow();
        params.copyFrom(window.getAttributes());
        params.x = -2;
        params.y = -100;
        window.setAttributes(params);
    }
}
