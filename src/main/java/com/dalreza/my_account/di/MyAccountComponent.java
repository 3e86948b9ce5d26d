/*
 * Declares the my-account injection contract: one getter for the shared model and one inject
 * overload per presenter type. DaggerMyAccountComponent implements it by writing each presenter's
 * model and analytics fields. Presenters such as MyAccountGlobalPresenter call inject on
 * themselves with the component they receive in their constructor.
 */
package com.dalreza.my_account.di;

import com.dalreza.di.component.AppComponent;
import com.dalreza.my_account.activity.MyAccountGlobalPresenter;
import com.dalreza.my_account.model.MyAccountModel;
import com.dalreza.my_account.presenter.AccountInfoPresenter;
import com.dalreza.my_account.presenter.AuthSecuritySettingsPresenter;
import com.dalreza.my_account.presenter.EmailSettingsPresenter;
import com.dalreza.my_account.presenter.LoginSettingsPresenter;
import com.dalreza.my_account.presenter.MyAccountPresenter;
import com.dalreza.my_account.presenter.MyAccountSettingsPresenter;
import com.dalreza.my_account.presenter.PasswordSettingsPresenter;
import com.dalreza.my_account.presenter.PersonalInfoSettingsPresenter;
import com.dalreza.my_account.presenter.PhoneSettingsPresenter;
import com.dalreza.my_account.presenter.TimeZoneSettingsPresenter;

import dagger.Component;

/**
 * The module supplies storage and model. Everything else those need, such as the API helper,
 * context, preference helper and analytics manager, must come from AppComponent getters.
 */
@Component(modules = MyAccountModelModule.class, dependencies = AppComponent.class)
public interface MyAccountComponent {

    /**
     * Returns the component's cached model, the same object that inject writes into presenters.
     */
    MyAccountModel getMyAccountModel();

    void inject(MyAccountPresenter targetPresenter);

    void inject(PersonalInfoSettingsPresenter targetPresenter);

    void inject(LoginSettingsPresenter targetPresenter);

    void inject(EmailSettingsPresenter targetPresenter);

    void inject(PhoneSettingsPresenter targetPresenter);

    void inject(PasswordSettingsPresenter targetPresenter);

    void inject(TimeZoneSettingsPresenter targetPresenter);

    void inject(AccountInfoPresenter targetPresenter);

    void inject(AuthSecuritySettingsPresenter targetPresenter);

    void inject(MyAccountSettingsPresenter targetPresenter);

    void inject(MyAccountGlobalPresenter targetPresenter);
}
