/*
 * Copies plain text to the system clipboard and confirms with a warning-style toast.
 */
package com.braletor.joy.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.annotation.NonNull;

import com.braletor.joy.R;
import com.evlaza.common.utils.ui.ToastUtils;

public final class ClipboardHelper {

    public static void copyToClipboard(@NonNull Context context, String data) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // If the clipboard service is unavailable, nothing is copied and no toast appears; the
        // clip label is the fixed "text".
        if (cm != null) {
            ClipData clipData = ClipData.newPlainText("text", data);
            cm.setPrimaryClip(clipData);
            ToastUtils.showWarning(R.string.copy_success);
        }
    }
}
