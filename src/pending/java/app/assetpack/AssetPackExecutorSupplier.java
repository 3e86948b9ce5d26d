/*
 * Each get() call builds a new single-thread executor whose threads come from
 * AssetPackThreadFactory.INSTANCE, passes it to ProviderChecks.verify, and returns it as an
 * Object.
 */
package app.assetpack;

import internal.Provider;
import internal.ProviderChecks;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Supplies the single-threaded asset pack background executor. */
public final class AssetPackExecutorSupplier implements Provider {

  @Override
  public final Object get() {
    ExecutorService executor = Executors.newSingleThreadExecutor(AssetPackThreadFactory.INSTANCE);
    ProviderChecks.verify(executor);
    return executor;
  }
}
