/*
 * Dagger factory that produces ShareDatabase by passing a Context from its provider to
 * ShareModelModule.provideDatabase. get() resolves the context only when it is called, and the
 * static helper turns a null return into a NullPointerException carrying Dagger's message.
 */
package com.dalreza.share.di;

import android.content.Context;

import com.dalreza.share.model.database.ShareDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ShareModelModule_ProvideDatabaseFactory implements Factory<ShareDatabase> {
  private final ShareModelModule module;

  private final Provider<Context> contextProvider;

  public ShareModelModule_ProvideDatabaseFactory(ShareModelModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ShareDatabase get() {
    // Nothing is cached here, so every get() call goes through the module and builds a new
    // database.
    return provideDatabase(module, contextProvider.get());
  }

  public static ShareModelModule_ProvideDatabaseFactory create(ShareModelModule module,
      Provider<Context> contextProvider) {
    return new ShareModelModule_ProvideDatabaseFactory(module, contextProvider);
  }

  public static ShareDatabase provideDatabase(ShareModelModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideDatabase(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
