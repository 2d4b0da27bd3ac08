/*
 * Supplies a rolling view pager with one full-size ImageView per drawable in the image array. The
 * pager asks getCount for the page total and getView for each page.
 */
package com.brirono.rzys.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jude.rollviewpager.adapter.StaticPagerAdapter;
import com.brirono.rzys.R;

public class HomePagerAdapter extends StaticPagerAdapter{
    private int[] image = {R.mipmap.home_press, R.mipmap.investment_press, R.mipmap.discover_press, R.mipmap.persion_press};

    @Override
    public View getView(ViewGroup container, int position) {
        ImageView view = new ImageView(container.getContext());
        // position indexes image directly, so it must stay below getCount, which returns the array
        // length of four.
        view.setImageResource(image[position]);
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        view.setLayoutParams(new ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        return view;
    }

    @Override
    public int getCount() {
        return image.length;
    }
}
