package app.di3;

import app.auth.login.LoginController;
import app.auth.login.LoginInteractor;

import fp.a_2;

/**
 * Supplies LoginController around a LoginInteractor.
 */
public final class JobWrapperFactory implements rn.c_2<LoginController> {
  private final JobWrapperModule module;

  private final a_2<LoginInteractor> jobProvider;

  public JobWrapperFactory(JobWrapperModule module, a_2<LoginInteractor> jobProvider) {
    this.module = module;
    this.jobProvider = jobProvider;
  }

  @Override
  public LoginController get() {
    // Fetches the interactor per call. With JobRunnerFactory behind it, each controller gets a new
    // interactor and queue.
    return provide(module, jobProvider.get());
  }

  public static JobWrapperFactory create(JobWrapperModule module,
      a_2<LoginInteractor> jobProvider) {
    return new JobWrapperFactory(module, jobProvider);
  }

  /**
   * Static form of get(), delegating to createJobWrapper.
   */
  public static LoginController provide(JobWrapperModule module, LoginInteractor job) {
    return rn.e_2.e(module.createJobWrapper(job));
  }
}
