/*
 * Supplies the publish model by calling the stored L2fModelModule's providePublish each time get()
 * runs, with no caching in this class.
 */
package com.dalreza.dalletro.di;

import com.dalreza.dalletro.fragments.publish.PublishContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class L2fModelModule_ProvidePublishFactory implements Factory<PublishContract.PublishModel> {
  private final L2fModelModule module;

  public L2fModelModule_ProvidePublishFactory(L2fModelModule module) {
    this.module = module;
  }

  @Override
  public PublishContract.PublishModel get() {
    return providePublish(module);
  }

  public static L2fModelModule_ProvidePublishFactory create(L2fModelModule module) {
    return new L2fModelModule_ProvidePublishFactory(module);
  }

  public static PublishContract.PublishModel providePublish(L2fModelModule instance) {
    // A null result from the module throws NullPointerException carrying this message rather than
    // being returned.
    return Preconditions.checkNotNull(instance.providePublish(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
