package providers;

import com.dratavo.mydocs.data.MyDocsSession;

import rn.c_2;
import rn.e_2;

/**
 * Provider for MyDocsSession; each get asks the module again.
 */
public final class SessionFactory implements c_2<MyDocsSession> {
  private final SessionModule module;

  public SessionFactory(SessionModule module) {
    this.module = module;
  }

  @Override
  public MyDocsSession get() {
    return provideSession(module);
  }

  public static MyDocsSession provideSession(SessionModule module) {
    // Passes the session from the module through e_2.e before returning it.
    return e_2.e(module.provideSession());
  }

  public static SessionFactory create(SessionModule module) {
    return new SessionFactory(module);
  }
}
