/*
 * Data binding adapter that picks one image source for a SimpleDraweeView from several optional
 * attributes and hands it to Fresco. The attributes are checked in a fixed order and the first
 * non-empty one wins. Its URL goes through the matching ImageUrlUtils method before parsing, and a
 * drawable resource is used only when every string is empty. When both resize sizes are given, the
 * load goes through an ImageRequest with resize options; otherwise the view loads the URI
 * directly.
 */
package com.evlaza.common.utils.binding;

import android.databinding.BindingAdapter;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.evlaza.common.utils.FrescoImageHelper;
import com.evlaza.common.utils.ImageUrlUtils;
import com.evlaza.common.utils.ui.ScreenUtils;

public class ImageBindings {

    /**
     * With requireAll = false, a layout may set any subset of these attributes. Unset Strings
     * arrive as null and unset ints as 0, which is why 0 means no drawable and no resize below.
     */
    @BindingAdapter(value = {
            "android:avatarUrl",
            "android:avatarBigUrl",
            "android:gameIcon",
            "android:gameBigIcon",
            "android:imageUrl",
            "android:drawable",
            "android:resize_width",
            "android:resize_height"
    }, requireAll = false)
    public static void loadImage(final SimpleDraweeView v,
                                 String avatarUrl,
                                 String avatarBigUrl,
                                 String gameIcon,
                                 String gameBigIcon,
                                 String imageUrl,
                                 int drawableRes,
                                 int resizeWidth,
                                 int resizeHeight) {

        Uri uri = null;
        // Example: with avatarUrl and imageUrl both set, only avatarUrl is loaded, through
        // toSmallThumb.
        if (!TextUtils.isEmpty(avatarUrl)) {
            uri = Uri.parse(ImageUrlUtils.toSmallThumb(avatarUrl));
        } else if (!TextUtils.isEmpty(avatarBigUrl)) {
            uri = Uri.parse(ImageUrlUtils.toLargeThumb(avatarBigUrl));
        } else if (!TextUtils.isEmpty(gameIcon)) {
            uri = Uri.parse(ImageUrlUtils.toMediumThumb(gameIcon));
        } else if (!TextUtils.isEmpty(gameBigIcon)) {
            uri = Uri.parse(ImageUrlUtils.toXLargeThumb(gameBigIcon));
        } else if (!TextUtils.isEmpty(imageUrl)) {
            uri = Uri.parse(ImageUrlUtils.toWebp(imageUrl));
        } else if (drawableRes != 0) {
            uri = FrescoImageHelper.resourceUri(drawableRes, v.getContext().getPackageName());
        }

        // Both sizes must be non-zero, so a width given alone falls through to the plain load.
        // Sizes are taken in dp and converted to pixels.
        if (resizeWidth != 0 && resizeHeight != 0 && uri != null) {
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
                    .setResizeOptions(new ResizeOptions(ScreenUtils.dpToPx(resizeWidth), ScreenUtils.dpToPx(resizeHeight)))
                    .build();

            // The view's current controller is passed as the old controller so Fresco can reuse
            // it. The cast is needed because setOldController returns the generic builder type.
            PipelineDraweeControllerBuilder controller = (PipelineDraweeControllerBuilder)
                    Fresco.newDraweeControllerBuilder()
                            .setOldController(v.getController());
            controller.setImageRequest(request);

            v.setController(controller.build());
        } else {
            // When no attribute is set, uri is still null here and is passed as is.
            v.setImageURI(uri);
        }

    }
}
