/*
 * Backs the settings screens: it signs out through the server, measures and empties the app's
 * cache folders, asks the server for the latest version and drops cached location names. Each task
 * runs on the io scheduler and reports on the main thread. loadCacheSize subscribes by itself,
 * keeps the subscription with addDisposable and writes into email. logout, clearCache and
 * checkLatestVersion return streams that do nothing until the caller subscribes. cacheSize and
 * clearCache cover the same two folders, the internal and the external cache, so loading the size
 * after a clear measures what was left.
 */
package com.braletor.joy.controller.settings.viewmodel;

import android.content.Context;
import android.databinding.ObservableField;
import android.text.format.Formatter;

import com.braletor.joy.BuildConfig;
import com.braletor.joy.app.App;
import com.braletor.joy.widget.location.LocationRepository;
import com.evlaza.common.base.BaseViewModel;
import com.evlaza.common.utils.rx.RxUtils;
import com.evlaza.model.auth.AuthRepository;
import com.evlaza.model.common.CommonApi;
import com.evlaza.model.common.types.VersionInfo;
import com.facebook.drawee.backends.pipeline.Fresco;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Locale;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Settings, language and about screens. The settings layout shows {@link #email} on the
 * clear-cache row and {@link #nickname} on the language row.
 */
public class SettingsViewModel extends BaseViewModel {

    private final EventBus eventBus;
    private final AuthRepository authRepository;
    private final LocationRepository locationRepository;
    private final CommonApi commonApi;

    /** Size of the app's caches, e.g. "1.2 MB". */
    public final ObservableField<String> email = new ObservableField<>();
    /** The language the app shows, in that language. */
    public final ObservableField<String> nickname = new ObservableField<>();

    /**
     * nickname is set only here, from the app's locale named in that same language: Locale.GERMAN
     * gives "Deutsch". A later language change shows up only in a new instance.
     */
    @Inject
    public SettingsViewModel(EventBus eventBus, AuthRepository authRepository,
                             LocationRepository locationRepository, CommonApi commonApi) {
        this.eventBus = eventBus;
        this.authRepository = authRepository;
        this.locationRepository = locationRepository;
        this.commonApi = commonApi;
        Locale locale = App.getInstance().getLocale();
        nickname.set(locale.getDisplayLanguage(locale));
    }

    @Override
    protected EventBus getEventBus() {
        return eventBus;
    }

    /** Drops the session's token on the server, then signs out here (App posts LogoutEvent). */
    public Completable logout() {
        // The token is read when logout() is called, not when the stream is subscribed. The local
        // sign-out runs on the main thread and only after the server call completes, so a failed
        // call leaves the user signed in.
        return authRepository.logout(App.getSelf().getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> App.getInstance().logout());
    }

    public void loadCacheSize() {
        // The folders are walked on the io scheduler. Any error is dropped, so email keeps its
        // last value.
        addDisposable(Single.fromCallable(() -> cacheSize(App.getInstance()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(size -> email.set(Formatter.formatFileSize(App.getInstance(), size)),
                        RxUtils.ignoreErrorConsumer));
    }

    /** Empties the image caches, the cache folders and the cached location lists. */
    public Completable clearCache() {
        return Completable.fromAction(() -> {
            Context context = App.getInstance();
            // Fresco's image pipeline is reached only after Fresco was initialized; otherwise the
            // image step is skipped and the folders are still emptied.
            if (Fresco.hasBeenInitialized()) {
                Fresco.getImagePipeline().clearCaches();
            }
            // Only the contents go; the cache folders themselves stay. getExternalCacheDir can
            // return null, which deleteContents treats as nothing to do.
            deleteContents(context.getCacheDir());
            deleteContents(context.getExternalCacheDir());
            locationRepository.clearCache();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<VersionInfo> checkLatestVersion() {
        // Sends the platform "android" and this build's version name.
        return commonApi.latestVersion("android", BuildConfig.VERSION_NAME)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** Location names are read in the app's language: the next lookup reads them again. */
    public void refreshLocation() {
        locationRepository.clearCache();
    }

    private static long cacheSize(Context context) {
        return sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
    }

    /**
     * Sums file lengths depth-first: a folder holding files of 100 and 250 bytes and a subfolder
     * with a 50-byte file gives 400. A null or missing path counts 0, and a folder whose listFiles
     * returns null adds nothing.
     */
    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    /**
     * Each subfolder is emptied before its own delete, because File.delete removes a folder only
     * when it is empty. Failed deletes are ignored, and dir itself is kept.
     */
    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteContents(child);
            }
            child.delete();
        }
    }
}
