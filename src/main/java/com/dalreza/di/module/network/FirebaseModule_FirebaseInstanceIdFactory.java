/*
 * Adapts FirebaseModule.firebaseInstanceId to Dagger's Factory. get() forwards the stored module
 * to the static method, which calls it and throws a NullPointerException on null.
 */
package com.dalreza.di.module.network;

import com.google.firebase.iid.FirebaseInstanceId;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FirebaseModule_FirebaseInstanceIdFactory implements Factory<FirebaseInstanceId> {
  private final FirebaseModule module;

  public FirebaseModule_FirebaseInstanceIdFactory(FirebaseModule module) {
    this.module = module;
  }

  @Override
  public FirebaseInstanceId get() {
    return firebaseInstanceId(module);
  }

  public static FirebaseModule_FirebaseInstanceIdFactory create(FirebaseModule module) {
    return new FirebaseModule_FirebaseInstanceIdFactory(module);
  }

  /**
   * getInstance() needs the default Firebase app to be initialized already. Calling this earlier
   * makes Firebase throw IllegalStateException.
   */
  public static FirebaseInstanceId firebaseInstanceId(FirebaseModule instance) {
    return Preconditions.checkNotNull(
        instance.firebaseInstanceId(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
