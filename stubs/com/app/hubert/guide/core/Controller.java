// Stand-in for NewbieGuide's Controller: lays each page's layout over the activity's content view,
// page after page, and remembers in SharedPreferences that the label was shown.
package com.app.hubert.guide.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;

public class Controller {
    private static final String PREFS = "NewbieGuide";

    private final Builder builder;
    private final SharedPreferences prefs;
    private FrameLayout currentLayout;
    private int current;

    Controller(Builder builder) {
        this.builder = builder;
        this.prefs = builder.activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    void show() {
        if (!builder.alwaysShow && prefs.getInt(builder.label, 0) > 0) {
            return;
        }
        if (builder.guidePages.isEmpty()) {
            return;
        }
        prefs.edit().putInt(builder.label, prefs.getInt(builder.label, 0) + 1).apply();
        current = 0;
        showPage(builder.guidePages.get(current));
    }

    /**
     * In this stub a page is only its inflated layout in a plain, transparent FrameLayout, with no
     * dimmed background and no highlighted areas, unlike NewbieGuide, which draws a tinted layer
     * over the screen and cuts out the highlights set on the page.
     */
    private void showPage(GuidePage page) {
        ViewGroup content = builder.activity.findViewById(android.R.id.content);
        FrameLayout layout = new FrameLayout(builder.activity);
        layout.setClickable(true);
        View view = LayoutInflater.from(builder.activity).inflate(page.getLayoutResId(), layout, false);
        layout.addView(view);
        for (int id : page.getClickToDismissIds()) {
            View target = view.findViewById(id);
            if (target != null) {
                target.setOnClickListener(v -> showNextOrRemove());
            }
        }
        if (page.isEverywhereCancelable()) {
            layout.setOnClickListener(v -> showNextOrRemove());
        }
        content.addView(layout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        currentLayout = layout;
        if (page.getOnLayoutInflatedListener() != null) {
            page.getOnLayoutInflatedListener().onLayoutInflated(view, this);
        }
    }

    private void showNextOrRemove() {
        removeCurrent();
        if (++current < builder.guidePages.size()) {
            showPage(builder.guidePages.get(current));
        }
    }

    private void removeCurrent() {
        if (currentLayout != null && currentLayout.getParent() instanceof ViewGroup) {
            ((ViewGroup) currentLayout.getParent()).removeView(currentLayout);
        }
        currentLayout = null;
    }

    /** Takes the guide off the screen. */
    public void remove() {
        removeCurrent();
        current = builder.guidePages.size();
    }
}
