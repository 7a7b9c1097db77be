// Stand-in for mmin18 FlexLayout (not served): a layout that places its children by expressions; here it lays them out as a RelativeLayout does.
package com.github.mmin18.widget;

import android.content.Context;
import android.util.AttributeSet;

public class FlexLayout extends android.widget.RelativeLayout {

    public FlexLayout(Context context) {
        super(context);
    }

    public FlexLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlexLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
