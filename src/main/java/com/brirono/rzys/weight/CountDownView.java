/*
 * Draws an HH:MM:SS countdown as three rounded boxes split by colons, and lowers it by one second
 * per tick through a Handler. show(endTime, nowTime) parses both timestamps into a duration in
 * seconds and notes the elapsed-realtime clock. It then passes hours, minutes and seconds to
 * show(int,int,int), which stores them, schedules a tick and redraws. Each tick runs computeTime,
 * which borrows across the fields and reschedules until all are zero, then calls the
 * FinishListener. Detaching drops pending ticks, and reattaching rebuilds the time left from the
 * saved duration and clock.
 */
package com.brirono.rzys.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.brirono.rzys.utils.MyUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CountDownView extends View {
    /**
     * Message code for ticks. Pending ticks are removed before a new one is queued, so repeated
     * show calls never run two tick chains at once.
     */
    private final int HANDLER_COUNT_DOWN = 1;
    private int mWidth;
    private int mHeight;
    private int mTextBgWidth;
    private int mTextInterval;
    private int mTextBgRound;
    private Paint mPaint;
    private TextPaint mTextPaint;
    private float mTextBaseLine;
    private int mHour;
    private int mMinute;
    private int mSecond;
    //倒计时多长时间 s单位
    private long mDuration;
    //mDuration 算出时的时钟 (elapsedRealtime)
    private long mShownAt;
    private String mEndTime = null;
    private String mNowTime = null;
    private RectF mTempRectF;
    private FinishListener mListener;

    public CountDownView(Context context) {
        super(context);
        init();
    }

    public CountDownView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CountDownView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Sizes are fixed in dp/sp, so the view's size never depends on its text, e.g. width = 3*15dp
     * + 2*6dp = 57dp. The baseline subtracts half of ascent+descent from half the height, which
     * centres the digits vertically.
     */
    private void init() {
        //高度
        mHeight = MyUtils.dip2px(16);
        //文字的背景宽度
        mTextBgWidth = MyUtils.dip2px(15);
        //分割符的宽度
        mTextInterval = MyUtils.dip2px(6);
        //圆角大小
        mTextBgRound = MyUtils.dip2px(1);
        //总宽度
        mWidth = mTextBgWidth * 3 + mTextInterval * 2;
        mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextSize(MyUtils.sp2px(10));
        mTextPaint.setColor(Color.WHITE);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(0xFFF66B12);
        //背景框
        mTempRectF = new RectF();
        // One rect at the origin serves all three boxes, because onDraw shifts the canvas instead
        // of moving the rect.
        mTempRectF.set(0, 0, mTextBgWidth, mHeight);
        //文字的基本坐标
        mTextBaseLine = (mHeight / 2) - (mTextPaint.descent() + mTextPaint.ascent()) / 2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores both measure specs and always reports the fixed size from init.
        setMeasuredDimension(mWidth, mHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //画小时
        String hourText;
        // Pads single digits with a leading zero. Hours from show(String,String) are capped at 99,
        // which keeps them to two digits there.
        if (mHour < 10) {
            hourText = "0" + String.valueOf(mHour);
        } else {
            hourText = String.valueOf(mHour);
        }
        canvas.drawRoundRect(mTempRectF, mTextBgRound, mTextBgRound, mPaint);
        mTextPaint.setColor(Color.WHITE);
        canvas.drawText(hourText, (mTextBgWidth - mTextPaint.measureText(hourText)) / 2f, mTextBaseLine, mTextPaint);
        // Translations add up through this pass (box, colon, box, colon, box), so each later draw
        // uses x offsets local to its own slot.
        canvas.translate(mTextBgWidth, 0);
        //画第一个分割符
        mTextPaint.setColor(0xFF727272);
        // Centres the grey colon within the gap between boxes.
        canvas.drawText(":", (mTextInterval - mTextPaint.measureText(":")) / 2f, mTextBaseLine, mTextPaint);
        canvas.translate(mTextInterval, 0);
        //画分钟
        String minuteText;
        if (mMinute < 10) {
            minuteText = "0" + String.valueOf(mMinute);
        } else {
            minuteText = String.valueOf(mMinute);
        }
        canvas.drawRoundRect(mTempRectF, mTextBgRound, mTextBgRound, mPaint);
        mTextPaint.setColor(Color.WHITE);
        canvas.drawText(minuteText, (mTextBgWidth - mTextPaint.measureText(minuteText)) / 2f, mTextBaseLine, mTextPaint);
        canvas.translate(mTextBgWidth, 0);
        //画第二个分割符
        mTextPaint.setColor(0xFF727272);
        canvas.drawText(":", (mTextInterval - mTextPaint.measureText(":")) / 2f, mTextBaseLine, mTextPaint);
        canvas.translate(mTextInterval, 0);
        //画秒
        String secondText;
        if (mSecond < 10) {
            secondText = "0" + String.valueOf(mSecond);
        } else {
            secondText = String.valueOf(mSecond);
        }
        canvas.drawRoundRect(mTempRectF, mTextBgRound, mTextBgRound, mPaint);
        mTextPaint.setColor(Color.WHITE);
        canvas.drawText(secondText, (mTextBgWidth - mTextPaint.measureText(secondText)) / 2f, mTextBaseLine, mTextPaint);
    }

    /**
     * 显示倒计时
     *
     * @param endTime 结束的时间
     * @param nowTime 开始的时间  nowTime<endTime
     */
    public void show(String endTime, String nowTime) {
        // Both strings must match this pattern. A parse failure leaves a zero duration, which
        // shows 00:00:00 and fires the listener at once.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        mEndTime = endTime;
        mNowTime = nowTime;
        try {
            Date endDate = sdf.parse(endTime);
            Date nowDate = sdf.parse(nowTime);
            // The millisecond difference is cut to whole seconds, e.g. 90500 ms gives 90.
            mDuration = (endDate.getTime() - nowDate.getTime()) / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
            mDuration = 0;
        }
        // Saved so onAttachedToWindow can subtract the time spent off the window.
        mShownAt = SystemClock.elapsedRealtime();
        if (mDuration <= 0) {
            show(0, 0, 0);
        } else {
            // e.g. 3725 s gives second 5, minute 2, hour 1. Past 99 hours the hour shows 99 while
            // minutes and seconds still come from the true total.
            int second = (int) (mDuration % 60);
            int minute = (int) (mDuration / 60 % 60);
            show((int) (Math.min(99, mDuration / 60 / 60)), minute, second);
        }
    }

    /**
     * 显示倒计时
     */
    public void show(int hour, int minute, int second) {
        mHour = hour;
        mMinute = minute;
        mSecond = second;
        // Any nonzero field starts the one-second tick. All zeros cancel ticks and notify the
        // listener right away.
        if (mHour > 0 || mMinute > 0 || mSecond > 0) {
            myHandler.removeMessages(HANDLER_COUNT_DOWN);
            myHandler.sendEmptyMessageDelayed(HANDLER_COUNT_DOWN, 1000);
        } else {
            myHandler.removeMessages(HANDLER_COUNT_DOWN);
            if (mListener != null) {
                mListener.finished();
            }
        }
        invalidate();
        setVisibility(VISIBLE);
    }

    /**
     * INVISIBLE keeps the view's space. Clearing mEndTime stops onAttachedToWindow from restarting
     * the countdown.
     */
    public void hide() {
        myHandler.removeMessages(HANDLER_COUNT_DOWN);
        setVisibility(INVISIBLE);
        mEndTime = null;
    }

    /**
     * The no-argument Handler uses the Looper of the thread that builds the view, so ticks and
     * finished() run there.
     */
    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == HANDLER_COUNT_DOWN) {
                computeTime();
            }
            super.handleMessage(msg);
        }
    };

    private void computeTime() {
        // Borrow example: 1:00:00 becomes second -1, then minute -1, then 0:59:59.
        mSecond--;
        if (mSecond < 0) {
            mMinute--;
            mSecond = 59;
            if (mMinute < 0) {
                mMinute = 59;
                mHour--;
            }
        }
        invalidate();
        if (mHour == 0 && mMinute == 0 && mSecond == 0) {
            myHandler.removeMessages(HANDLER_COUNT_DOWN);
            if (mListener != null) {
                mListener.finished();
            }
        } else {
            myHandler.sendEmptyMessageDelayed(HANDLER_COUNT_DOWN, 1000);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // mEndTime is kept, so a countdown started from timestamps resumes on reattach.
        if (myHandler != null) {
            myHandler.removeMessages(HANDLER_COUNT_DOWN);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-attaching restarts the ticks removed on detach from the time left, counting the time
        // spent off the window.
        if (mEndTime != null) {
            // e.g. a duration of 120 s with 30 s off the window leaves 90, shown as 00:01:30. A
            // long absence clamps to zero, which fires the listener.
            long left = Math.max(0, mDuration - (SystemClock.elapsedRealtime() - mShownAt) / 1000);
            show((int) Math.min(99, left / 60 / 60), (int) (left / 60 % 60), (int) (left % 60));
        }
    }

    /**
     * The listener is called each time the display reaches zero, including a zero start and a
     * reattach after expiry.
     */
    public void setFinishListener(FinishListener listener) {
        mListener = listener;
    }

    public interface FinishListener {
        void finished();
    }
}
