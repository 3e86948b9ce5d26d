/*
 * Supplies the security-and-recipient model. get() hands the stored L2fModelModule to the static
 * provideSecurityAndRecipient, which calls the module's method afresh on each request.
 */
package com.dalreza.dalletro.di;

import com.dalreza.dalletro.fragments.securityandrecepient.SecurityAndRecipientContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class L2fModelModule_ProvideSecurityAndRecipientFactory implements Factory<SecurityAndRecipientContract.SecurityAndRecipientModel> {
  private final L2fModelModule module;

  public L2fModelModule_ProvideSecurityAndRecipientFactory(L2fModelModule module) {
    this.module = module;
  }

  @Override
  public SecurityAndRecipientContract.SecurityAndRecipientModel get() {
    return provideSecurityAndRecipient(module);
  }

  public static L2fModelModule_ProvideSecurityAndRecipientFactory create(L2fModelModule module) {
    return new L2fModelModule_ProvideSecurityAndRecipientFactory(module);
  }

  public static SecurityAndRecipientContract.SecurityAndRecipientModel provideSecurityAndRecipient(
      L2fModelModule instance) {
    // Being public and static, this can be called with any module instance without building a
    // factory; a null result throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideSecurityAndRecipient(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
