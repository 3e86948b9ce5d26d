/*
 * Supplies EventBus.getDefault(), so every injection site shares the same bus instance.
 */
package com.dalreza.di.module.network;

import dagger.Provides;

import de.greenrobot.event.EventBus;

@dagger.Module
public class EventBusModule {

    @Provides
    public EventBus eventBus() {
        return EventBus.getDefault();
    }

}
