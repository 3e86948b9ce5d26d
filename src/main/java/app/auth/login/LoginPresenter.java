/*
 * Presents the login screen: it forwards activity results, runs deep-link login through
 * LoginInteractor.handleDeepLink, hands the AuthResult to the view and maps failures to view
 * messages. openAccount fetches account info first and then starts the same deep-link login.
 * Subscriptions go into the inherited disposables.
 */
package app.auth.login;

import android.content.Intent;

import app.auth.errors.ApiException;
import app.deeplink.BrowserRedirectException;

import com.dratavo.common_uses.mvp_base.BaseMvpPresenter;
import com.dalreza.my_account.model.response.MessageResponse;

import io.reactivex.disposables.Disposable;

import javax.net.ssl.SSLPeerUnverifiedException;

import validation.TransferException;

public class LoginPresenter extends BaseMvpPresenter<LoginViewContract> implements LoginView {

    private LoginInteractor loginInteractor;

    public LoginPresenter(LoginInteractor loginInteractor) {
        this.loginInteractor = loginInteractor;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        loginInteractor.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void openAccount(String accountId, Intent intent) {
        // The fetched response is unused; success only starts loginFromIntent, and any failure
        // shows a fixed message.
        Disposable listener = loginInteractor.fetchAccount(accountId)
                .subscribe(response -> {
                    onLoginSuccess(intent, response);
                }, throwable -> {
                    onLoginFailure(throwable);
                });
        disposables.add(listener);
    }

    private void onLoginSuccess(Intent intent, MessageResponse response) {
        loginFromIntent(intent);
    }

    private void onLoginFailure(Throwable throwable) {
        getView().showFinalDialog("Something went wrong");
    }

    @Override
    public void loginFromIntent(Intent intent) {
        // getView() is evaluated when this line runs, so results go to the view attached at
        // subscription time; completion does nothing.
        Disposable disposable = loginInteractor.handleDeepLink(intent)
                .subscribe(getView()::navigateAfterLogin, this::showError, LoginPresenter::doNothing);
        disposables.add(disposable);
    }

    private static void doNothing() {
    }


    /**
     * Checks run in order: ServerMessageException text, possibly null, goes to showLoginError;
     * then handleKnownError; then SSL peer errors go to the inherited handleError. Anything else
     * shows its message in the final dialog.
     */
    private void showError(Throwable throwable) {
        throwable.printStackTrace();
        if (throwable instanceof ServerMessageException) {
            getView().showLoginError(((ServerMessageException) throwable).getText());
            return;
        }
        if (handleKnownError(throwable)) return;

        if (throwable instanceof SSLPeerUnverifiedException) {
            handleError(throwable);
            return;
        }
        getView().showFinalDialog(throwable.getMessage());
    }

    /**
     * Returns true when it showed a message: TransferException shows the network error,
     * BrowserRedirectException shows its URL, ApiException code 0 shows the retry prompt and code
     * 1 the signup prompt. Other codes, such as 2, return false.
     */
    private boolean handleKnownError(Throwable throwable) {
        if (throwable instanceof TransferException) {
            getView().showNetworkError();
            return true;
        }
        BrowserRedirectException browserRedirectException = (throwable instanceof BrowserRedirectException)
                ? (BrowserRedirectException) throwable : null;
        if (browserRedirectException != null) {
            getView().showServerError(browserRedirectException.getUrl());
            return true;
        }
        final ApiException checkException = (throwable instanceof ApiException)
                ? (ApiException) throwable : null;
        if (checkException == null) {
            return false;
        }
        if (checkException.getCode() != -1) {
            if (checkException.getCode() == 0) {
                getView().showRetryPrompt();
                return true;
            } else if (checkException.getCode() == 1) {
                getView().showSignupPrompt();
                return true;
            }
        }
        return false;
    }


    @Override
    public void processDeepLink(Intent intent) {
        loginFromIntent(intent);
    }

    @Override
    public void onStartup() {
        if (loginInteractor.isAutoLoginEnabled()) {
            getView().showLoginError(null);
        } else {
            getView().showLoginForm();
        }
    }
}
