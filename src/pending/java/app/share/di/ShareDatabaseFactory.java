package app.share.di;

import android.content.Context;

import com.dalreza.share.model.database.ShareDatabase;

import fp.a_2;
import rn.c_2;
import rn.e_2;

/**
 * Builds ShareDatabase through ShareModule, taking the Context from its provider when get() runs.
 */
public final class ShareDatabaseFactory implements c_2<ShareDatabase> {
  private final ShareModule module;

  private final a_2<Context> contextProvider;

  public ShareDatabaseFactory(ShareModule module, a_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ShareDatabase get() {
    // The context is fetched on each call, so each get() builds the database again from the
    // module.
    return provideShareDatabase(module, contextProvider.get());
  }

  public static ShareDatabaseFactory create(ShareModule module, a_2<Context> contextProvider) {
    return new ShareDatabaseFactory(module, contextProvider);
  }

  /**
   * The module's result is passed through e_2.e before it is returned.
   */
  public static ShareDatabase provideShareDatabase(ShareModule instance, Context context) {
    return e_2.e(instance.provideShareDatabase(context));
  }
}
