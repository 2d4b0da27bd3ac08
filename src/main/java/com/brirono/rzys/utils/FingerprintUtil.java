/*
 * Runs one fingerprint check. It stops with a toast if the device lacks support or has no enrolled
 * fingerprint. Otherwise it shows a FingerDialog holding a prompt TextView and starts
 * FingerprintCore. The callbacks update that prompt and close the dialog on success or error, then
 * pass the same event on to the optional listener.
 */
package com.brirono.rzys.utils;

import android.app.Activity;
import android.hardware.fingerprint.FingerprintManager;
import android.view.Gravity;
import android.widget.TextView;

import com.brirono.rzys.core.FingerprintCore;
import com.brirono.rzys.core.MyListener;
import com.brirono.rzys.dialog.FingerDialog;

/**
 * Fingerprint check behind a FingerDialog; toasts why it cannot run, or the result.
 */
public class FingerprintUtil {

    /** listener may be null; when given it also hears every result. */
    public static void startFingerprintRecognition(Activity activity, final FingerprintCore.IFingerprintResultListener listener) {
        FingerprintCore core = new FingerprintCore();
        // Support is checked before enrollment, and either failure returns before any dialog is
        // created.
        if (!core.isSupport()) {
            Toast.showShort("您的设备不支持指纹识别");
            return;
        }
        if (!core.isHasEnrolledFingerprints()) {
            Toast.showShort("您还没有录入指纹，请先在系统设置中添加指纹");
            return;
        }
        final TextView prompt = new TextView(activity);
        prompt.setGravity(Gravity.CENTER);
        prompt.setPadding(0, MyUtils.dip2px(20), 0, MyUtils.dip2px(20));
        prompt.setText("请验证指纹");
        final FingerDialog dialog = new FingerDialog(activity);
        dialog.setCustom(prompt);
        dialog.show();
        core.startAuthenticate(new MyListener() {
            @Override
            public void onAuthenticateStart() {
                prompt.setText("请验证指纹");
                if (listener != null) listener.onAuthenticateStart();
            }

            @Override
            public void onAuthenticateSuccess() {
                dialog.dismiss();
                Toast.showShort("指纹验证成功");
                if (listener != null) listener.onAuthenticateSuccess();
            }

            @Override
            public void onAuthenticateFailed(int helpId) {
                // A failed match leaves the dialog open so the user can try again.
                prompt.setText("指纹不匹配，请再试一次");
                if (listener != null) listener.onAuthenticateFailed(helpId);
            }

            @Override
            public void onAuthenticateError(int errMsgId) {
                dialog.dismiss();
                // FINGERPRINT_ERROR_LOCKOUT is the system's too-many-attempts error; every other
                // error code gets the general failure toast.
                Toast.showShort(errMsgId == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT
                        ? "指纹尝试次数过多，请稍后再试" : "指纹验证失败，请稍后再试");
                if (listener != null) listener.onAuthenticateError(errMsgId);
            }
        });
    }
}
