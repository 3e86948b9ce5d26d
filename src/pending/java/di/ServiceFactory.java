/*
 * Builds an AccountRepository from three providers by calling ServiceModule.provideService, and
 * the static provideService checks the result before returning it. get() resolves each provider on
 * every call, so without an outer caching wrapper it yields a new repository each time; the
 * component wraps it in DoubleCheck.
 */
package di;

import app.account.AccountStore;
import app.analytics.AnalyticsTracker;
import app.api.ApiRepository;

import com.ixvizo.my_account.AccountRepository;

public final class ServiceFactory implements dagger.internal.Factory<AccountRepository> {
  private final ServiceModule module;

  /**
   * The providers are stored unresolved; nothing is fetched until get().
   */
  private final javax.inject.Provider<ApiRepository> repositoryProvider;

  private final javax.inject.Provider<AccountStore> storeProvider;

  private final javax.inject.Provider<AnalyticsTracker> analyticsProvider;

  public ServiceFactory(
      ServiceModule module,
      javax.inject.Provider<ApiRepository> repositoryProvider,
      javax.inject.Provider<AccountStore> storeProvider,
      javax.inject.Provider<AnalyticsTracker> analyticsProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.storeProvider = storeProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Does the same as the constructor; the component uses this form.
   */
  public static ServiceFactory create(
      ServiceModule module,
      javax.inject.Provider<ApiRepository> repositoryProvider,
      javax.inject.Provider<AccountStore> storeProvider,
      javax.inject.Provider<AnalyticsTracker> analyticsProvider) {
    return new ServiceFactory(module, repositoryProvider, storeProvider, analyticsProvider);
  }

  /**
   * Static entry so callers holding resolved dependencies can skip the providers. The module
   * result passes through dagger.internal.Preconditions.e before it is returned.
   */
  public static AccountRepository provideService(
      ServiceModule instance,
      ApiRepository repository,
      AccountStore store,
      AnalyticsTracker tracker) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideService(repository, store, tracker));
  }

  @Override
  public AccountRepository get() {
    // Resolves the repository, the store and the tracker in that order, then delegates to the
    // static provideService.
    return provideService(
        module, repositoryProvider.get(), storeProvider.get(), analyticsProvider.get());
  }
}
