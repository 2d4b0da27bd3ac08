// Small stand-in for youth banner 1.4.x, written for this project.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/** Loaders only fill a plain ImageView. */
public abstract class ImageLoader implements ImageLoaderInterface {

    @Override
    public ImageView createImageView(Context context) {
        ImageView view = new ImageView(context);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return view;
    }
}
