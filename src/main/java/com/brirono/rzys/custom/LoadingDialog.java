/*
 * Wraps ProgressDialog so a caller builds a loading indicator with its message in one call, and
 * can close it later without first checking whether it is showing.
 */
package com.brirono.rzys.custom;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Progress dialog with a message; outside touches do not close it.
 */
public class LoadingDialog extends ProgressDialog {

    public LoadingDialog(Context context, String message) {
        super(context);
        setMessage(message);
        setCanceledOnTouchOutside(false);
    }

    /** Dismisses only if showing, so it is safe on a dialog never shown. */
    public void close() {
        if (isShowing()) {
            dismiss();
        }
    }
}
