/*
 * Each get() call builds a new single-thread executor whose threads come from
 * UpdateListenerThreadFactory.INSTANCE, passes it to ProviderChecks.verify, and returns it as an
 * Object.
 */
package app.assetpack;

import internal.Provider;
import internal.ProviderChecks;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Supplies the single-threaded update listener executor. */
public final class UpdateListenerExecutorSupplier implements Provider {

  @Override
  public final Object get() {
    ExecutorService executor =
        Executors.newSingleThreadExecutor(UpdateListenerThreadFactory.INSTANCE);
    ProviderChecks.verify(executor);
    return executor;
  }
}
