/*
 * Builds the security-and-recipient presenter. Each get() first asks modelProvider for the
 * SecurityAndRecipientModel, then hands it with the stored L2fPresenterModule to the static
 * provideSecond. That method calls the module's provideSecond and throws if the result is null.
 * Nothing is cached, so repeated get() calls repeat both steps.
 */
package com.dalreza.dalletro.di;

import com.dalreza.dalletro.fragments.securityandrecepient.SecurityAndRecipientContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class L2fPresenterModule_ProvideSecondFactory implements Factory<SecurityAndRecipientContract.SecurityAndRecipientPresenter> {
  private final L2fPresenterModule module;

  private final Provider<SecurityAndRecipientContract.SecurityAndRecipientModel> modelProvider;

  public L2fPresenterModule_ProvideSecondFactory(L2fPresenterModule module,
      Provider<SecurityAndRecipientContract.SecurityAndRecipientModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public SecurityAndRecipientContract.SecurityAndRecipientPresenter get() {
    // The order matters only in that the model must exist before the module can wrap it in a
    // presenter.
    return provideSecond(module, modelProvider.get());
  }

  public static L2fPresenterModule_ProvideSecondFactory create(L2fPresenterModule module,
      Provider<SecurityAndRecipientContract.SecurityAndRecipientModel> modelProvider) {
    return new L2fPresenterModule_ProvideSecondFactory(module, modelProvider);
  }

  public static SecurityAndRecipientContract.SecurityAndRecipientPresenter provideSecond(
      L2fPresenterModule instance, SecurityAndRecipientContract.SecurityAndRecipientModel model) {
    // The static form lets a caller supply its own module and model directly; a null result throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideSecond(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
