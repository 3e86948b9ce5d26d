/*
 * Supplies L2fStorage built from an Android Context. Each get() first pulls a Context from
 * contextProvider, then passes it with the stored L2fModelModule to provideStorage, which returns
 * the module's result or throws on null.
 */
package com.dalreza.dalletro.di;

import android.content.Context;

import com.dalreza.dalletro.model.L2fStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class L2fModelModule_ProvideStorageFactory implements Factory<L2fStorage> {
  private final L2fModelModule module;

  private final Provider<Context> contextProvider;

  public L2fModelModule_ProvideStorageFactory(L2fModelModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public L2fStorage get() {
    // The Context is resolved only here, not in the constructor, so each call uses whatever
    // contextProvider returns at that moment.
    return provideStorage(module, contextProvider.get());
  }

  public static L2fModelModule_ProvideStorageFactory create(L2fModelModule module,
      Provider<Context> contextProvider) {
    return new L2fModelModule_ProvideStorageFactory(module, contextProvider);
  }

  public static L2fStorage provideStorage(L2fModelModule instance, Context context) {
    // A null L2fStorage from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideStorage(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
