/*
 * Adapts BindingModule.provideSync to a Factory. Its field taskProvider holds the
 * L2fPublishDataSource provider, which L2fComponentImpl fills with recordProvider. get passes that
 * data source with the module to the static provideSync.
 */
package app.evsarel.di;

import l2fpublish.L2fPublishDataSource;
import l2fpublish.L2fPublishPresenterContract;

import fp.Provider;

import rn.Factory;
import rn.Preconditions;

public final class ProvideSyncFactory implements Factory<L2fPublishPresenterContract> {
  private final BindingModule module;

  private final Provider<L2fPublishDataSource> taskProvider;

  public ProvideSyncFactory(BindingModule module, Provider<L2fPublishDataSource> taskProvider) {
    this.module = module;
    this.taskProvider = taskProvider;
  }

  public static ProvideSyncFactory create(BindingModule module,
      Provider<L2fPublishDataSource> taskProvider) {
    return new ProvideSyncFactory(module, taskProvider);
  }

  public static L2fPublishPresenterContract provideSync(BindingModule instance,
      L2fPublishDataSource data) {
    // The presenter is checked with Preconditions.checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(instance.provideSync(data));
  }

  @Override
  public L2fPublishPresenterContract get() {
    return provideSync(module, taskProvider.get());
  }
}
