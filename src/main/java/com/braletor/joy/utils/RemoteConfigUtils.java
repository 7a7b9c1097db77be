/*
 * Sets up Firebase Remote Config and reads typed values from it. initRemoteConfig turns on
 * developer mode in test builds, loads the XML defaults, activates values from an earlier
 * successful fetch and starts a new asynchronous fetch whose completion is only logged. Values
 * fetched now are therefore activated by a later initRemoteConfig call. The getters pick a
 * "_debug" key in test builds.
 */
package com.braletor.joy.utils;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.braletor.joy.R;
import com.braletor.joy.app.di.AppModule;

public final class RemoteConfigUtils {

    public static void initRemoteConfig() {
        try {
            FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
            FirebaseRemoteConfigSettings.Builder builder = new FirebaseRemoteConfigSettings.Builder();
            builder.setDeveloperModeEnabled(AppModule.isTestBuild);
            mFirebaseRemoteConfig.setConfigSettings(builder.build());
            mFirebaseRemoteConfig.setDefaults(R.xml.remote_config_defaults);

            long cacheExpiration = 3600; // 1 hour in seconds.

            // The setting just applied is read back, so test builds fetch with a zero cache
            // expiration on every init, while release builds reuse a fetch for up to an hour.
            if (mFirebaseRemoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled()) {
                cacheExpiration = 0;
            }

            // Activate values left from an earlier successful fetch.
            if (mFirebaseRemoteConfig.getInfo().getLastFetchStatus() == -1) {
                mFirebaseRemoteConfig.activateFetched();
                timber.log.Timber.d("Remote config activate fetched");
            }

            mFirebaseRemoteConfig.fetch(cacheExpiration)
                    .addOnCompleteListener(RemoteConfigUtils::onRemoteConfigFetched);
        } catch (Exception e) {
            // Any exception during setup is printed and swallowed, and initialization simply stops
            // at that point.
            e.printStackTrace();
        }
    }

    private static void onRemoteConfigFetched(Task<Void> task) {
        if (task.isSuccessful()) {
            timber.log.Timber.i("Remote Config Fetch Success");
        } else {
            timber.log.Timber.w("Remote Config Fetch Failed");
        }
    }

    public static boolean getRemoteBoolean(String key, boolean defaultValue) {
        boolean value;
        // Only exceptions fall back to defaultValue; a key missing from both fetched values and
        // the XML defaults reads as false from getBoolean.
        try {
            FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
            value = mFirebaseRemoteConfig.getBoolean(key);
        } catch (Exception e) {
            e.printStackTrace();
            value = defaultValue;
        }
        timber.log.Timber.d("getRemoteConfigBoolean(%s), defaultValue = %s, return %s",
                key, defaultValue, value);
        return value;
    }

    public static boolean isGrabShown() {
        // The true default therefore applies only if reading throws.
        return getRemoteBoolean(
                AppModule.isTestBuild ? "remote_grab_shown_debug" : "remote_grab_shown",
                true
        );
    }

    public static long getTrainingAmountAd() {
        // There is no try/catch or default here; a key with no fetched or default value reads as
        // 0, and DialogHelper's ad checks use this number as a modulo divisor.
        FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        return mFirebaseRemoteConfig.getLong(AppModule.isTestBuild ?
                "remote_training_amount_ad_debug" : "remote_training_amount_ad");
    }

    public static long getQuizStreakAmountAd() {
        FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        return mFirebaseRemoteConfig.getLong(AppModule.isTestBuild ?
                "remote_quiz_streak_amount_ad_debug" : "remote_quiz_streak_amount_ad");
    }

    public static long getQuizTrainingAd() {
        FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        return mFirebaseRemoteConfig.getLong(AppModule.isTestBuild ?
                "remote_quiz_training_ad_debug" : "remote_quiz_training_ad");
    }

}
