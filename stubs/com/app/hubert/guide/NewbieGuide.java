// Stand-in for NewbieGuide (com.github.huburt-Hu:NewbieGuide), which no registry serves: only the
// members the app calls. A guide page is a layout laid over the activity's content view.
package com.app.hubert.guide;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.app.hubert.guide.core.Builder;

public class NewbieGuide {

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static Builder with(Fragment fragment) {
        return new Builder(fragment.getActivity());
    }
}
