package app.assetpack;

import java.util.concurrent.ThreadFactory;

/** Creates the threads of the asset pack background executor. */
public final class AssetPackThreadFactory implements ThreadFactory {

  /**
   * Shared stateless instance; every thread it creates gets the same fixed name.
   */
  public static final AssetPackThreadFactory INSTANCE = new AssetPackThreadFactory();

  private AssetPackThreadFactory() {}

  @Override
  public final Thread newThread(final Runnable r) {
    return new Thread(r, "AssetPackBackgroundExecutor");
  }
}
