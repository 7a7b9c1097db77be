/*
 * Stand-in for NewbieGuide (com.app.hubert.guide.core): puts the guide's first page over the
 * activity's content (a full-screen layer with the page's layout) and takes it away again. A label
 * already shown is not shown again unless the guide is always shown.
 */
package com.app.hubert.guide.core;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;

public class Controller {

    private static final String PREFS = "NewbieGuide";

    private final Builder builder;
    private FrameLayout layer;

    Controller(Builder builder) {
        this.builder = builder;
    }

    public void show() {
        Activity activity = builder.fragment.getActivity();
        if (activity == null || builder.guidePages.isEmpty()) {
            return;
        }
        SharedPreferences prefs = activity.getSharedPreferences(PREFS, Activity.MODE_PRIVATE);
        if (!builder.alwaysShow && prefs.getBoolean(builder.label, false)) {
            return;
        }
        prefs.edit().putBoolean(builder.label, true).apply();

        GuidePage page = builder.guidePages.get(0);
        layer = new FrameLayout(activity);
        layer.setClickable(true);
        View content = LayoutInflater.from(activity).inflate(page.getLayoutResId(), layer, false);
        layer.addView(content);
        if (page.isEverywhereCancelable()) {
            layer.setOnClickListener(v -> remove());
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (page.getOnLayoutInflatedListener() != null) {
            page.getOnLayoutInflatedListener().onLayoutInflated(content, this);
        }
    }

    public void remove() {
        if (layer != null && layer.getParent() instanceof ViewGroup) {
            ((ViewGroup) layer.getParent()).removeView(layer);
        }
        layer = null;
    }
}
