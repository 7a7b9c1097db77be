/*
 * Static wrapper over the AToast library. init registers one background color per toast style from
 * the app's color resources, and each show method passes a string resource id or text to the toast
 * of the matching style.
 */
package com.evlaza.common.utils.ui;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.text.TextUtils;

import com.evlaza.common.R;

/**
 * Toast工具类
 */

public final class ToastUtils {
    public static void init(Context context) {
        // The colors are read once here, so later changes to those resources do not affect toasts
        // until init runs again.
        com.felix.atoast.library.AToast.init(context, new com.felix.atoast.library.config.AToastConfig.Builder()
                .setInfoColor(context.getResources().getColor(R.color.toast_info_bg))
                .setErrorColor(context.getResources().getColor(R.color.toast_error_bg))
                .setSuccessColor(context.getResources().getColor(R.color.toast_success_bg))
                .setWarningColor(context.getResources().getColor(R.color.toast_waring_bg))
                .setNormalColor(context.getResources().getColor(R.color.toast_normal_bg))
                .build());
    }
    public static void showNormal(@StringRes int message) {
        com.felix.atoast.library.AToast.normal(message);
    }

    public static void showNormal(@NonNull String message) {
        // Empty or null text is dropped without showing a toast, even though the parameter is
        // marked NonNull.
        if (TextUtils.isEmpty(message)) return;
        com.felix.atoast.library.AToast.normal(message);
    }

    public static void showError(@StringRes int message) {
        com.felix.atoast.library.AToast.error(message);
    }

    public static void showError(@NonNull String message) {
        if (TextUtils.isEmpty(message)) return;
        com.felix.atoast.library.AToast.error(message);
    }

    public static void showInfo(@StringRes int message) {
        com.felix.atoast.library.AToast.info(message);
    }

    public static void showInfo(@NonNull String message) {
        // Unlike the other text overloads, this one has no empty check and passes any text on as
        // given.
        com.felix.atoast.library.AToast.info(message);
    }

    public static void showWarning(@StringRes int message) {
        com.felix.atoast.library.AToast.warning(message);
    }

    public static void showWarning(@NonNull String message) {
        if (TextUtils.isEmpty(message)) return;
        com.felix.atoast.library.AToast.warning(message);
    }
}
