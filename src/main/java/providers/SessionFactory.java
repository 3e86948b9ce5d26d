/*
 * Acts as a Dagger `Factory` for `MyDocsSession` that asks `SessionModule` for a session on every
 * `get` call instead of caching one. The constructor and `create` only store the module. Whether
 * repeated calls share an instance depends on the module, which returns
 * `MyDocsSession.getInstance()`.
 */
package providers;

import com.dratavo.mydocs.data.MyDocsSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SessionFactory implements Factory<MyDocsSession> {
  private final SessionModule module;

  public SessionFactory(SessionModule module) {
    this.module = module;
  }

  @Override
  public MyDocsSession get() {
    return provideSession(module);
  }

  public static MyDocsSession provideSession(SessionModule module) {
    // Passes the session from the module through Preconditions.checkNotNullFromProvides before returning it.
    return Preconditions.checkNotNullFromProvides(module.provideSession());
  }

  public static SessionFactory create(SessionModule module) {
    return new SessionFactory(module);
  }
}
