package com.evlaza.common.utils.net;

import android.content.Context;
import android.text.TextUtils;

import com.evlaza.common.R;
import com.evlaza.common.utils.ui.ToastUtils;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * The app-wide handler of failed requests (RxUtils.errorConsumer). A token error posts
 * {@link Status}, a banned account posts {@link Code} and a failure without a network posts the
 * no-network event {@link NetworkModule} on the event bus, for the activity base to act on; any
 * other error is shown as a toast. {@link #init} must be called at start.
 */
public final class ApiInitializer {

    /** Server code of an invalid or expired token; the offline push posts the same code. */
    public static final int CODE_TOKEN_ERROR = 20101;
    /** Server code of a banned account. */
    public static final int CODE_ACCOUNT_BANNED = 20102;

    private static Context appContext;
    private static EventBus eventBus;

    private ApiInitializer() {
    }

    public static void init(Context context, EventBus bus) {
        appContext = context.getApplicationContext();
        eventBus = bus;
    }

    public static void handleApiError(ApiError error) {
        Timber.w(error, "api error");
        switch (error.getErrcode()) {
            case CODE_TOKEN_ERROR:
                post(new Status(error.getErrcode()));
                break;
            case CODE_ACCOUNT_BANNED:
                post(new Code(error.getErrcode()));
                break;
            default:
                if (!TextUtils.isEmpty(error.getErrmsg())) {
                    ToastUtils.showError(error.getErrmsg());
                }
                break;
        }
    }

    public static void handleError(Throwable error) {
        if (error instanceof ApiError) {
            handleApiError((ApiError) error);
            return;
        }
        Timber.e(error, "request error");
        if (appContext == null) {
            return;
        }
        if (error instanceof IOException && !new NetworkHelper(appContext).isNetworkAvailable()) {
            post(new NetworkModule());
        } else {
            ToastUtils.showError(R.string.text_request_failed);
        }
    }

    private static void post(Object event) {
        if (eventBus != null) {
            eventBus.post(event);
        }
    }
}
