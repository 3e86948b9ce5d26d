/*
 * Supplies a SessionStore by passing the Context from contextProvider to
 * ServiceModule.createStorage and checking the result with Preconditions.checkNotNullFromProvides.
 */
package app.evsarel.di;

import android.content.Context;

import app.cloud.credentials.SessionStore;

import fp.Provider;

import rn.Factory;
import rn.Preconditions;

public final class ProvideStorageFactory implements Factory<SessionStore> {
  private final ServiceModule module;

  private final Provider<Context> contextProvider;

  public ProvideStorageFactory(ServiceModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static ProvideStorageFactory create(ServiceModule module, Provider<Context> contextProvider) {
    return new ProvideStorageFactory(module, contextProvider);
  }

  public static SessionStore provideStorage(ServiceModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.createStorage(context));
  }

  @Override
  public SessionStore get() {
    // createStorage builds a new SharedPrefsSessionStore on every call, so this factory alone
    // returns a fresh store on each get.
    return provideStorage(module, contextProvider.get());
  }
}
