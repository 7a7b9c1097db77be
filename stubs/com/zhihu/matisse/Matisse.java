/*
 * Stand-in for Matisse (com.zhihu.matisse): opens the picker screen for a fragment and reads the
 * paths of the pictures picked on it.
 */
package com.zhihu.matisse;

import android.content.Intent;
import android.support.v4.app.Fragment;

import java.util.List;

public final class Matisse {

    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";

    private final Fragment fragment;

    private Matisse(Fragment fragment) {
        this.fragment = fragment;
    }

    public static Matisse from(Fragment fragment) {
        return new Matisse(fragment);
    }

    public SelectionCreator choose(java.util.Set<MimeType> mimeTypes) {
        return new SelectionCreator(fragment, mimeTypes);
    }

    public static List<String> obtainPathResult(Intent data) {
        return data.getStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH);
    }
}
