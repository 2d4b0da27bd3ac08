/*
 * Runs at most one fingerprint attempt at a time through the system FingerprintManager.
 * startAuthenticate cancels any earlier attempt and stores a fresh CancellationSignal as the
 * current one. Each callback acts only while its own signal is still current, and success or error
 * also clear it. Callers should check isSupport first, since the manager is null below API 23.
 */
package com.brirono.rzys.core;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;

import com.brirono.rzys.utils.FingerContext;

/**
 * Wraps the system FingerprintManager (API 23+): hardware and enrolled-finger checks,
 * starting and cancelling an authentication.
 */
@TargetApi(Build.VERSION_CODES.M)
public class FingerprintCore {

    /** Results of one authentication, on the main thread. */
    public interface IFingerprintResultListener {
        void onAuthenticateStart();

        void onAuthenticateSuccess();

        /** Finger not recognised (0) or the sensor's help code; the attempt goes on. */
        void onAuthenticateFailed(int helpId);

        /** The system's error code; the attempt is over. */
        void onAuthenticateError(int errMsgId);
    }

    private FingerprintManager mManager;
    // Signal of the running attempt; callbacks from older attempts are ignored
    private CancellationSignal mCancellationSignal;

    public FingerprintCore() {
        // Below API 23 the manager stays null, which makes isSupport return false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mManager = (FingerprintManager) FingerContext.getContext().getSystemService(Context.FINGERPRINT_SERVICE);
        }
    }

    public boolean isSupport() {
        return mManager != null && mManager.isHardwareDetected();
    }

    public boolean isHasEnrolledFingerprints() {
        // isSupport is checked first, so the null manager is never dereferenced here.
        return isSupport() && mManager.hasEnrolledFingerprints();
    }

    public void startAuthenticate(final IFingerprintResultListener listener) {
        // Cancelling the old attempt first means its cancel-triggered error callback finds a
        // different current signal and is dropped.
        cancelAuthenticate();
        final CancellationSignal signal = new CancellationSignal();
        mCancellationSignal = signal;
        listener.onAuthenticateStart();
        // With a null CryptoObject, success only confirms the finger and unlocks no key. The flags
        // argument must be 0.
        mManager.authenticate(null, signal, 0, new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                if (finish(signal)) {
                    listener.onAuthenticateSuccess();
                }
            }

            @Override
            public void onAuthenticationFailed() {
                // A failed attempt is not final, so this only checks the signal and leaves the
                // attempt current for further tries.
                if (signal == mCancellationSignal) {
                    listener.onAuthenticateFailed(0);
                }
            }

            @Override
            public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                if (signal == mCancellationSignal) {
                    listener.onAuthenticateFailed(helpCode);
                }
            }

            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                if (finish(signal)) {
                    listener.onAuthenticateError(errorCode);
                }
            }
        }, null);
    }

    /** Stops the running attempt; its listener hears nothing more. */
    public void cancelAuthenticate() {
        CancellationSignal signal = mCancellationSignal;
        // The field is nulled before cancel so the error the system then reports is ignored.
        // Example: attempt A is running and startAuthenticate is called for B. A's cancel error
        // arrives with signal A while the field holds B, so A's listener hears nothing.
        mCancellationSignal = null;
        if (signal != null) {
            signal.cancel();
        }
    }

    /**
     * Returns true once per attempt. The first terminal callback for the current signal clears it,
     * so a second one, or one from an older attempt, returns false.
     */
    private boolean finish(CancellationSignal signal) {
        if (signal != mCancellationSignal) {
            return false;
        }
        mCancellationSignal = null;
        return true;
    }
}
