/*
 * Shows a dialog in the dialog_finger style whose body is a view supplied by the caller. The view
 * goes into a RelativeLayout root at full width. Call setCustom before the dialog is first shown,
 * because the view is added only once, in onCreate. Touches outside are ignored and the dialog is
 * not cancelable, so only code can dismiss it.
 */
package com.brirono.rzys.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.brirono.rzys.R;

public class FingerDialog extends Dialog {
    private View mContentView;
    private RelativeLayout contentRoot;

    public FingerDialog(Context context) {
        super(context, R.style.dialog_finger);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.finger_dialog_custom_view_layout);
        setCanceledOnTouchOutside(false);

        initView();
        initData();
        initEvent();
        setCancelable(false);
    }

    private void initView() {
        contentRoot = (RelativeLayout) findViewById(R.id.content_view_root);

    }

    private void initData() {
        // With no custom view set, the root stays empty. Otherwise the view is added with
        // match_parent width and wrap_content height.
        if (mContentView != null) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            contentRoot.addView(mContentView, layoutParams);
        }
    }

    private void initEvent() {

    }

    public View getContentView() {
        return mContentView;
    }

    /**
     * This only stores the view. A call made after onCreate has run does not change what is on
     * screen.
     */
    public void setCustom(View contentView) {
        this.mContentView = contentView;
    }

}
