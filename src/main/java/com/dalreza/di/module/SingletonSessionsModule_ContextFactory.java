/*
 * Dagger factory that supplies a MyDocsSession; get() goes through the static context(), which
 * calls the module's context() method and returns its result.
 */
package com.dalreza.di.module;

import com.dratavo.mydocs.data.MyDocsSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SingletonSessionsModule_ContextFactory implements Factory<MyDocsSession> {
  private final SingletonSessionsModule module;

  public SingletonSessionsModule_ContextFactory(SingletonSessionsModule module) {
    this.module = module;
  }

  @Override
  public MyDocsSession get() {
    return context(module);
  }

  public static SingletonSessionsModule_ContextFactory create(SingletonSessionsModule module) {
    return new SingletonSessionsModule_ContextFactory(module);
  }

  public static MyDocsSession context(SingletonSessionsModule instance) {
    // A null session from the module raises a NullPointerException with this message instead of
    // being injected.
    return Preconditions.checkNotNull(instance.context(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
