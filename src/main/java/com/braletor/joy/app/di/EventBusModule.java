package com.braletor.joy.app.di;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

/**
 * The app's one event bus. It is also installed as EventBus.getDefault(), which some callers post
 * to. (The generated SubscriberIndex is added here, addIndex(new SubscriberIndex()), once every
 * subscriber it names compiles; until then the bus finds the handlers by reflection.)
 */
@Module
public class EventBusModule {

    @Provides
    @Singleton
    EventBus provideEventBus() {
        try {
            return EventBus.builder().installDefaultEventBus();
        } catch (EventBusException e) {
            // A second application object in the same process (a test host) keeps the first bus.
            return EventBus.getDefault();
        }
    }
}
