// Small stand-in for youth banner 1.4.x, written for this project.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/** Makes and fills a banner page. */
public interface ImageLoaderInterface {

    /**
     * Fixed to ImageView here; the library's interface is generic over the page view type.
     */
    void displayImage(Context context, Object path, ImageView imageView);

    ImageView createImageView(Context context);
}
