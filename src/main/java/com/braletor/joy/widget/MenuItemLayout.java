/*
 * Builds a horizontal menu row from a title, an optional secondary text and an optional trailing
 * arrow icon. The constructor reads the styled attributes into fields, applies row layout and
 * padding, and then `setupViews` creates the three children from those fields. After that, the
 * public setters change the children directly. `setContentText` falls back to the styled default
 * text when it is given empty input.
 */
package com.braletor.joy.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braletor.joy.R;
import com.evlaza.common.utils.ui.ScreenUtils;

/**
 * Children are added in a fixed order: title, content, arrow. The title's weight pushes the other
 * two to the end of the row.
 */
public class MenuItemLayout extends LinearLayout {

    private TextView titleView;
    private TextView contentView;

    private ImageView arrowView;

    private String title;

    private String defaultContent;
    private boolean arrowVisible;
    private boolean contentVisible;

    public MenuItemLayout(Context context) {
        this(context, null);
    }

    public MenuItemLayout(final Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MenuItemLayout(final Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Values are read by styleable index inside try/finally so the TypedArray is recycled even
        // if reading throws. If reading fails, any field not yet read keeps its Java default (null
        // or false) rather than the attribute default.
        TypedArray ta = null;
        try {
            ta = context.obtainStyledAttributes(attrs, R.styleable.MenuItemLayout);
            title = ta.getString(3);
            defaultContent = ta.getString(2);
            // When the attribute is absent, both the arrow and the content text are shown by
            // default.
            arrowVisible = ta.getBoolean(0, true);
            contentVisible = ta.getBoolean(1, true);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (ta != null) {
                ta.recycle();
            }
        }

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(
                ScreenUtils.dpToPx(context, 16),
                0,
                ScreenUtils.dpToPx(context, 16),
                0
        );

        // This must run after the attributes are read, because the children take their text and
        // visibility from `title`, `defaultContent`, `contentVisible` and `arrowVisible`.
        setupViews();
    }

    private void setupViews() {

        titleView = new TextView(getContext());
        titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.textColorPrimary));
        titleView.setTextSize(14);
        titleView.setSingleLine();
        titleView.setGravity(Gravity.START| Gravity.CENTER_VERTICAL);
        titleView.setText(title);

        // Zero width with weight 1 gives the title all the space left after the content and arrow
        // are measured, so a long title is cut off rather than pushing them out of the row.
        LayoutParams titleLp = new LayoutParams(
                0,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                1f);

        addView(titleView, titleLp);

        contentView = new TextView(getContext());
        contentView.setTextColor(ContextCompat.getColor(getContext(), R.color.textColor_60));
        contentView.setTextSize(14);
        contentView.setSingleLine();
        contentView.setGravity(Gravity.START| Gravity.CENTER_VERTICAL);
        contentView.setText(defaultContent);
        // Only the initial state comes from the attribute; later calls to `setContentText` or
        // `setContentVisible` can override it.
        contentView.setVisibility(contentVisible ? VISIBLE : GONE);

        LayoutParams contentLp = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        contentLp.setMarginStart(ScreenUtils.dpToPx(getContext(), 8));

        addView(contentView, contentLp);

        arrowView = new ImageView(getContext());
        arrowView.setImageResource(R.drawable.ic_enter_right);
        arrowView.setVisibility(arrowVisible ? VISIBLE : GONE);

        // The arrow is a fixed 24dp square, with an 8dp start margin like the content text.
        LayoutParams arrowLp = new LayoutParams(
                ScreenUtils.dpToPx(getContext(), 24),
                ScreenUtils.dpToPx(getContext(), 24)
        );

        arrowLp.setMarginStart(ScreenUtils.dpToPx(getContext(), 8));

        addView(arrowView, arrowLp);
    }

    public void setArrowVisible(boolean visible) {
        arrowView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setMenuText(String menuText) {
        titleView.setText(menuText);
    }

    public void setContentVisible(boolean visible) {
        contentView.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Empty or null input falls back to the styled default text, and the view is hidden only when
     * that default is empty too. For example, with defaultContent "None", setContentText("") shows
     * "None", while setContentText("5") shows "5".
     */
    public void setContentText(String content) {

        if (contentView == null) {

            throw new NullPointerException("you should set content_visible true");
        }

        if (TextUtils.isEmpty(content)) {
            if (TextUtils.isEmpty(defaultContent)) {
                contentView.setVisibility(GONE);
                // The text is also cleared, so `getContentText` returns an empty string while the
                // view is hidden.
                contentView.setText("");
            } else {
                contentView.setVisibility(VISIBLE);
                contentView.setText(defaultContent);
            }
        } else {
            contentView.setVisibility(VISIBLE);
            contentView.setText(content);
        }
    }

    /**
     * Returns what the view currently shows, which may be the default text rather than the last
     * value passed to `setContentText`.
     */
    public String getContentText() {

        if (contentView == null) {

            throw new NullPointerException("you should set content_visible true");
        }

        return contentView.getText().toString();
    }
}
