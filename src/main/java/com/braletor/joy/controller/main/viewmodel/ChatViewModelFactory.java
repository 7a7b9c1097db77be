/*
 * Dagger factory that builds a new ChatViewModel on every get() call, pulling each of the five
 * dependencies from its Provider at that moment, so whether dependencies are shared between
 * instances depends on how the providers are scoped.
 */
package com.braletor.joy.controller.main.viewmodel;

import com.braletor.joy.im.IMConversationMapper;
import com.braletor.joy.im.IMManager;
import com.braletor.joy.utils.OnlineManager;
import com.evlaza.model.user_info.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class ChatViewModelFactory implements Factory<ChatViewModel> {
    private final Provider<EventBus> eventBusProvider;
    private final Provider<UserRepository> userRepositoryProvider;
    private final Provider<IMManager> imClientProvider;
    /**
     * Supplies the IMConversationMapper that ChatViewModel stores and uses as its conversation
     * transformer.
     */
    private final Provider<IMConversationMapper> messageFilterProvider;
    private final Provider<OnlineManager> onlineInfoStoreProvider;

    public ChatViewModelFactory(Provider<EventBus> eventBusProvider, Provider<UserRepository> userRepositoryProvider, Provider<IMManager> imClientProvider, Provider<IMConversationMapper> messageFilterProvider, Provider<OnlineManager> onlineInfoStoreProvider) {
        this.eventBusProvider = eventBusProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.imClientProvider = imClientProvider;
        this.messageFilterProvider = messageFilterProvider;
        this.onlineInfoStoreProvider = onlineInfoStoreProvider;
    }

    @Override
    public ChatViewModel get() {
        return createInstance();
    }

    public ChatViewModel createInstance() {
        // Arguments follow the ChatViewModel constructor order exactly: event bus, user
        // repository, IM manager, mapper, online manager.
        return new ChatViewModel(eventBusProvider.get(), userRepositoryProvider.get(), imClientProvider.get(), messageFilterProvider.get(), onlineInfoStoreProvider.get());
    }

    /**
     * Only wraps the providers; no dependency is fetched until get() is called.
     */
    public static ChatViewModelFactory create(Provider<EventBus> eventBusProvider, Provider<UserRepository> userRepositoryProvider, Provider<IMManager> imClientProvider, Provider<IMConversationMapper> messageFilterProvider, Provider<OnlineManager> onlineInfoStoreProvider) {
        return new ChatViewModelFactory(eventBusProvider, userRepositoryProvider, imClientProvider, messageFilterProvider, onlineInfoStoreProvider);
    }
}
