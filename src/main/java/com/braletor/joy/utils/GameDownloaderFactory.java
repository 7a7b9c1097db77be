/*
 * Dagger factory that builds GameDownloader from a Context provider; get and newInstance each
 * construct a new instance with a fresh provider lookup, and create is the static constructor.
 */
package com.braletor.joy.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GameDownloaderFactory implements Factory<GameDownloader> {
    private final Provider<Context> contextProvider;

    public GameDownloaderFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public GameDownloader get() {
        return newInstance();
    }

    public GameDownloader newInstance() {
        return new GameDownloader(contextProvider.get());
    }

    public static GameDownloaderFactory create(Provider<Context> contextProvider) {
        return new GameDownloaderFactory(contextProvider);
    }
}
