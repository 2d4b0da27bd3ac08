/*
 * Builds a confirm/cancel AlertDialog from the dialog layout, with an optional message, at three
 * quarters of the screen width. Both buttons dismiss the dialog first, and only a confirm tap is
 * reported back through OnConfirmListener.
 */
package com.brirono.rzys.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brirono.rzys.R;
import com.brirono.rzys.utils.MyUtils;

/**
 * 描述:弹框
 */
public class MyDialog {

    public static void show(Activity activity, String text, final OnConfirmListener confirmListener) {

        View dialogView = View.inflate(activity, R.layout.dialog, null);
        TextView title = (TextView) dialogView.findViewById(R.id.text);
        TextView confirm = (TextView) dialogView.findViewById(R.id.confirm);
        TextView cancel = (TextView) dialogView.findViewById(R.id.cancel);

        // A null or empty text leaves the layout's own text in place.
        if (!MyUtils.isNullOrEmpty(text)) {
            title.setText(text);
        }

        final AlertDialog dialog = new AlertDialog.Builder(activity).create();
        dialog.setCancelable(true);
        // The custom view and the size are applied after show, once the AlertDialog has set up its
        // window.
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(dialogView);
        // The integer division runs first. A width of 1080 gives 1080/4 = 270, times 3 = 810; a
        // width of 1079 gives 269*3 = 807.
        dialog.getWindow().setLayout(MyUtils.getWidth(activity)/4*3, ViewGroup.LayoutParams.WRAP_CONTENT);

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // The listener must be non-null, because it is called with no check.
                confirmListener.onConfirmClick();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    public interface OnConfirmListener {
        void onConfirmClick();
    }


}
