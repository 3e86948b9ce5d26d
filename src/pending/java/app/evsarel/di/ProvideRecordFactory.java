/*
 * On each get, returns ServiceModule.record() through Preconditions.checkNotNullFromProvides.
 * record() returns the object stored by createService, so it yields a value only after
 * createService has run.
 */
package app.evsarel.di;

import l2fpublish.L2fPublishDataSource;

import rn.Factory;
import rn.Preconditions;

public final class ProvideRecordFactory implements Factory<L2fPublishDataSource> {
  private final ServiceModule module;

  public ProvideRecordFactory(ServiceModule module) {
    this.module = module;
  }

  public static ProvideRecordFactory create(ServiceModule module) {
    return new ProvideRecordFactory(module);
  }

  public static L2fPublishDataSource provideRecord(ServiceModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.record());
  }

  @Override
  public L2fPublishDataSource get() {
    return provideRecord(module);
  }
}
