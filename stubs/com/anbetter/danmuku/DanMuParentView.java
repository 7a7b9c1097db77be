// Stand-in for the anbetter danmaku library (not served): the frame that holds danmaku views
// over other content.
package com.anbetter.danmuku;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class DanMuParentView extends RelativeLayout {

    public DanMuParentView(Context context) {
        super(context);
    }

    public DanMuParentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DanMuParentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
