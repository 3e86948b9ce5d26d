package app.assetpack.future;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

/** A {@link Future} to which a {@link Runnable} can be attached, to run on a given {@link Executor}. */
public interface ExecutableFuture<V> extends Future<V> {

  /**
   * Schedules a {@link Runnable} to be executed on the given {@link Executor}.
   *
   * @param runnable that will be executed
   * @param executor on which to run the {@link Runnable}
   */
  void execute(Runnable runnable, Executor executor);
}
