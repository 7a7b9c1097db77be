/*
 * A FrameLayout that covers its area with one of three states: a loading view with a label, an
 * error view and an empty view. The error and empty views are inflated from ViewStubs on the first
 * showError or showEmpty call. The constructor reads texts, icons and the button background from
 * XML attributes. Then init fills any blank texts from string resources, inflates ui_empty_layout
 * and binds the four child fields through ButterKnife. Text and icon setters only store values,
 * and each show call copies them into its view, so changes apply on the next show. Each show
 * method makes its own view visible and hides the others.
 */
package com.braletor.joy.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braletor.joy.R;
import com.evlaza.common.utils.rx.NoArgCallback;

public class EmptyView extends FrameLayout {
    /**
     * Returned unchanged from onTouchEvent: true makes this view consume every touch that reaches
     * it, and false leaves such touches unhandled here.
     */
    private boolean interceptTouch;
    private String loadText;
    private NoArgCallback errorRetryCallback;
    private NoArgCallback completeGoCallback;
    private String errorText;
    private String emptyText;
    private String emptyButtonText;
    @DrawableRes
    private int errorIcon;
    @DrawableRes
    private int emptyIcon;
    @DrawableRes
    private int emptyButtonBg;
    /**
     * Views inflated from the two stubs. They are null until the first showError or showEmpty, and
     * null again after clearViews.
     */
    View errorView, emptyView;
    @BindView(R.id.mLoadView)
    View mLoadView;
    @BindView(R.id.mTvText)
    TextView mTvText;
    @BindView(R.id.mErrorStub)
    ViewStub mErrorStub;
    @BindView(R.id.mEmptyStub)
    ViewStub mEmptyStub;

    public EmptyView(@NonNull Context context) {
        this(context, null);
    }

