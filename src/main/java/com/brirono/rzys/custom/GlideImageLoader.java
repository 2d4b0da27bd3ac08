/*
 * Banner image loader that hands each banner image to Glide.
 */
package com.brirono.rzys.custom;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * 广告条的图片加载
 */

public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {

        // Glide picks how to load path from its runtime type, e.g. a URL string or resource id.
        Glide.with(context).load(path).into(imageView);
    }
}
