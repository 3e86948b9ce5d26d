/*
 * Exposes the default app's FirebaseInstanceId, from FirebaseInstanceId.getInstance(), to the
 * dependency graph without a scope.
 */
package com.dalreza.di.module.network;

import com.google.firebase.iid.FirebaseInstanceId;

import dagger.Provides;

@dagger.Module
public class FirebaseModule {

    @Provides
    public FirebaseInstanceId firebaseInstanceId() {
        return FirebaseInstanceId.getInstance();
    }

}
