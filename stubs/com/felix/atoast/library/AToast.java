// Stand-in for ATOAST (com.felix.atoast), a coloured-toast library no registry serves: shows a
// short platform Toast whose text sits on the colour configured for its kind.
package com.felix.atoast.library;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.StringRes;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.felix.atoast.library.config.AToastConfig;

public final class AToast {

    private static Context appContext;
    private static AToastConfig config = new AToastConfig.Builder().build();

    private AToast() {
    }

    public static void init(Context context, AToastConfig toastConfig) {
        appContext = context.getApplicationContext();
        config = toastConfig;
    }

    public static void normal(@StringRes int message) {
        show(text(message), config.getNormalColor());
    }

    public static void normal(String message) {
        show(message, config.getNormalColor());
    }

    public static void info(@StringRes int message) {
        show(text(message), config.getInfoColor());
    }

    public static void info(String message) {
        show(message, config.getInfoColor());
    }

    public static void warning(@StringRes int message) {
        show(text(message), config.getWarningColor());
    }

    public static void warning(String message) {
        show(message, config.getWarningColor());
    }

    public static void error(@StringRes int message) {
        show(text(message), config.getErrorColor());
    }

    public static void error(String message) {
        show(message, config.getErrorColor());
    }

    public static void success(@StringRes int message) {
        show(text(message), config.getSuccessColor());
    }

    public static void success(String message) {
        show(message, config.getSuccessColor());
    }

    private static String text(@StringRes int message) {
        checkInit();
        return appContext.getString(message);
    }

    private static void checkInit() {
        if (appContext == null) {
            throw new IllegalStateException("AToast.init(context, config) has not been called");
        }
    }

    private static void show(final String message, final int color) {
        checkInit();
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> show(message, color));
            return;
        }
        float density = appContext.getResources().getDisplayMetrics().density;
        TextView view = new TextView(appContext);
        view.setText(message);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setGravity(Gravity.CENTER);
        int padH = (int) (16 * density);
        int padV = (int) (8 * density);
        view.setPadding(padH, padV, padH, padV);
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        background.setCornerRadius(20 * density);
        view.setBackground(background);

        Toast toast = new Toast(appContext);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
