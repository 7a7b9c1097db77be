/*
 * Stand-in for the Tapjoy SDK (com.tapjoy): the screen that shows a placement's content. It shows
 * a blank page; closing it dismisses the content.
 */
package com.tapjoy;

import android.app.Activity;

public class TJAdUnitActivity extends Activity {

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isFinishing()) {
            TJPlacement.dismissShowing();
        }
    }
}
