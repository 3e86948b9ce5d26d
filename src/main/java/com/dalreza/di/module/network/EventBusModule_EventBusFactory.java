/*
 * Adapts EventBusModule.eventBus to Dagger's Factory. get() forwards the stored module to the
 * static method, which returns the module's bus and throws a NullPointerException on null.
 */
package com.dalreza.di.module.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.greenrobot.event.EventBus;

public final class EventBusModule_EventBusFactory implements Factory<EventBus> {
  private final EventBusModule module;

  public EventBusModule_EventBusFactory(EventBusModule module) {
    this.module = module;
  }

  @Override
  public EventBus get() {
    return eventBus(module);
  }

  public static EventBusModule_EventBusFactory create(EventBusModule module) {
    return new EventBusModule_EventBusFactory(module);
  }

  /**
   * The module returns EventBus.getDefault(), so repeated calls give back the same object.
   */
  public static EventBus eventBus(EventBusModule instance) {
    return Preconditions.checkNotNull(
        instance.eventBus(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
