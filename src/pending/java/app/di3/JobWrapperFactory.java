/*
 * Dagger factory that yields a LoginController by reading a LoginInteractor from its provider and
 * wrapping it through JobWrapperModule.createJobWrapper. Every get produces a new controller.
 */
package app.di3;

import app.auth.login.LoginController;
import app.auth.login.LoginInteractor;

import javax.inject.Provider;

public final class JobWrapperFactory implements dagger.internal.Factory<LoginController> {
  private final JobWrapperModule module;

  private final Provider<LoginInteractor> jobProvider;

  public JobWrapperFactory(JobWrapperModule module, Provider<LoginInteractor> jobProvider) {
    this.module = module;
    this.jobProvider = jobProvider;
  }

  @Override
  public LoginController get() {
    return provide(module, jobProvider.get());
  }

  public static JobWrapperFactory create(JobWrapperModule module,
      Provider<LoginInteractor> jobProvider) {
    return new JobWrapperFactory(module, jobProvider);
  }

  /**
   * checkNotNullFromProvides throws on a null from createJobWrapper, so no null controller is
   * handed out.
   */
  public static LoginController provide(JobWrapperModule module, LoginInteractor job) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createJobWrapper(job));
  }
}
