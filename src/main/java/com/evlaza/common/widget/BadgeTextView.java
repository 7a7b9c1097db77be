/*
 * Turns an integer count into the badge's text and visibility. The constructor gives it a default
 * pill look and starts it hidden.
 */
package com.evlaza.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * A round red badge with a count: hidden at 0 or below, "99+" above 99.
 */
public class BadgeTextView extends AppCompatTextView {

    private static final int MAX_COUNT = 99;

    public BadgeTextView(Context context) {
        this(context, null);
    }

    public BadgeTextView(Context context, AttributeSet attrs) {
        // Defaults to textViewStyle so the badge is styled like a normal TextView.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public BadgeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        // Runs only when no background was set, so a background from XML also keeps its own text
        // colour.
        if (getBackground() == null) {
            GradientDrawable badge = new GradientDrawable();
            badge.setColor(Color.RED);
            // A 100 dp radius rounds the ends fully on badges up to 200 dp tall.
            badge.setCornerRadius(100 * getResources().getDisplayMetrics().density);
            setBackground(badge);
            setTextColor(Color.WHITE);
        }
        // In the layout editor the XML text stays visible instead of being hidden.
        if (isInEditMode()) {
            return;
        }
        setBadgeCount(0);
    }

    public void setBadgeCount(int count) {
        if (count <= 0) {
            setText(null);
            setVisibility(GONE);
        } else {
            // Example: 5 shows "5" and 150 shows "99+"; 0 or -2 clears the text and hides the
            // badge.
            setText(count > MAX_COUNT ? MAX_COUNT + "+" : String.valueOf(count));
            setVisibility(VISIBLE);
        }
    }
}
