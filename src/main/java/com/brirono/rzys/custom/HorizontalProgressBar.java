/*
 * setProgressWithAnimation moves mProgress from its present value to the clamped target. Each
 * animation frame stores the value, informs the listener and invalidates, so onDraw repaints the
 * fill at width times mProgress / 100.
 */
package com.brirono.rzys.custom;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Horizontal bar for 0..100: a grey track and a filled part, animated to a new value.
 */
public class HorizontalProgressBar extends View {

    public interface ProgressListener {
        void currentProgressListener(float progress);
    }

    /**
     * The paint and rect are reused by every onDraw call instead of being allocated per frame.
     */
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private float mProgress;
    private ProgressListener mProgressListener;
    private ValueAnimator mAnimator;

    public HorizontalProgressBar(Context context) {
        this(context, null);
    }

    public HorizontalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Animates from the current value to progress (clamped to 0..100). */
    public HorizontalProgressBar setProgressWithAnimation(float progress) {
        // Cancelling first stops an older animation from overwriting mProgress. Starting from
        // mProgress makes a change in mid-animation continue from what is drawn.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // Example: setting 150 animates to 100, and setting -5 animates to 0.
        mAnimator = ValueAnimator.ofFloat(mProgress, Math.max(0, Math.min(100, progress)));
        mAnimator.setDuration(1000);
        mAnimator.addUpdateListener(animation -> {
            mProgress = (float) animation.getAnimatedValue();
            if (mProgressListener != null) {
                // Called on every frame with the in-between value, not only with the final one.
                mProgressListener.currentProgressListener(mProgress);
            }
            invalidate();
        });
        mAnimator.start();
        return this;
    }

    public void setProgressListener(ProgressListener listener) {
        mProgressListener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops frame updates once the view leaves the window.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        // Half the inner height, so both ends of the bar are fully rounded.
        float radius = (bottom - top) / 2;
        mPaint.setColor(0xFFEEEEEE);
        mRect.set(left, top, right, bottom);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        mPaint.setColor(0xFFFF8A00);
        // Example: width 300 with 10 px padding on each side gives left 10 and right 290. At 50
        // the fill ends at 10 + 280 × 50 / 100 = 150.
        mRect.right = left + (right - left) * mProgress / 100;
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
    }
}
