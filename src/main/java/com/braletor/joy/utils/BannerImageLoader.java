/*
 * Image loader for a banner widget: createImageView makes rounded, centre-cropped Fresco views
 * with a placeholder, and displayImage loads a DynamicActivityInfo's image into such a view, first
 * as a small resized copy and then as a WebP version.
 */
package com.braletor.joy.utils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.braletor.joy.R;
import com.evlaza.common.utils.ImageUrlUtils;
import com.evlaza.common.utils.ui.ScreenUtils;
import com.evlaza.model.common.types.DynamicActivityInfo;
import com.youth.banner.loader.ImageLoader;

public class BannerImageLoader extends ImageLoader {
  @Override
  public void displayImage(Context context, Object path, View imageView) {
    loadImage(context, path, (ImageView) imageView);
  }

  /**
   * Both casts throw ClassCastException unless the view came from createImageView and the banner's
   * data items are DynamicActivityInfo objects.
   */
  public void loadImage(Context context, Object path, ImageView imageView) {
    SimpleDraweeView draweeView = (SimpleDraweeView) imageView;
    DynamicActivityInfo dynamicActivityInfo = (DynamicActivityInfo) path;

    // The low-res request shows first while the full WebP image loads; passing the old controller
    // lets Fresco reuse it when the banner recycles the view.
    draweeView.setController(Fresco.newDraweeControllerBuilder()
        .setLowResImageRequest(ImageRequest.fromUri(ImageUrlUtils.resize(dynamicActivityInfo.image(), 50, 15)))
        .setImageRequest(ImageRequest.fromUri(ImageUrlUtils.toWebp(dynamicActivityInfo.image())))
        .setOldController(draweeView.getController())
        .build());
  }

  @Override
  public ImageView createImageView(Context context) {
    SimpleDraweeView simpleDraweeView = new SimpleDraweeView(context);
    // Shows the placeholder until the image loads, fades the image in over 220 ms, rounds the
    // corners by 10 dp converted to pixels, and centre-crops to fill the slide.
    GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(context.getResources())
        .setFadeDuration(220)
        .setPlaceholderImage(R.drawable.ic_banner_placeholder)
        .setRoundingParams(RoundingParams.fromCornersRadius(ScreenUtils.dpToPx(10)))
        .setActualImageScaleType(com.facebook.drawee.drawable.ScalingUtils.ScaleType.CENTER_CROP)
        .build();
    simpleDraweeView.setHierarchy(hierarchy);

    return simpleDraweeView;
  }
}
