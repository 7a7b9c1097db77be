package com.braletor.joy.app.di;

import com.braletor.joy.SubscriberIndex;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

/**
 * The app's one event bus, with the subscriber index (classes it doesn't name are searched by
 * reflection). It is also installed as EventBus.getDefault(), which some callers post to.
 */
@Module
public class EventBusModule {

    @Provides
    @Singleton
    EventBus provideEventBus() {
        try {
            return EventBus.builder().addIndex(new SubscriberIndex()).installDefaultEventBus();
        } catch (EventBusException e) {
            // A second application object in the same process (a test host) keeps the first bus.
            return EventBus.getDefault();
        }
    }
}
