/*
 * Dagger factory that builds a ContactRepository from a Context provider and a UserRepository
 * provider. Each get() asks both providers at that moment and constructs a new repository, so the
 * factory does no caching of its own; create is a static shortcut for the constructor.
 */
package com.evlaza.model.contact;

import android.content.Context;

import com.evlaza.model.user_info.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContactRepository_Factory implements Factory<ContactRepository> {
    private final Provider<Context> contextProvider;
    private final Provider<UserRepository> userRepositoryProvider;

    public ContactRepository_Factory(
            Provider<Context> contextProvider,
            Provider<UserRepository> userRepositoryProvider) {
        this.contextProvider = contextProvider;
        this.userRepositoryProvider = userRepositoryProvider;
    }

    @Override
    public ContactRepository get() {
        return new ContactRepository(contextProvider.get(), userRepositoryProvider.get());
    }

    public static ContactRepository_Factory create(
            Provider<Context> contextProvider, Provider<UserRepository> userRepositoryProvider) {
        return new ContactRepository_Factory(contextProvider, userRepositoryProvider);
    }
}
