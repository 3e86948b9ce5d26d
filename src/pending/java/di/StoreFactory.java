package di;

import android.content.Context;

import app.account.AccountStore;
import app.prefs.UserPreferences;

/**
 * Factory that builds the AccountStore from the providers' current values each time get() is
 * called.
 */
public final class StoreFactory implements rn.c_2<AccountStore> {
  private final ServiceModule module;

  private final fp.a_2<Context> contextProvider;

  private final fp.a_2<UserPreferences> settingsProvider;

  public StoreFactory(
      ServiceModule module,
      fp.a_2<Context> contextProvider,
      fp.a_2<UserPreferences> settingsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
  }

  public static StoreFactory create(
      ServiceModule module,
      fp.a_2<Context> contextProvider,
      fp.a_2<UserPreferences> settingsProvider) {
    return new StoreFactory(module, contextProvider, settingsProvider);
  }

  public static AccountStore provideStore(
      ServiceModule instance, Context context, UserPreferences settings) {
    // The module result passes through rn.e_2.e, the same wrapper ServiceFactory applies.
    return rn.e_2.e(instance.provideStore(context, settings));
  }

  @Override
  public AccountStore get() {
    // A new store is built per call unless this factory is wrapped by rn.b_2.a, as it is in the
    // component.
    return provideStore(module, contextProvider.get(), settingsProvider.get());
  }
}
