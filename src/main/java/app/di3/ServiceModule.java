/*
 * Binds the login and authentication objects. The repository and session come from plain
 * constructors. Three auth handlers are each wrapped in a PrioritizedAuthHandler with a fixed
 * weight. The collected handler set is copied into a new PriorityQueue for both the
 * LoginDataSource and the LoginInteractor, and each of those also gets its own new IntentRouter
 * and PaymentRepository. The LoginSession and the LoginManager2 are built by separate methods,
 * each making its own LoginManager2 from the same preferences.
 */
package app.di3;

import android.app.Activity;
import android.content.Context;

import app.api.ApiRepository;

import app.auth.AuthRepository;
import app.auth.AuthRepositoryImpl;

import app.auth2.AuthHandler;
import app.auth2.FacebookAuthHandler;
import app.auth2.GoogleAuthHandler;
import app.auth2.GoogleAuthHandler.GoogleAuthPolicy;
import app.auth2.PrioritizedAuthHandler;
import app.auth2.UserDataAuthHandler;

import session.login.LoginManager2;
import session.login.LoginSession;

import app.auth.social.FacebookAuthController;
import app.auth.social.GoogleSignInHelper;

import app.mydocs.repository.MyDocsRepository;

import payment.ui.PaymentRepository;

import app.prefs.UserPreferences;

import app.deeplink.IntentRouter;

import com.dratavo.common_uses.AppDataCleaner;

import app.auth.login.LoginInteractor;
import app.auth.login.LoginInteractorImpl;

import login.LoginDataSource;

import login2.LoginPresenter;

import java.util.PriorityQueue;
import java.util.Set;

public class ServiceModule {

    public AuthRepository createAuthRepository(Context context, ApiRepository apiRepository, LoginSession loginSession) {
        return new AuthRepositoryImpl(context, apiRepository, loginSession);
    }

    /**
     * Weights used here are 10 for the user-data handler, 5 for Facebook and 1 for Google, so
     * changing one number reorders the handlers inside the queues built below.
     */
    public AuthHandler createUserDataAuthHandler(MyDocsRepository repository) {
        UserDataAuthHandler handler = new UserDataAuthHandler(repository);
        return new PrioritizedAuthHandler(10, handler);
    }

    public AuthHandler createFacebookAuthHandler(FacebookAuthController controller, Activity activity) {
        FacebookAuthHandler handler = new FacebookAuthHandler(controller, activity);
        return new PrioritizedAuthHandler(5, handler);
    }

    /**
     * The Google handler also takes a GoogleAuthPolicy, which createGoogleAuthPolicy supplies.
     */
    public AuthHandler createGoogleAuthHandler(GoogleSignInHelper signInHelper, Activity activity, GoogleAuthPolicy authPolicy) {
        GoogleAuthHandler handler = new GoogleAuthHandler(signInHelper, activity, authPolicy);
        return new PrioritizedAuthHandler(1, handler);
    }

    public GoogleAuthPolicy createGoogleAuthPolicy(LoginSession loginSession, Context context) {
        // The lambda reads connectivity and the session each time it is called, not once at
        // binding time. It yields true only when AppDataCleaner.isConnected is false and
        // loginSession.isRequired is false.
        return () -> !AppDataCleaner.isConnected(context) && !loginSession.isRequired();
    }

    public LoginDataSource createJobQueue(Set<AuthHandler> tasks,
                                   AuthRepository uploader,
                                   LoginManager2 connection
    ) {
        // PriorityQueue built from a collection orders elements by their natural ordering, or by
        // the set's comparator if the set is a SortedSet, so AuthHandler elements must be
        // comparable. Each call copies the set into a new queue.
        return new LoginPresenter(
                new PriorityQueue<>(tasks),
                uploader,
                connection,
                new IntentRouter(),
                new PaymentRepository()
        );
    }

    public LoginInteractor createJobRunner(Set<AuthHandler> tasks,
                                    AuthRepository uploader,
                                    LoginManager2 connection
    ) {
        // Takes the same inputs as createJobQueue, but LoginInteractorImpl expects the
        // IntentRouter first and the queue second. This object gets its own queue, router and
        // PaymentRepository, separate from the LoginDataSource.
        return new LoginInteractorImpl(
                new IntentRouter(),
                new PriorityQueue<>(tasks),
                uploader,
                connection,
                new PaymentRepository()
        );
    }

    /**
     * Both this method and createLoginManager call new LoginManager2(preferences), so the
     * LoginSession and LoginManager2 bindings are different objects unless scoping elsewhere
     * merges them.
     */
    public LoginSession createLoginSession(UserPreferences preferences) {
        return new LoginManager2(preferences);
    }

    public LoginManager2 createLoginManager(UserPreferences preferences) {
        return new LoginManager2(preferences);
    }
}
