/*
 * Stand-in for the youth Banner library (com.youth.banner.loader): makes and fills a page's view.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

public interface ImageLoaderInterface<T extends View> {
    void displayImage(Context context, Object path, T view);

    T createImageView(Context context);
}
