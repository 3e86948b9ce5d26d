/*
 * Wraps MessagingModule so the injector can obtain FirebaseMessaging through the Factory
 * interface.
 */
package app.di2;

import com.google.firebase.messaging.FirebaseMessaging;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for FirebaseMessaging. Every get() returns the module's result after a
 * Preconditions.checkNotNullFromProvides check.
 */
public final class MessagingModuleFactory implements Factory<FirebaseMessaging> {
    private final MessagingModule module;

    public MessagingModuleFactory(MessagingModule module) {
        this.module = module;
    }

    public static MessagingModuleFactory create(MessagingModule module) {
        return new MessagingModuleFactory(module);
    }

    /**
     * Static form of get(); a null module result raises NullPointerException here instead of
     * reaching the injection site.
     */
    public static FirebaseMessaging provideMessaging(MessagingModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.createMessaging());
    }

    @Override
    public FirebaseMessaging get() {
        // This factory caches nothing; it returns whatever FirebaseMessaging.getInstance gives on
        // each call.
        return provideMessaging(module);
    }
}
