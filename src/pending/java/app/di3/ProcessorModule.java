/*
 * Builds three presenters, each from a single dependency and each new per call. createQueueFacade
 * wraps a LoginDataSource, such as the one ServiceModule builds, into a LoginView.
 */
package app.di3;

import fingerprint.FingerprintPresenter;

import app.forgotpassword.ForgotPasswordPresenter;

import fingerprint2.FingerprintAuthHandler;

import app.mydocs.repository.MyDocsRepository;

import login.LoginDataSource;
import login.LoginPresenter;
import login.LoginView;

public class ProcessorModule {

    public FingerprintPresenter createImageProcessor(FingerprintAuthHandler source) {
        return new FingerprintPresenter(source);
    }

    public ForgotPasswordPresenter createPdfProcessor(MyDocsRepository session) {
        return new ForgotPasswordPresenter(session);
    }

    /**
     * The declared return type is LoginView, so injection sites see only that interface of the
     * LoginPresenter.
     */
    public LoginView createQueueFacade(LoginDataSource queue) {
        return new LoginPresenter(queue);
    }
}