    public EmptyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray t = null;
            try {
                t = context.obtainStyledAttributes(attrs, R.styleable.EmptyView);
                // indices into R.styleable.EmptyView
                interceptTouch = t.getBoolean(6, false);
                loadText = t.getString(7);
                errorText = t.getString(5);
                emptyText = t.getString(3);
                emptyButtonText = t.getString(0);
                errorIcon = t.getResourceId(4, R.drawable.icon_load_error);
                emptyIcon = t.getResourceId(2, R.drawable.icon_load_empty);
                emptyButtonBg = t.getResourceId(1, R.drawable.bt_accent_4_corner_selector);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Recycling in finally returns the TypedArray even when reading throws.
                if (t != null) {
                    t.recycle();
                }
            }
        } else {
            // Without attributes, emptyButtonBg stays 0. A 0 button background keeps
            // whatever background the empty layout defines.
            errorIcon = R.drawable.icon_load_error;
            emptyIcon = R.drawable.icon_load_empty;
            interceptTouch = false;
        }
        // Must run after the fields are set, since init falls back only on texts that are still
        // empty and shows loadText at once.
        init();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Detaches the retry listener and drops the references to both inflated views and both
     * callbacks. The inflated views stay in the hierarchy with their current visibility.
     */
    public void clearViews() {
        if (errorView != null) {
            errorView.setOnClickListener(null);
        }
        errorView = null;
        emptyView = null;
        errorRetryCallback = null;
        completeGoCallback = null;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true claims the gesture, so taps do not fall through to views behind this
        // overlay. Children such as the clickable error view still get events first.
        return interceptTouch;
    }

    private void init() {
        // TextUtils.isEmpty treats null and "" alike, so an empty XML attribute also falls back to
        // the resource string.
        if (TextUtils.isEmpty(loadText)) {
            loadText = getResources().getString(R.string.text_loading);
        }
        if (TextUtils.isEmpty(errorText)) {
            errorText = getResources().getString(R.string.brvah_load_failed);
        }
        if (TextUtils.isEmpty(emptyText)) {
            emptyText = getResources().getString(R.string.brvah_load_end);
        }
        LayoutInflater.from(getContext()).inflate(R.layout.ui_empty_layout, this);
        // Binding has to follow inflation, because all four ids live in the inflated layout.
        ButterKnife.bind(this, this);
        mTvText.setText(loadText);
    }

    public void setErrorRetryCallback(NoArgCallback errorRetryCallback) {
        this.errorRetryCallback = errorRetryCallback;
    }

    public void setCompleteGoCallback(NoArgCallback completeGoCallback) {
        this.completeGoCallback = completeGoCallback;
    }

    public void setInterceptTouch(boolean interceptTouch) {
        this.interceptTouch = interceptTouch;
    }

    public void setLoadText(@StringRes int res) {
        setLoadText(getResources().getString(res));
    }

    public void setLoadText(String loadText) {
        this.loadText = loadText;
        // Unlike the other text setters, this one updates the visible label at once, because the
        // loading view exists from construction.
        mTvText.setText(loadText);
    }

    public void setErrorLayout(@LayoutRes int res) {
        // A ViewStub leaves its parent when inflated, so a null parent means showError already ran
        // and the layout can no longer change. Call this before the first showError.
        if (mErrorStub.getParent() == null) {
            throw new RuntimeException("You should call setErrorLayout before inflate");
        }
        mErrorStub.setLayoutResource(res);
    }

    public void setEmptyLayout(@LayoutRes int res) {
        // Same rule as setErrorLayout, but tied to the first showEmpty.
        if (mEmptyStub.getParent() == null) {
            throw new RuntimeException("You should call setEmptyLayout before inflate");
        }
        mEmptyStub.setLayoutResource(res);
    }

    public void setErrorText(@StringRes int res) {
        setErrorText(getResources().getString(res));
    }

    public void setErrorText(String errorText) {
        // Stored only; the text is shown on the next showError.
        this.errorText = errorText;
    }

    public void setErrorIcon(@DrawableRes int res) {
        // The value -1 hides the error icon on the next showError, whereas the empty icon is
        // hidden by 0 instead.
        errorIcon = res;
    }

    public void setEmptyText(@StringRes int res) {
        setEmptyText(getResources().getString(res));
    }

    public void setEmptyText(String emptyText) {
        this.emptyText = emptyText;
    }

    public void setEmptyButton(@StringRes int res) {
        setEmptyButton(getResources().getString(res));
    }

    public void setEmptyButton(String emptyButtonText) {
        // Null or empty text hides the go button on the next showEmpty.
        this.emptyButtonText = emptyButtonText;
    }

    public void setEmptyButtonBg(@DrawableRes int res) {
        emptyButtonBg = res;
    }

    public void setEmptyIcon(@DrawableRes int res) {
        emptyIcon = res;
    }

    public void showError() {
        // The stub still has a parent only before its first inflation, so this branch inflates
        // once and later calls reuse errorView. The whole error view is the retry tap target.
        if (mErrorStub.getParent() != null || errorView == null) {
            errorView = mErrorStub.inflate();
            errorView.setOnClickListener(this::onErrorRetryClick);
        }
        // Text and icon views are optional in a custom error layout, and missing ids are simply
        // skipped.
        TextView tvError = errorView.findViewById(R.id.mTvError);
        if (tvError != null) {
            tvError.setText(errorText);
        }
        ImageView ivError = errorView.findViewById(R.id.mIvError);
        if (ivError != null) {
            if (errorIcon == -1) {
                ivError.setVisibility(GONE);
            } else {
                ivError.setVisibility(VISIBLE);
                ivError.setImageResource(errorIcon);
            }
        }
        errorView.setVisibility(VISIBLE);
        mLoadView.setVisibility(GONE);
        if (emptyView != null) {
            emptyView.setVisibility(GONE);
        }
    }

    /**
     * The callback is read at click time, so it can be set after showError. While it is null, taps
     * do nothing.
     */
    private void onErrorRetryClick(View view) {
        if (errorRetryCallback != null) {
            errorRetryCallback.call();
        }
    }

    public void showEmpty() {
        // Same inflate-once rule as showError, but the whole view gets no click listener here;
        // only the go button is clickable.
        if (mEmptyStub.getParent() != null || emptyView == null) {
            emptyView = mEmptyStub.inflate();
        }
        TextView tvEmpty = emptyView.findViewById(R.id.mTvEmpty);
        if (tvEmpty != null) {
            tvEmpty.setText(emptyText);
        }
        ImageView ivEmpty = emptyView.findViewById(R.id.mIvEmpty);
        if (ivEmpty != null) {
            if (emptyIcon == 0) {
                ivEmpty.setVisibility(GONE);
            } else {
                ivEmpty.setVisibility(VISIBLE);
                ivEmpty.setImageResource(emptyIcon);
            }
        }
        // Unlike the text and icon, the button is used without a null check, so any empty layout
        // must contain a TextView with id mBtGo.
        TextView tvGo = emptyView.findViewById(R.id.mBtGo);
        if (!TextUtils.isEmpty(emptyButtonText)) {
            if (emptyButtonBg != 0) {
                tvGo.setBackgroundResource(emptyButtonBg);
            }
            tvGo.setVisibility(VISIBLE);
            tvGo.setText(emptyButtonText);
            // Each showEmpty sets the listener again, replacing the previous one.
            // onCompleteGoClick reads completeGoCallback at tap time.
            tvGo.setOnClickListener(this::onCompleteGoClick);
        } else {
            tvGo.setVisibility(GONE);
        }
        emptyView.setVisibility(VISIBLE);
        mLoadView.setVisibility(GONE);
        if (errorView != null) {
            errorView.setVisibility(GONE);
        }
    }

    private void onCompleteGoClick(View view) {
        if (completeGoCallback != null) {
            completeGoCallback.call();
        }
    }

    public void showLoading() {
        // Does nothing when loading is already visible, so repeated calls leave the other views
        // untouched.
        if (mLoadView.getVisibility() != VISIBLE) {
            if (errorView != null) {
                errorView.setVisibility(GONE);
            }
            if (emptyView != null) {
                emptyView.setVisibility(GONE);
            }
            mLoadView.setVisibility(VISIBLE);
        }
    }
}
