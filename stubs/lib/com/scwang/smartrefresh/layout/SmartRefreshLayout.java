// Small stand-in for scwang SmartRefreshLayout 1.x, written for this project.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * A layout around one content child. Dragging down while the child is at its top pulls the child
 * down over a header; letting go after 60dp of pull (the finger moves twice that) starts a refresh
 * and tells the listener. finishRefresh puts the child back after its delay.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final TextView mHeader;
    private final int mHeight;
    private final int mSlop;
    private OnRefreshListener mListener;
    private boolean mRefreshing;
    private float mDownY;
    private float mOffset;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHeight = (int) (60 * getResources().getDisplayMetrics().density);
        mSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeader = new TextView(context);
        mHeader.setGravity(Gravity.CENTER);
        mHeader.setTranslationY(-mHeight);
        addView(mHeader, new LayoutParams(LayoutParams.MATCH_PARENT, mHeight));
    }

    /**
     * Returns void here, as does finishRefresh; in the library both return the layout so calls can
     * be chained.
     */
    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    @Override
    public void finishRefresh(int delayed, final boolean success) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                mHeader.setText(success ? "刷新完成" : "刷新失败");
                mRefreshing = false;
                moveTo(0, true);
            }
        }, delayed);
    }

    // the content is the child added after the header
    private View content() {
        return getChildAt(getChildCount() - 1);
    }

    private void moveTo(float offset, boolean animate) {
        mOffset = offset;
        if (animate) {
            mHeader.animate().translationY(offset - mHeight);
            content().animate().translationY(offset);
        } else {
            mHeader.setTranslationY(offset - mHeight);
            content().setTranslationY(offset);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            return !mRefreshing && ev.getY() - mDownY > mSlop && !content().canScrollVertically(-1);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mRefreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float offset = Math.min(Math.max(0, ev.getY() - mDownY) / 2, mHeight * 2);
                mHeader.setText(offset >= mHeight ? "释放立即刷新" : "下拉可以刷新");
                moveTo(offset, false);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mOffset < mHeight || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                    moveTo(0, true);
                } else {
                    mRefreshing = true;
                    mHeader.setText("正在刷新...");
                    moveTo(mHeight, true);
                    if (mListener != null) {
                        mListener.onRefresh(this);
                    }
                }
                break;
        }
        return true;
    }
}
