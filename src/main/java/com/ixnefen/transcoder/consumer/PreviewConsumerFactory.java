package com.ixnefen.transcoder.consumer;

import android.app.Activity;

/**
 * The preview of the older transcoder set-up, shown in the given activity, with no preprocessing.
 */
@Deprecated
public class PreviewConsumerFactory extends PrimaryConsumerFactory {
    private final Activity activity;

    public PreviewConsumerFactory(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }
}
