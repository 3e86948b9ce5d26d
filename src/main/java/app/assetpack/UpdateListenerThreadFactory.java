/*
 * Singleton ThreadFactory that names each thread it creates "UpdateListenerExecutor"; the private
 * constructor leaves INSTANCE as the way to get one.
 */
package app.assetpack;

import java.util.concurrent.ThreadFactory;

/**
 * Creates the threads of the update listener executor.
 */
public final class UpdateListenerThreadFactory implements ThreadFactory {

  public static final UpdateListenerThreadFactory INSTANCE = new UpdateListenerThreadFactory();

  private UpdateListenerThreadFactory() {}

  @Override
  public final Thread newThread(final Runnable r) {
    return new Thread(r, "UpdateListenerExecutor");
  }
}
