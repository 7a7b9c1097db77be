/*
 * Stand-in for the youth Banner library (com.youth.banner.loader): a loader whose pages are
 * ImageViews.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public abstract class ImageLoader implements ImageLoaderInterface<View> {

    @Override
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
