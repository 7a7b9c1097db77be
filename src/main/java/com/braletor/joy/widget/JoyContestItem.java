/*
 * A card built from ui_joy_contest_item. The constructor reads a joy value, a win icon, a
 * background and an optional level text from XML attributes. init then inflates the layout into
 * this view and copies those values into its child views.
 */
package com.braletor.joy.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braletor.joy.R;

public class JoyContestItem extends RelativeLayout {

    /**
     * Formatted through the joy_formatter string with this int as its only argument.
     */
    private int joyValue;

    private int winIconRes;

    private int backgroundRes;

    private String contestLevel;

    public JoyContestItem(Context context) {
        this(context, null);
    }

    public JoyContestItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JoyContestItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray t = null;
        try {
            // A failure here is printed and ignored, leaving the fields at 0 or null.
            t = context.obtainStyledAttributes(attrs, R.styleable.JoyContestItem);
            // indices into R.styleable.JoyContestItem
            joyValue = t.getInteger(2, 0);
            winIconRes = t.getResourceId(3, 0);
            // Defaults to 0, and setBackgroundResource(0) removes the item's background.
            backgroundRes = t.getResourceId(0, 0);
            contestLevel = t.getString(1);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (t != null) {
                t.recycle();
            }
        }


        // Runs after the attributes are read, since it only copies the stored fields into the
        // inflated views.
        init();
    }

    private void init() {
        LayoutInflater.from(this.getContext()).inflate(R.layout.ui_joy_contest_item, this);
        ((TextView) findViewById(R.id.joy)).setText(getResources().getString(R.string.joy_formatter, joyValue));
        ((ImageView) findViewById(R.id.win_icon)).setImageResource(winIconRes);
        findViewById(R.id.item_background).setBackgroundResource(backgroundRes);
        // A missing or empty level keeps whatever text the layout itself defines.
        if (!TextUtils.isEmpty(contestLevel)) {
            ((TextView) findViewById(R.id.contest_level)).setText(contestLevel);
        }

    }
}
