/*
 * A ScrollView that takes over a touch gesture once the finger has moved vertically past the
 * system touch slop, so its child views stop receiving that drag and this view scrolls instead.
 * Each constructor calls setSlop, so the slop is set before any move event is compared against it.
 */
package com.brirono.rzys.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

public class RecyclerScrollView extends ScrollView {

    private int touchY;
    private int touchSlop;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchY = (int) ev.getRawY();
                break;

            case MotionEvent.ACTION_MOVE:
                // Raw screen Y is used so the distance does not shift as the view scrolls; with a
                // 16 px slop, for example, a 20 px move intercepts and a 10 px move falls through
                // to the default handling.
                int deltaY = (int) ev.getRawY() - touchY;
                if (Math.abs(deltaY) > touchSlop) {
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * 设置滑动的最小距离
     *
     * @param context
     */
    private void setSlop(Context context) {
        ViewConfiguration conf = ViewConfiguration.get(context);
        touchSlop = conf.getScaledTouchSlop();
    }

    public RecyclerScrollView(Context context) {
        super(context);
        setSlop(context);
    }

    public RecyclerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSlop(context);
    }

    public RecyclerScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSlop(context);
    }

}
