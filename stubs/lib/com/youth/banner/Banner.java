// Small stand-in for youth banner 1.4.x, written for this project.
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * A ViewPager of images made by the image loader, turned every delay ms while auto-play is on, with
 * a row of dots placed by the indicator gravity. A tap on an image reports its 0-based position.
 */
public class Banner extends FrameLayout {
    private final ViewPager mPager;
    private final LinearLayout mDots;
    private ImageLoaderInterface mLoader;
    private List<?> mImages = new ArrayList<>();
    private List<ImageView> mPages = new ArrayList<>();
    private boolean mAutoPlay = true;
    private int mDelay = 2000;
    private int mGravity = Gravity.CENTER_HORIZONTAL;
    private OnBannerListener mListener;
    private final Runnable mTurn = new Runnable() {
        @Override
        public void run() {
            // Jumps from the last page back to the first with a scroll across all the pages; the
            // library's Banner loops by default through extra edge pages, so it moves straight on
            // to the first.
            mPager.setCurrentItem((mPager.getCurrentItem() + 1) % mPages.size());
            postDelayed(this, mDelay);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPager(context);
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showDot(position);
            }
        });
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mDots = new LinearLayout(context);
        addView(mDots);
    }

    /**
     * The setters and start return nothing here; in the library each returns the Banner so calls
     * can be chained.
     */
    public void setImageLoader(ImageLoaderInterface loader) {
        mLoader = loader;
    }

    public void setImages(List<?> images) {
        mImages = images;
    }

    public void isAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
    }

    public void setDelayTime(int delay) {
        mDelay = delay;
    }

    /** Where the dots go, at the bottom: BannerConfig.LEFT, else centred. */
    public void setIndicatorGravity(int type) {
        // Any value but LEFT centres the dots here; the library's Banner also places them at the
        // right for BannerConfig.RIGHT.
        mGravity = type == BannerConfig.LEFT ? Gravity.LEFT : Gravity.CENTER_HORIZONTAL;
    }

    public void setOnBannerListener(OnBannerListener listener) {
        mListener = listener;
    }

    /** Builds one page and one dot per image, then starts turning. */
    public void start() {
        Context context = getContext();
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        mPages = new ArrayList<>();
        mDots.removeAllViews();
        for (int i = 0; i < mImages.size(); i++) {
            final int position = i;
            ImageView page = mLoader.createImageView(context);
            mLoader.displayImage(context, mImages.get(i), page);
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.OnBannerClick(position);
                    }
                }
            });
            mPages.add(page);
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(Color.WHITE);
            View dotView = new View(context);
            dotView.setBackground(dot);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMargins(size / 2, size, size / 2, size);
            mDots.addView(dotView, lp);
        }
        final List<ImageView> pages = mPages;
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        mDots.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, mGravity | Gravity.BOTTOM));
        showDot(0);
        play();
    }

    private void showDot(int position) {
        for (int i = 0; i < mDots.getChildCount(); i++) {
            mDots.getChildAt(i).setAlpha(i == position ? 1f : 0.4f);
        }
    }

    private void play() {
        removeCallbacks(mTurn);
        if (mAutoPlay && mPages.size() > 1) {
            postDelayed(mTurn, mDelay);
        }
    }

    // 手指按住时暂停轮播，松开后继续
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            removeCallbacks(mTurn);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            play();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        play();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mTurn);
        super.onDetachedFromWindow();
    }
}
