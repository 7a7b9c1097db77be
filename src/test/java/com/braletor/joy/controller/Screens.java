package com.braletor.joy.controller;

import static com.braletor.joy.Waits.idle;
import static com.braletor.joy.Waits.waitFor;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.WebView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.braletor.joy.app.App;
import com.evlaza.common.base.BaseFragment;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.lang.reflect.Field;

import dagger.Lazy;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.robolectric.shadows.ShadowDialog;

import standin.server.GameServer;

/** Finds an activity's screens (fragments, their children included), their bindings, and taps views. */
public final class Screens {

    private Screens() {
    }

    /** The shown fragment of a type in an activity, children included, or null. */
    public static <T extends Fragment> T find(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            T found = findIn(f, type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T findIn(Fragment f, Class<T> type) {
        if (type.isInstance(f) && f.isAdded() && f.getView() != null) {
            return (T) f;
        }
        for (Fragment child : f.getChildFragmentManager().getFragments()) {
            T found = findIn(child, type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** How many fragments of a type an activity holds, children included. */
    public static int count(FragmentActivity activity, Class<?> type) {
        int n = 0;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            n += countIn(f, type);
        }
        return n;
    }

    private static int countIn(Fragment f, Class<?> type) {
        int n = type.isInstance(f) && f.isAdded() ? 1 : 0;
        for (Fragment child : f.getChildFragmentManager().getFragments()) {
            n += countIn(child, type);
        }
        return n;
    }

    /** Taps a view once it is shown and its screen has set its click listener (that can come a frame later). */
    public static void click(View view) throws Exception {
        waitFor(() -> view.isShown() && view.hasOnClickListeners() ? Boolean.TRUE : null);
        view.performClick();
    }

    /** The first view of a type under root, or null. */
    public static <T extends View> T viewIn(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = viewIn(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** What a game page does when its game ends: window.prompt("hideGame", score), caught by the page's chrome client. */
    public static void endGame(WebView page, String score) {
        page.getWebChromeClient().onJsPrompt(page, page.getUrl(), "hideGame", score, new JsPromptResult(result -> { }));
    }

    /** A screen's data binding. */
    @SuppressWarnings("unchecked")
    public static <T> T binding(BaseFragment<?, ?> fragment) throws Exception {
        Field field = BaseFragment.class.getDeclaredField("binding");
        field.setAccessible(true);
        return (T) field.get(fragment);
    }

    /** The uid of a Self JSON (GameServer.signUp). */
    public static long uidOf(String self) {
        return new JsonParser().parse(self).getAsJsonObject().get("uid").getAsLong();
    }

    /** A field of a Self JSON the server signed up ("uid", "id", "token", "username"). */
    public static String field(String self, String name) {
        return new JsonParser().parse(self).getAsJsonObject().get(name).getAsString();
    }

    /**
     * What another user's app asks the server (form fields as name, value pairs); the answer's
     * JSON.
     */
    public static JsonElement asUser(GameServer server, String self, String method, String path, String... form)
            throws IOException {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < form.length; i += 2) {
            body.add(form[i], form[i + 1]);
        }
        Request request = new Request.Builder()
                .url(server.url() + path + (path.contains("?") ? "&" : "?") + "token=" + field(self, "token"))
                .method(method, method.equals("GET") ? null : body.build())
                .build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new JsonParser().parse(response.body().string());
        }
    }

    /** Presses a button of the material dialog on screen. */
    public static void press(DialogAction action) throws Exception {
        MaterialDialog dialog = waitFor(() -> {
            Dialog latest = ShadowDialog.getLatestDialog();
            return latest instanceof MaterialDialog && latest.isShowing() ? (MaterialDialog) latest : null;
        });
        dialog.getActionButton(action).performClick();
        idle();
    }

    /** The Gson the application was injected with, which reads the server's answers as the app does. */
    @SuppressWarnings("unchecked")
    public static Gson appGson() throws ReflectiveOperationException {
        Field f = App.class.getDeclaredField("gson");
        f.setAccessible(true);
        return ((Lazy<Gson>) f.get(App.getInstance())).get();
    }
}
