package di;

import app.account.AccountStore;
import app.analytics.AnalyticsTracker;
import app.api.ApiRepository;

import myaccount.AccountRepository;

/**
 * Factory that delays building the repository until get() is called, pulling each dependency from
 * its provider at that moment.
 */
public final class ServiceFactory implements rn.c_2<AccountRepository> {
  private final ServiceModule module;

  private final fp.a_2<ApiRepository> repositoryProvider;

  private final fp.a_2<AccountStore> storeProvider;

  private final fp.a_2<AnalyticsTracker> analyticsProvider;

  public ServiceFactory(
      ServiceModule module,
      fp.a_2<ApiRepository> repositoryProvider,
      fp.a_2<AccountStore> storeProvider,
      fp.a_2<AnalyticsTracker> analyticsProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.storeProvider = storeProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static ServiceFactory create(
      ServiceModule module,
      fp.a_2<ApiRepository> repositoryProvider,
      fp.a_2<AccountStore> storeProvider,
      fp.a_2<AnalyticsTracker> analyticsProvider) {
    return new ServiceFactory(module, repositoryProvider, storeProvider, analyticsProvider);
  }

  /**
   * Static entry so callers holding resolved dependencies can skip the providers. The module
   * result passes through rn.e_2.e before it is returned.
   */
  public static AccountRepository provideService(
      ServiceModule instance,
      ApiRepository repository,
      AccountStore store,
      AnalyticsTracker tracker) {
    return rn.e_2.e(instance.provideService(repository, store, tracker));
  }

  @Override
  public AccountRepository get() {
    // The three providers are read in argument order, repository first, then store, then
    // analytics.
    return provideService(
        module, repositoryProvider.get(), storeProvider.get(), analyticsProvider.get());
  }
}
