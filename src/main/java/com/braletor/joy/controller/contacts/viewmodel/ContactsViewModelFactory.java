/*
 * Builds ContactsViewModel instances for the dependency graph from three providers: event bus,
 * contact repository and user repository. get() and createViewModel() both build a new view model
 * on each call, drawing a value from every provider at that moment. create() is the static entry
 * point that wraps the providers.
 */
package com.braletor.joy.controller.contacts.viewmodel;

import com.evlaza.model.contact.ContactRepository;
import com.evlaza.model.user_info.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContactsViewModelFactory implements Factory {
    @Override
    public Object get() {
        return createViewModel();
    }
    private final Provider<org.greenrobot.eventbus.EventBus> eventBusProvider;
    private final Provider<ContactRepository> contactRepositoryProvider;
    private final Provider<UserRepository> userRepositoryProvider;
    public ContactsViewModelFactory(Provider<org.greenrobot.eventbus.EventBus> eventBusProvider, Provider<ContactRepository> contactRepositoryProvider, Provider<UserRepository> userRepositoryProvider) {
        this.eventBusProvider = eventBusProvider;
        this.contactRepositoryProvider = contactRepositoryProvider;
        this.userRepositoryProvider = userRepositoryProvider;
    }
    /**
     * Provider order must match the view model constructor: event bus, then contact repository,
     * then user repository.
     */
    public ContactsViewModel createViewModel() {
        return new ContactsViewModel(this.eventBusProvider.get(), this.contactRepositoryProvider.get(), this.userRepositoryProvider.get());
        }
        public static ContactsViewModelFactory create(Provider<org.greenrobot.eventbus.EventBus> eventBusProvider, Provider<ContactRepository> contactRepositoryProvider, Provider<UserRepository> userRepositoryProvider) {
            return new ContactsViewModelFactory(eventBusProvider, contactRepositoryProvider, userRepositoryProvider);
            }

            }
