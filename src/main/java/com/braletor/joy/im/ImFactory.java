/*
 * Builds IMMessageMapper instances for Dagger from three providers supplied once at construction.
 * Providers are not read until a mapper is requested: each get() or create() call reads all three
 * afresh and returns a new mapper. Whether the repositories and Gson are shared between mappers
 * depends on how the supplied providers are scoped.
 */
package com.braletor.joy.im;

import com.google.gson.Gson;
import com.evlaza.model.game.GameRepository;
import com.evlaza.model.user_info.UserRepository;

import javax.inject.Provider;

public final class ImFactory implements dagger.internal.Factory<IMMessageMapper> {
    private final Provider<UserRepository> userRepositoryProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<GameRepository> gameRepositoryProvider;

    public ImFactory(Provider<UserRepository> provider, Provider<Gson> provider2, Provider<GameRepository> game
    ) {
        userRepositoryProvider = provider;

        gsonProvider = provider2;

        gameRepositoryProvider = game;
    }

    @Override
    public IMMessageMapper get() {
        return create();
    }

    public IMMessageMapper create() {
        return new IMMessageMapper(userRepositoryProvider.get(), gsonProvider.get(), gameRepositoryProvider.get());
    }



    /**
     * Static counterpart of the constructor; it only stores the providers and resolves none of
     * them.
     */
    public static ImFactory create(Provider<UserRepository> provider, Provider<Gson> provider2, Provider<GameRepository> game) {
        return new ImFactory(provider, provider2, game);
    }



}
