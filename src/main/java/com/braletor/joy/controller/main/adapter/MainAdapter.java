/*
 * Renders game rows for FusionGame items. Each row shows either the double or the single game, a
 * tag badge styled from DialogHelper's preferred tag, and the game icon. The icon is requested
 * twice through Fresco: once for the cover view and once as a decoded bitmap on a shared
 * single-thread executor, where Palette's dominant color paints a background with rounded bottom
 * corners. That background is posted to the UI thread and only applied if the row still holds the
 * same game, because a recycled row can be rebound before the bitmap arrives.
 */
package com.braletor.joy.controller.main.adapter;

import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.graphics.Palette;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.braletor.joy.R;
import com.braletor.joy.binding.GameItemBinding2;
import com.braletor.joy.utils.DialogHelper;
import com.evlaza.common.utils.ImageUrlUtils;
import com.evlaza.common.utils.ui.ScreenUtils;
import com.evlaza.common.widget.recyclerview.BaseRecyclerAdapter;
import com.evlaza.model.db.game.Game;
import com.evlaza.model.game.types.FusionGame;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class MainAdapter extends BaseRecyclerAdapter<FusionGame> {
    /**
     * Static, so every adapter instance shares one background thread and palette work for rows
     * runs one job at a time, in submission order.
     */
    private static Executor imageExecutor = Executors.newSingleThreadExecutor();

    public MainAdapter() {
        super(R.layout.ui_game_item);
    }

    protected void bindGame(BaseViewHolder holder, FusionGame fusionGame) {
        GameItemBinding2 binding = DataBindingUtil.bind(holder.itemView);
        if (binding != null) {
            // The same choice drives the binding, the image request and the later check that the
            // row still shows this game.
            Game game = fusionGame.isDoubleGame()? fusionGame.double_game() : fusionGame.single_game();
            binding.setGame(game);
            String preferredGameTag = DialogHelper.getPreferredGameTag(fusionGame);
            // A null or empty tag hides the badge entirely.
            if(TextUtils.isEmpty(preferredGameTag)) {
                binding.actionView.setVisibility(View.GONE);
            }else{
                binding.actionView.setVisibility(View.VISIBLE);
                // Known tags map to a fixed color, leading icon and label; "double", for example,
                // is shown as "1 VS 1".
                if(TextUtils.equals(preferredGameTag, "hot")) {
                    binding.actionView.setColor(Color.parseColor("#FF2F2F"));
                    binding.actionView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_tag_hot_start, 0, 0, 0);
                    binding.actionView.setText("hot");
                }else if(TextUtils.equals(preferredGameTag, "double")) {
                    binding.actionView.setColor(Color.parseColor("#198FFF"));
                    binding.actionView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_tag_double_start, 0, 0, 0);
                    binding.actionView.setText("1 VS 1");
                }else if(TextUtils.equals(preferredGameTag, "new")) {
                    binding.actionView.setColor(Color.parseColor("#20DB3F"));
                    binding.actionView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_tag_new_start, 0, 0, 0);
                    binding.actionView.setText("new");
                } else if(TextUtils.equals(preferredGameTag, "played")) {
                    binding.actionView.setColor(Color.parseColor("#9319FF"));
                    binding.actionView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_tag_played_start, 0, 0, 0);
                    binding.actionView.setText("played");
                } else {
                    binding.actionView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_tag_new_start, 0, 0, 0);
                    binding.actionView.setColor(Color.parseColor("#20DB3F"));
                    binding.actionView.setText(preferredGameTag);
                }
            }
            // One request is shared by the bitmap fetch and the drawee controller, so both load
            // the same extra-large thumbnail URL.
            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(ImageUrlUtils.toXLargeThumb(game.getIcon_url()))).build();
            Fresco.getImagePipeline().fetchDecodedImage(imageRequest, true).subscribe(new BaseBitmapDataSubscriber() {
                @Override
                protected void onNewResultImpl(@Nullable Bitmap bitmap) {
                    if(bitmap != null) {
                        // Falls back to the accent color when Palette finds no dominant swatch.
                        int color = Palette.from(bitmap).generate().getDominantColor(ContextCompat.getColor(mContext, R.color.colorAccent));
                        // draw rectangle background with rounded bottom corners
                        int radius = ScreenUtils.dpToPx(10);
                        // The radii are x,y pairs for top-left, top-right, bottom-right and
                        // bottom-left; the four zeros keep the top corners square and the 10dp
                        // pairs round the bottom ones, while null inset and inner radii give a
                        // solid filled shape.
                        ShapeDrawable rect = new ShapeDrawable(new RoundRectShape(
                            new float[] { 0, 0, 0, 0, radius, radius, radius, radius}, null, null));
                        rect.getPaint().setColor(color);
                        // The callback runs on imageExecutor, not the UI thread, so the view
                        // change is posted to the row's view.
                        binding.rootView.post(() -> {
                            // Skip the result if the row has since been rebound to another game.
                            if (binding.getGame() == game) {
                                applyBackground(binding, rect);
                            }
                        });
                    }
                }

                // Failures are ignored, so the row keeps its current background, which on a
                // recycled row may still be the previous game's.
                @Override
                protected void onFailureImpl(DataSource<com.facebook.common.references.CloseableReference<com.facebook.imagepipeline.image.CloseableImage>> dataSource) {

                }
            }, imageExecutor);
            // Passing the old controller lets Fresco reuse it when a recycled row is rebound.
            AbstractDraweeController gameImageController = Fresco.newDraweeControllerBuilder().setOldController(binding.coverView.getController()).setImageRequest(imageRequest).build();
            binding.coverView.setController(gameImageController);
            binding.executePendingBindings();
        }
    }

    private static void applyBackground(GameItemBinding2 binding, ShapeDrawable rect) {
        binding.rootView.setBackground(rect);
    }

    @Override
    protected void convert(BaseViewHolder helper, FusionGame fusionGame) {
        bindGame(helper, fusionGame);
    }
}
