/*
 * Forces vertical orientation after the superclass has applied the XML attributes, so an
 * android:orientation given in a layout is overridden.
 */
package com.brirono.rzys.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Vertical container type for layouts.
 */
public class PullUpToLoadMore extends LinearLayout {

    public PullUpToLoadMore(Context context) {
        this(context, null);
    }

    public PullUpToLoadMore(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
