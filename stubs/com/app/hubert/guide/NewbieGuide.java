/*
 * Stand-in for NewbieGuide (com.app.hubert.guide, JitPack only): a guide overlay shown over a
 * fragment's activity, once per label unless it is always shown.
 */
package com.app.hubert.guide;

import android.support.v4.app.Fragment;

import com.app.hubert.guide.core.Builder;

public class NewbieGuide {

    public static Builder with(Fragment fragment) {
        return new Builder(fragment);
    }
}
