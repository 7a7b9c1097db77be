/*
 * Binds Game items into ui_battle_game_item rows. It sets the game on the row's binding and loads
 * the icon into iconView through a Fresco controller. Alongside that, it fetches the decoded
 * bitmap and tints the row with the icon's dominant palette color. The background is first reset
 * to the accent color, and the palette color is applied later on the view's thread. It is applied
 * only if the row still shows the same game.
 */
package com.braletor.joy.controller.select_contest;

import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.graphics.Palette;

import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.braletor.joy.R;
import com.braletor.joy.binding.GameItemBinding;
import com.evlaza.common.utils.ImageUrlUtils;
import com.evlaza.common.utils.ui.ScreenUtils;
import com.evlaza.common.widget.recyclerview.BaseRecyclerAdapter;
import com.evlaza.model.db.game.Game;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class BattleGameAdapter extends BaseRecyclerAdapter {
  /**
   * Static, so it is shared by every adapter instance. Its single thread runs palette extraction
   * one bitmap at a time, off the main thread.
   */
  private static Executor executor = Executors.newSingleThreadExecutor();

  @Override
  protected void convert(BaseViewHolder helper, Object item) {
    bindGameItem(helper, (Game)item);
  }

  public BattleGameAdapter(List data) {
    super(R.layout.ui_battle_game_item, data);

  }

  protected void bindGameItem(BaseViewHolder holder, Game item) {
    // If bind returns null, the row is left unbound.
    GameItemBinding b = (GameItemBinding) DataBindingUtil.bind(holder.itemView);
    if (b != null) {
      b.setGame(item);
      // Resets a recycled row so it does not keep the previous game's tint while the new bitmap
      // loads.
      b.rootLayout.setBackgroundResource(R.color.colorAccent);
      // One request, built from the extra-large thumbnail URL, serves both the palette fetch and
      // the drawee controller.
      ImageRequest request = ImageRequestBuilder
              .newBuilderWithSource(Uri.parse(ImageUrlUtils.toXLargeThumb(item.getIcon_url())))
              .build();
      // Colors the item background from the icon's palette.
      Fresco.getImagePipeline()
              .fetchDecodedImage(request, Boolean.valueOf(true)).subscribe(new BaseBitmapDataSubscriber() {

        @Override
        protected void onNewResultImpl(@Nullable Bitmap bitmap) {
          if (bitmap != null) {
            // Falls back to the accent color when the palette has no dominant swatch.
            int color = Palette.from(bitmap).generate().getDominantColor(ContextCompat.getColor(mContext, R.color.colorAccent));
            int px = ScreenUtils.dpToPx(10);
            // The eight radii are x/y pairs for the top-left, top-right, bottom-right and
            // bottom-left corners. Zeros keep the top corners square, and px rounds the bottom two
            // by 10dp.
            final ShapeDrawable shapeDrawable = new ShapeDrawable(new RoundRectShape(new float[]{0, 0, 0, 0, px, px, px, px}, null, null));
            shapeDrawable.getPaint().setColor(color);
            // The bitmap arrives on the executor, so the drawable is applied through post. The
            // identity check skips rows that were rebound to another game in the meantime.
            b.rootLayout.post(() -> {
              if (b.getGame() == item) {
                b.rootLayout.setBackground(shapeDrawable);
              }
            });
          }
        }

        // On failure the row keeps the accent background.
        @Override
        protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {

        }
      }, executor);
      // Passing the old controller lets Fresco reuse it when the row is recycled.
      final com.facebook.drawee.interfaces.DraweeController controller = ((PipelineDraweeControllerBuilder) Fresco.newDraweeControllerBuilder()
              .setOldController(b.iconView.getController()))
              .setImageRequest(request)
              .build();
      b.iconView.setController(controller);
      // Applies setGame now, not at the next frame, so the row shows the right game in this bind
      // pass.
      b.executePendingBindings();
    }
  }

}
