/*
 * Declares the injection entry points for the import target and ten account presenters. Each takes
 * an object the caller has already constructed, fills its dependencies in place and returns
 * nothing. AppInjectorComponent, produced by its Builder.build, implements this interface.
 */
package di;

import importer.ImportTarget;

import app.presenter.AccountInfoPresenter;
import app.presenter.AccountListPresenter;
import app.presenter.AccountPicturePresenter;
import app.presenter.AccountSettingsPresenter;
import app.presenter.EmailSettingsPresenter;
import app.presenter.IdentityVerifyPresenter;
import app.presenter.PhoneSettingsPresenter;
import app.presenter.ProfilePresenter;
import app.presenter.SecurityVerifyPresenter;
import app.presenter.SubscriptionCheckPresenter;

public interface ObjectInjector {
  /**
   * Callers build the target themselves and must pass it in before it uses its router or view.
   */
  void injectImportTarget(ImportTarget importTarget);

  void injectProfilePresenter(ProfilePresenter profilePresenter);

  void injectSubscriptionCheckPresenter(SubscriptionCheckPresenter subscriptionCheckPresenter);

  void injectAccountInfoPresenter(AccountInfoPresenter accountInfoPresenter);

  void injectEmailSettingsPresenter(EmailSettingsPresenter emailSettingsPresenter);

  void injectSecurityVerifyPresenter(SecurityVerifyPresenter securityVerifyPresenter);

  void injectAccountSettingsPresenter(AccountSettingsPresenter accountSettingsPresenter);

  void injectAccountListPresenter(AccountListPresenter accountListPresenter);

  void injectIdentityVerifyPresenter(IdentityVerifyPresenter identityVerifyPresenter);

  void injectPhoneSettingsPresenter(PhoneSettingsPresenter phoneSettingsPresenter);

  void injectAccountPicturePresenter(AccountPicturePresenter accountPicturePresenter);
}
