package di;

import android.content.Context;

import app.account.AccountStore;
import app.prefs.UserPreferences;

/**
 * Factory that builds the AccountStore from the providers' current values each time get() is
 * called.
 */
public final class StoreFactory implements dagger.internal.Factory<AccountStore> {
  private final ServiceModule module;

  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<UserPreferences> settingsProvider;

  public StoreFactory(
      ServiceModule module,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<UserPreferences> settingsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
  }

  public static StoreFactory create(
      ServiceModule module,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<UserPreferences> settingsProvider) {
    return new StoreFactory(module, contextProvider, settingsProvider);
  }

  public static AccountStore provideStore(
      ServiceModule instance, Context context, UserPreferences settings) {
    // The module result passes through dagger.internal.Preconditions.e, the same wrapper ServiceFactory applies.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideStore(context, settings));
  }

  @Override
  public AccountStore get() {
    // A new store is built per call unless this factory is wrapped by dagger.internal.DoubleCheck.a, as it is in the
    // component.
    return provideStore(module, contextProvider.get(), settingsProvider.get());
  }
}
