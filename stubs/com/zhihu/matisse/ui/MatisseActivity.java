/*
 * Stand-in for Matisse (com.zhihu.matisse.ui): the picker screen. It lists the picture files in
 * the shared Pictures and DCIM folders (by name); tapping one returns its path to the caller, as
 * Matisse returns the paths of the pictures picked. Back returns RESULT_CANCELED.
 */
package com.zhihu.matisse.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zhihu.matisse.Matisse;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class MatisseActivity extends Activity {

    public static final String EXTRA_MIME_TYPES = "extra_mime_types";
    public static final String EXTRA_MAX_SELECTABLE = "extra_max_selectable";

    private final List<File> pictures = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Neither extra sent by forResult is read, so every picture found is offered whatever
        // types were asked, where Matisse queries the media store and filters by them.
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
        Collections.sort(pictures);

        List<String> names = new ArrayList<>();
        for (File picture : pictures) {
            names.add(picture.getName());
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> pick(pictures.get(position)));
        setContentView(list);
    }

    private void collect(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                collect(file);
            } else if (isPicture(file.getName())) {
                pictures.add(file);
            }
        }
    }

    private static boolean isPicture(String name) {
        String lower = name.toLowerCase(Locale.ROOT);
        return lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".png")
                || lower.endsWith(".gif") || lower.endsWith(".bmp") || lower.endsWith(".webp");
    }

    private void pick(File picture) {
        ArrayList<String> paths = new ArrayList<>();
        paths.add(picture.getAbsolutePath());
        // Always one path, where Matisse returns up to the maximum asked.
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH, paths));
        finish();
    }
}
