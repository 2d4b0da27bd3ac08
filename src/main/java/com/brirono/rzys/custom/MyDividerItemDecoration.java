/*
 * Paints one divider per child of a RecyclerView in the gap it reserves. getItemOffsets adds
 * size() pixels below each item (or to its right), and onDraw fills exactly that strip with the
 * theme drawable. Both read the same size(), so changing only one of them would leave the divider
 * overlapping content or a blank gap.
 */
package com.brirono.rzys.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws the theme's listDivider after each row (VERTICAL) or column (HORIZONTAL).
 */
public class MyDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable mDivider;
    private final boolean mVertical;

    public MyDividerItemDecoration(Context context, int orientation) {
        // The divider comes from the context's theme. If the theme has none, mDivider stays null
        // and the decoration neither reserves space nor draws.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        mDivider = a.getDrawable(0);
        a.recycle();
        // Any orientation other than VERTICAL is treated as horizontal.
        mVertical = orientation == LinearLayoutManager.VERTICAL;
    }

    // Thickness in px, at least 1 for drawables without an intrinsic size
    private int size() {
        // A ColorDrawable reports -1 for its intrinsic size, so it gets a 1 px line.
        return Math.max(1, mVertical ? mDivider.getIntrinsicHeight() : mDivider.getIntrinsicWidth());
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mVertical) {
                // Adding the translation keeps the divider attached to a row while that row is
                // being animated.
                int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
                mDivider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + size());
            } else {
                int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
                mDivider.setBounds(left, parent.getPaddingTop(), left + size(), parent.getHeight() - parent.getPaddingBottom());
            }
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            outRect.set(0, 0, 0, 0);
        } else if (mVertical) {
            outRect.set(0, 0, 0, size());
        } else {
            outRect.set(0, 0, size(), 0);
        }
    }
}
