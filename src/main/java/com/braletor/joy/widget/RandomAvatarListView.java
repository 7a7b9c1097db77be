/*
 * Draws a fixed number of avatar images in an overlapping row and can animate one avatar being
 * swapped for a new one. The images are chosen at random from string resources and loaded through
 * Fresco with RxJava. `refreshAvatars` loads a full set at once. `rotate` loads one image and
 * plays a 300 ms animation: the entry at index 0 shrinks away, the others slide one slot right,
 * and the new image grows in at the left edge. When the animation ends, the new bitmap is moved
 * into the list. Subscriptions are kept in a CompositeDisposable and disposed when the view is
 * detached.
 */
package com.braletor.joy.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.braletor.joy.R;
import com.braletor.joy.utils.ResourceUtils;
import com.evlaza.common.utils.FrescoImageHelper;
import com.evlaza.common.utils.rx.RxUtils;
import com.evlaza.common.utils.ui.ScreenUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class RandomAvatarListView extends View {
    private int avatarCount;
    private int avatarRadius;
    /**
     * Current animator value, from 0 to 2 * avatarRadius. Zero means no animation frame is being
     * drawn.
     */
    private int animOffset;
    private int avatarSpacing;
    private float strokeWidth;
    /**
     * Newly loaded bitmap that grows in at the left during the animation. It is appended to
     * avatarBitmaps when the animation ends.
     */
    private Bitmap pendingBitmap;

    private ValueAnimator animator;

    /**
     * Kept in step with avatarBitmaps. Both drop index 0 and append the new item on rotation.
     */
    private List<String> avatarUrls;
    private List<Bitmap> avatarBitmaps;

    private Paint paint;
    private Random random;

    private CompositeDisposable disposables;

    public RandomAvatarListView(@NonNull Context context) {
        this(context, null);
    }

    public RandomAvatarListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RandomAvatarListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = null;
        try {
            ta = context.obtainStyledAttributes(attrs, R.styleable.RandomAvatarListView);
            // avatarCount defaults to 0, which gives a zero-width view and nothing to load. The
            // radius defaults to 12dp.
            avatarCount = ta.getInteger(0, 0);
            avatarRadius = ta.getDimensionPixelSize(1, ScreenUtils.dpToPx(context, 12));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (ta != null) {
                ta.recycle();
            }
        }

        avatarSpacing = ScreenUtils.dpToPx(context, 4);
        strokeWidth = ScreenUtils.dpToPxF(context, 1);

        paint = new Paint();
        paint.setAntiAlias(true);

        avatarUrls = new ArrayList<>();
        avatarBitmaps = new ArrayList<>();
        random= new Random();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure specs are ignored. Avatars overlap by avatarSpacing, so with radius 36, count 3
        // and spacing 12 the width is 216 - 24 = 192 and the height is 72.
        setMeasuredDimension(avatarRadius * 2 * avatarCount - (avatarCount - 1) * avatarSpacing, avatarRadius * 2);
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until a full set of bitmaps has been loaded.
        if (avatarBitmaps == null || avatarCount != avatarBitmaps.size()) return;

        for (int i = 0; i < avatarCount; i++) {
            // Index 0 is placed rightmost, and each higher index moves one slot left and is drawn
            // on top. With radius 36, spacing 12 and count 3, the lefts are 120, 60 and 0.
            int right = (avatarCount - i - 1) * avatarRadius * 2;
            int left = right - (avatarCount - i - 1) * avatarSpacing;
            if (animOffset != 0 && pendingBitmap != null) {
                if (i == 0) {
                    // The outgoing avatar moves right by animOffset while its size shrinks to 2r -
                    // animOffset, kept vertically centred.
                    int draw_left = left + animOffset;
                    int draw_half_offset = (avatarRadius * 2 - animOffset) / 2;
                    // Once the shrinking image is no bigger than about four stroke widths, it is
                    // skipped rather than drawn as a speck.
                    if (draw_half_offset - strokeWidth * 2 > 0) {
                        int draw_top = avatarRadius - draw_half_offset;
                        canvas.drawBitmap(avatarBitmaps.get(i), null, new RectF(draw_left, draw_top, draw_left + draw_half_offset * 2, draw_top + draw_half_offset * 2), paint);
                    }
                } else {
                    // The other avatars slide right in proportion to the animation. At animOffset
                    // = 2r they have moved 2r - spacing, exactly one slot, so the end state
                    // matches the static layout after the shift.
                    int draw_left = left + animOffset * (avatarRadius * 2 - avatarSpacing) / (avatarRadius * 2);
                    canvas.drawBitmap(avatarBitmaps.get(i), null, new RectF(draw_left, 0, draw_left + avatarRadius * 2, avatarRadius * 2), paint);
                }
            } else {
                canvas.drawBitmap(avatarBitmaps.get(i), null, new RectF(left, 0, left + avatarRadius * 2, avatarRadius * 2), paint);
            }
        }
        // The incoming bitmap grows from zero to full size at x = 0, centred vertically. It is
        // drawn last, so it sits on top.
        if (animOffset != 0 && pendingBitmap != null) {
            int draw_half_offset = animOffset / 2;
            if (draw_half_offset - strokeWidth * 2 > 0) {
                int draw_top = avatarRadius - draw_half_offset;
                canvas.drawBitmap(pendingBitmap, null, new Rect(0, draw_top, draw_half_offset * 2, draw_top + draw_half_offset * 2), paint);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pending loads are disposed first, so no callback can arrive and repopulate the list
        // after it has been cleared.
        clearDisposables();
        if (avatarBitmaps != null) {
            avatarBitmaps.clear();
        }
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
            animator = null;
            pendingBitmap = null;
        }
    }

    /**
     * Posting defers the reload until the message queue runs, which is after any layout already
     * queued.
     */
    public void refreshAvatars() {
        post(this::reloadAvatarUrls);
    }

    private void reloadAvatarUrls() {
        avatarUrls.clear();
        for (int i = 0; i < avatarCount; i++) {
            avatarUrls.add(getRandomAvatarUrl());
        }
        // With avatarCount 0 nothing is requested, because zipping an empty list of sources would
        // not produce the full set.
        if (avatarUrls.size() > 0) {
            loadAvatarList(avatarUrls);
        }
    }

    public void rotate() {
        post(this::rotateAvatar);
    }

    private void rotateAvatar() {
        // Rotation needs a loaded set to shift. Before refreshAvatars completes, this call does
        // nothing.
        if (avatarBitmaps.isEmpty()) return;
        String randomAvatarUrl = getRandomAvatarUrl();
        if (avatarUrls.size() > 0) {
            avatarUrls.remove(0);
        }
        avatarUrls.add(randomAvatarUrl);
        loadAvatar(randomAvatarUrl);
    }

    private String getRandomAvatarUrl() {
        // Picks one of 1000 numbered keys, maps the key name to a string resource id through
        // ResourceUtils, and reads that string as the image URL.
        String key = "random_avatar_" + random.nextInt(1000);
        return getContext().getString(ResourceUtils.getStringId(key));
    }

    private void loadAvatar(String url) {
        // The circle conversion is placed ahead of observeOn, so only the finished bitmap is
        // delivered to onAvatarLoaded on the main thread. Load errors go to
        // RxUtils.ignoreErrorConsumer and leave the current avatars unchanged.
        addDisposable(FrescoImageHelper.loadBitmap(Uri.parse(url), false)
                .map(this::toCircle)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onAvatarLoaded, RxUtils.ignoreErrorConsumer));
    }

    private void onAvatarLoaded(Bitmap bitmap) throws Exception {
        // Ending a running animation fires its end listener synchronously, which commits the
        // previous pendingBitmap before it is replaced here.
        if (animator != null && animator.isRunning()) {
            animator.end();
        }
        pendingBitmap = bitmap;
        startAnimation();
    }

    private void loadAvatarList(List<String> urls) {
        List<Flowable<Bitmap>> observableList = new ArrayList<>();
        for (String url:
                urls) {
            // Zip emits once, when every source has produced a bitmap, with the bitmaps in the
            // same order as the URLs. A failure in any source fails the whole set.
            observableList.add(FrescoImageHelper.loadBitmap(Uri.parse(url), false));
        }
        // Combine all loaded avatars into one list of circular bitmaps
        addDisposable(Flowable.zip(observableList,
                objects -> toCircleBitmaps(objects))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onAvatarsLoaded, RxUtils.ignoreErrorConsumer)
        );
    }

    /**
     * Raw types are used because zip hands over an Object array. Each element is cast to Bitmap
     * and converted.
     */
    private List toCircleBitmaps(Object[] objects) throws Exception {
        List list = new ArrayList<>(objects.length);
        for (Object object:
                objects) {
            list.add(toCircle((Bitmap) object));
        }
        return list;
    }

    /**
     * Replaces the whole set at once, so onDraw never sees a partly filled list.
     */
    private void onAvatarsLoaded(List list) throws Exception {
        avatarBitmaps.clear();
        avatarBitmaps.addAll(list);
        invalidate();
    }


    /**
     * Draws the source scaled into a 2r square and strokes a white ring over it. The ring is inset
     * by half the stroke width so it stays inside the bitmap's edges. This shares the view's
     * paint, so the colour, style and stroke width set here persist for later draws.
     */
    public Bitmap toCircle(Bitmap source) {
        Bitmap avatar = Bitmap.createBitmap(avatarRadius * 2, avatarRadius * 2, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(avatar);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        canvas.drawBitmap(source, null, new RectF(0, 0, avatar.getWidth(), avatar.getHeight()), paint);
        canvas.drawCircle(avatar.getWidth() / 2f, avatar.getHeight() / 2f, avatar.getWidth() / 2f - strokeWidth / 2, paint);

        // The source is recycled here, so callers must not use it after passing it in.
        source.recycle();

        return avatar;
    }

    private void startAnimation() {
        if (animator == null) {
            // The animator is created once and reused. It runs from 0 to one avatar diameter,
            // matching the slot geometry in onDraw.
            animator = ValueAnimator.ofInt(0, 2 * avatarRadius);
            animator.addUpdateListener(this::onAnimationUpdate);
            animator.addListener(new AnimationEndAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    animOffset = 0;
                    // The commit happens only when the list is full, so a rotation finishing after
                    // a detach cleared the list does not leave a single stray bitmap.
                    if (pendingBitmap != null && !avatarBitmaps.isEmpty() && avatarBitmaps.size() == avatarCount) {
                        avatarBitmaps.remove(0);
                        avatarBitmaps.add(pendingBitmap);
                    }
                    invalidate();
                }
            });
            animator.setDuration(300);
            animator.setInterpolator(new LinearInterpolator());
        }
        // Restarting from the beginning fires the end listener for the run in progress, so the
        // earlier swap is committed first.
        if (animator.isRunning()) {
            animator.end();
        }
        animator.start();
    }

    private void onAnimationUpdate(ValueAnimator animation) {
        animOffset = (int) animation.getAnimatedValue();
        invalidate();
    }

    /**
     * A new container is created after clearDisposables has run, so loads started after a reattach
     * are still tracked.
     */
    private void addDisposable(Disposable disposable) {
        if (disposables == null || disposables.isDisposed()) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    private void clearDisposables() {
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
        disposables = null;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Restores the saved bitmaps, count and radius, and redraws without reloading any images.
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        avatarBitmaps = savedState.avatars;
        avatarCount = savedState.count;
        avatarRadius = savedState.radius;
        invalidate();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(superState);
        // A copy is saved so later changes to the live list do not alter the saved state.
        savedState.avatars = new ArrayList<>(avatarBitmaps);
        savedState.count = avatarCount;
        savedState.radius = avatarRadius;
        return savedState;
    }

    /**
     * Carries the avatar bitmaps, count and radius through a Parcel. The list is written first and
     * then the two ints, and they are read back in that same order.
     */
    static class SavedState extends BaseSavedState {

        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel parcel) {
                return new SavedState(parcel);
            }

            @Override
            public SavedState[] newArray(int i) {
                return new SavedState[i];
            }
        };
        List<Bitmap> avatars;
        int count;
        int radius;

        SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel parcel) {
            super(parcel);
            avatars = new ArrayList<>();
            parcel.readList(avatars, Bitmap.class.getClassLoader());
            count = parcel.readInt();
            radius = parcel.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeList(avatars);
            out.writeInt(count);
            out.writeInt(radius);
        }
    }
}
