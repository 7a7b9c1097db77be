/*
 * Serves the location tree for the app's current locale from a JSON asset. The tree is loaded on
 * demand into two caches: the full Location list and a map from code to name. Each public query
 * defers its work until subscription, and it reloads the asset whenever either soft-referenced
 * cache has been cleared, either by the garbage collector or by clearCache. Queries filter the
 * list for direct children or for an exact code, or resolve a name by walking up the code path.
 */
package com.braletor.joy.widget.location;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.braletor.joy.app.App;
import com.braletor.joy.utils.LocaleUtils;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.ref.SoftReference;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class LocationRepository {

    private final Context context;
    private final Gson gson;
    /**
     * SoftReferences let memory pressure drop the caches; isCacheLoaded then reports false and the
     * next query reloads.
     */
    private SoftReference<List<Location>> cachedLocations;
    private SoftReference<Map<String, String>> cachedNames;

    @Inject
    public LocationRepository(Context context, Gson gson) {
        this.context = context;
        this.gson = gson;
    }

    /**
     * Read the whole tree and populate in-memory structure
     */
    private void loadLocations() {
        BufferedReader reader = null;
        try {
            // The asset depends on the app locale, and the caches are not tied to a locale. After
            // a locale change, only clearCache or a collected cache makes queries read the new
            // file.
            String fileName = LocaleUtils.getRegionFileName(App.getInstance().getLocale());
            reader = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName), "utf-8"));

            // Only the first line is read, so the whole JSON array must be on one line.
            String locationsString = reader.readLine();
            Type listType = new TypeToken<List<Location>>() {}.getType();
            List<Location> locations = gson.fromJson(locationsString, listType);
            cachedLocations = new SoftReference<>(locations);

            // A later entry with a duplicate code overwrites the earlier name.
            Map<String, String> names = new ArrayMap<>();
            int size = locations.size();
            for (int i = 0; i < size; i++) {
                names.put(locations.get(i).getCode(), locations.get(i).getName());
            }
            cachedNames = new SoftReference<>(names);

        } catch (Exception e) {
            // Any failure is only printed, and the caches keep their previous values.
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private boolean isCacheLoaded() {
        return cachedLocations != null && cachedLocations.get() != null && cachedNames != null && cachedNames.get() != null;
    }

    public void clearCache() {
        if (cachedLocations != null) {
            cachedLocations.clear();
            cachedLocations = null;
        }

        if (cachedNames != null) {
            cachedNames.clear();
            cachedNames = null;
        }
    }

    /**
     * For code "5" this yields "5_1" and "5_2", but not "5_1_3" or "51_2". An empty or null code
     * yields the top-level entries.
     */
    public Single<List<Location>> getSubLocations(String code) {
        return allLocations()
                // Filter one deeper locations
                .filter(l -> isDirectChild(code, l))
                .toList();
    }

    private static boolean isDirectChild(String parent, Location l) throws Exception {

        if (TextUtils.isEmpty(parent)) {
            // Root?
            return l.getCode().split("_").length == 1;
        }

        // Direct child?
        return l.getCode().startsWith(parent + "_") &&
                parent.split("_").length + 1 == l.getCode().split("_").length;
    }

    public Single<String> getLocationNameAsync(final String l1, final String l2, final String l3) {
        // defer postpones the cache load and the lookup until subscription.
        return Single.defer(() -> resolveLocationName(l1, l2, l3));
    }

    private SingleSource resolveLocationName(String l1, String l2, String l3) throws Exception {
        if (!isCacheLoaded()) {
            loadLocations();
        }

        String lNumbers = buildCode(l1, l2, l3);

        if (TextUtils.isEmpty(lNumbers)) {
            return Single.just("");
        }

        String name = lookupName(lNumbers);
        if (TextUtils.isEmpty(name)) {
            return Single.just("");
        }

        return Single.just(name.replace("_", " "));
    }

    @NonNull
    private String buildCode(String l1, String l2, String l3) {
        String lNumbers = "";

        if (!TextUtils.isEmpty(l1)){
            lNumbers = lNumbers + l1;
        }
        if (!TextUtils.isEmpty(l2)){
            lNumbers = lNumbers + "_" + l2;
        }
        if (!TextUtils.isEmpty(l3)){
            lNumbers = lNumbers + "_" + l3;
        }
        return lNumbers;
    }

    /**
     * Falls back to the nearest ancestor: for "5_12_3" with no entry it tries "5_12", then "5".
     * Once a code with no underscore has no entry, the map's null or empty result is returned, and
     * the caller turns it into an empty string.
     */
    private String lookupName(String lNumbers) {

        if (TextUtils.isEmpty(lNumbers)) {
            return "";
        }

        String result = cachedNames.get().get(lNumbers);
        if (TextUtils.isEmpty(result) && lNumbers.contains("_")) {
            // Search recursively
            return lookupName(lNumbers.substring(0, lNumbers.lastIndexOf('_')));
        }

        return result;
    }

    public Maybe<Location> findLocation(String code) {
        return Maybe.defer(() -> findLocationInternal(code));
    }

    private MaybeSource findLocationInternal(String code) throws Exception {
        if (!isCacheLoaded()) {
            loadLocations();
        }

        // Emits the first entry whose code equals the argument, or completes empty when none does.
        return Observable.fromIterable(cachedLocations.get())
                .filter(l -> matchesCode(code, l))
                .firstElement();
    }

    private static boolean matchesCode(String code, Location l) throws Exception {
        return TextUtils.equals(l.getCode(), code);
    }

    @NonNull
    private Observable<Location> allLocations() {
        // Deferred so that each subscription checks the cache and reads the list at that moment.
        return Observable.defer(this::locationSource);
    }

    private ObservableSource locationSource() throws Exception {
        if (!isCacheLoaded()) {
            loadLocations();
        }
        return Observable.fromIterable(cachedLocations.get());
    }

}
