/*
 * Supplies a ShareDatabase to Dagger. get() asks the Context provider for a context and hands it,
 * with the ShareModule, to the static provideShareDatabase, which calls the module and rejects a
 * null result.
 */
package app.share.di;

import android.content.Context;

import com.dalreza.share.model.database.ShareDatabase;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShareDatabaseFactory implements Factory<ShareDatabase> {
  private final ShareModule module;

  private final Provider<Context> contextProvider;

  public ShareDatabaseFactory(ShareModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ShareDatabase get() {
    // Each get() calls the provider and the module again, so nothing is cached in this factory.
    return provideShareDatabase(module, contextProvider.get());
  }

  public static ShareDatabaseFactory create(ShareModule module, Provider<Context> contextProvider) {
    return new ShareDatabaseFactory(module, contextProvider);
  }

  /**
   * The module's result is passed through Preconditions.e before it is returned.
   */
  public static ShareDatabase provideShareDatabase(ShareModule instance, Context context) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null and
    // otherwise returns the value unchanged.
    return Preconditions.checkNotNullFromProvides(instance.provideShareDatabase(context));
  }
}
