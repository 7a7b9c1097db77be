/*
 * Dagger factory that returns the event bus from EventBusModule, throwing NullPointerException if
 * the module returns null.
 */
package com.braletor.joy.app.di;

import org.greenrobot.eventbus.EventBus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for EventBusModule.provideEventBus.
 */
public final class EventBusFactory implements Factory<EventBus> {
  private final EventBusModule module;

  public EventBusFactory(EventBusModule module) {
    this.module = module;
  }

  @Override
  public EventBus get() {
    return Preconditions.checkNotNull(module.provideEventBus(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static EventBusFactory create(EventBusModule module) {
    return new EventBusFactory(module);
  }
}
