/*
 * Supplies the login and splash screen objects to Dagger. The API, Google and Facebook login
 * handlers are each wrapped with a priority value and contributed into one Set<LoginHandler>. Both
 * model providers copy that set into a fresh PriorityQueue and pair it with an ApiLogin, a
 * StorageImpl, a new IntentParser and a new BillingUtils. ApiLoginImpl receives a Storage, and the
 * Google one-tap check reads storage and the logout flag each time it is asked. No provider
 * carries a scope annotation, so every injection builds new objects.
 */
package com.dalreza.di.module.screens;

import android.app.Activity;
import android.content.Context;

import com.dratavo.common_uses.AutoLogoutUtils;
import com.dratavo.common_uses.data.UserDataPreferenceHelper;
import com.dratavo.mydocs.payment.BillingUtils;
import com.dratavo.socialauth.FacebookAuthManager;
import com.dratavo.socialauth.GoogleAuthManager;
import com.dalreza.data.AppDataManager;
import com.dalreza.login_screen.LoginContract;
import com.dalreza.login_screen.model.LoginModelImpl;
import com.dalreza.login_screen.model.api.ApiLogin;
import com.dalreza.login_screen.model.api.ApiLoginImpl;
import com.dalreza.login_screen.model.intent.IntentParser;
import com.dalreza.login_screen.model.login_handlers.ApiLoginHandler;
import com.dalreza.login_screen.model.login_handlers.FacebookLoginHandler;
import com.dalreza.login_screen.model.login_handlers.GoogleLoginHandler;
import com.dalreza.login_screen.model.login_handlers.LoginHandler;
import com.dalreza.login_screen.model.login_handlers.LoginHandlerWrapper;
import com.dalreza.login_screen.model.storage.Storage;
import com.dalreza.login_screen.model.storage.StorageImpl;
import com.dalreza.login_screen.splash.SplashContract;
import com.dalreza.login_screen.splash.SplashModel;
import com.dalreza.network.ApiHelper;

import dagger.Provides;
import dagger.multibindings.IntoSet;

import java.util.PriorityQueue;
import java.util.Set;

@dagger.Module
public class LoginModelModule {

    /**
     * Priority values handed to LoginHandlerWrapper. The queue ranks handlers through the
     * wrapper's natural ordering, so that ordering decides whether the larger number is taken
     * first.
     */
    private final static int PRIORITY_LOW = 1;
    private final static int PRIORITY_MEDIUM = 5;
    private final static int PRIORITY_HIGH = 10;

    @Provides
    public LoginContract.LoginModel getLoginModel(Set<LoginHandler> loginHandlers,
                                    ApiLogin apiLoginInterface, StorageImpl storage) {
        // PriorityQueue(Collection) builds a new queue from the set on each call, so draining it
        // leaves the injected set untouched. Elements of a plain set are ordered by natural
        // ordering, so each wrapper must be Comparable or the constructor throws
        // ClassCastException.
        return new LoginModelImpl(
                new PriorityQueue<>(loginHandlers),
                apiLoginInterface,
                storage,
                new IntentParser(),
                new BillingUtils()
        );
    }

    @Provides
    public SplashContract.SplashModel getSplashModel(Set<LoginHandler> loginHandlers, ApiLogin
            apiLoginInterface, StorageImpl storage) {
        // Built the same way as the login model but with its own queue copy, so the splash and
        // login models never share queue state.
        return new SplashModel(new IntentParser(), new PriorityQueue<>(loginHandlers),
                apiLoginInterface, storage, new BillingUtils());
    }

    @Provides
    public ApiLogin getApi(Context context, ApiHelper apiHelper, Storage storage) {
        return new ApiLoginImpl(context, apiHelper, storage);
    }


    /**
     * Contributes the API handler to the shared set with the high priority value.
     */
    @Provides
    @IntoSet
    public LoginHandler getApiHandler(AppDataManager dataManager) {
        return new LoginHandlerWrapper(PRIORITY_HIGH, new ApiLoginHandler(dataManager));
    }

    /**
     * Contributes the Google handler with the low priority value; its one-tap check comes from
     * getGoogleOneTapProvider below.
     */
    @Provides
    @IntoSet
    public LoginHandler getGoogleHandler(GoogleAuthManager googleAuthManager, Activity activity, GoogleLoginHandler.GoogleOneTapProvider oneTapViewModel) {
        return new LoginHandlerWrapper(PRIORITY_LOW, new GoogleLoginHandler(googleAuthManager, activity, oneTapViewModel));
    }

    /**
     * Contributes the Facebook handler with the medium priority value, between the other two.
     */
    @Provides
    @IntoSet
    public LoginHandler getFBHandler(FacebookAuthManager facebookAuthManager, Activity activity) {
        return new LoginHandlerWrapper(PRIORITY_MEDIUM, new FacebookLoginHandler(facebookAuthManager, activity));

    }

    /**
     * Both this method and getStorageImpl build a new StorageImpl per request. As a result, the
     * Storage given to ApiLoginImpl and the StorageImpl given to the models are separate instances
     * over the helper each receives.
     */
    @Provides
    public Storage getStorage(UserDataPreferenceHelper userDataPreferenceHelper) {
        return new StorageImpl(userDataPreferenceHelper);
    }

    @Provides
    public StorageImpl getStorageImpl(UserDataPreferenceHelper userDataPreferenceHelper) {
        return new StorageImpl(userDataPreferenceHelper);
    }

    @Provides
    public GoogleLoginHandler.GoogleOneTapProvider getGoogleOneTapProvider(Storage storage, Context context) {
        // The lambda re-reads both conditions on every call. One-tap is offered only while the
        // logout flag is false and storage reports no fingerprint dialog pending. For example,
        // flag false and no dialog required gives true; either one true gives false.
        return () -> !AutoLogoutUtils.getLogoutFlag(context) && !storage.isFingerprintDialogRequired();
    }

}
