/*
 * Keeps one process-wide MSAL single-account client and the last authentication result, and passes
 * MSAL outcomes on to a single AuthCallback. initialize must run first. It stores the callback
 * and, on first use, creates the client asynchronously from the raw msal_config resource, then
 * reports the current account. signIn and acquireTokenSilently use the client and so need it to
 * exist. Every successful request stores its result, whose token getAccessToken returns. After a
 * success, signOut signs out and drops the singleton, so the next getInstance builds a fresh
 * instance.
 */
package cloud.zalneren;

import android.app.Activity;
import android.util.Log;

import com.DrataVoApplication;
import com.microsoft.identity.client.AuthenticationCallback;
import com.microsoft.identity.client.IAccount;
import com.microsoft.identity.client.IAuthenticationResult;
import com.microsoft.identity.client.IPublicClientApplication;
import com.microsoft.identity.client.ISingleAccountPublicClientApplication;
import com.microsoft.identity.client.PublicClientApplication;
import com.microsoft.identity.client.exception.MsalClientException;
import com.microsoft.identity.client.exception.MsalException;
import com.dratavo.R;

public class MsalAuthManager {

    /**
     * Created lazily by getInstance and cleared by reset; both methods are synchronized on the
     * class.
     */
    private static MsalAuthManager instance;
    /**
     * Stays null until the creation listener started by initialize fires.
     */
    private ISingleAccountPublicClientApplication application = null;

    /**
     * Set by every success callback; signOut acts only when it is non-null.
     */
    private IAuthenticationResult authResult;

    private AuthCallback callback;

    /**
     * Holds the account from the last success and is what notifyAccount reports; it is null before
     * any sign-in.
     */
    IAccount account = null;

    public static synchronized MsalAuthManager getInstance() {
        if (instance == null) {
            instance = new MsalAuthManager();
        }
        return instance;
    }

    private AuthenticationCallback createCallback() {
        return createCallback(false);
    }

    /**
     * silent is true only for acquireTokenSilently. A client error from a silent request therefore
     * goes to the callback instead of starting yet another silent request.
     */
    private AuthenticationCallback createCallback(final boolean silent) {
        return new AuthenticationCallback() {
            @Override
            public void onSuccess(IAuthenticationResult authenticationResult) {
                authResult = authenticationResult;
                account = authenticationResult.getAccount();
                if (callback != null) {
                    callback.onSuccess(authenticationResult);
                }
            }

            @Override
            public void onError(MsalException exception) {
                // Client-side MSAL errors outside a silent request fall back to a silent token
                // request instead of reaching the callback.
                if (exception instanceof MsalClientException && !silent) {
                    acquireTokenSilently();
                } else {
                    if (callback != null) {
                        // The sign-out call can throw InterruptedException, so it runs on its own
                        // thread. The callback gets the error at once, possibly before sign-out
                        // finishes. Sign-out happens only when a callback is set.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    application.signOut();
                                } catch (MsalException e) {
                                    e.printStackTrace();
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                        callback.onError(exception);
                    }
                }
            }

            @Override
            public void onCancel() {
                if (callback != null) {
                    callback.onCancel();
                }
            }
        };
    }


    /**
     * Calls the callback without a null check, so initialize must already have stored one.
     */
    private void notifyAccount() {
        callback.onAccountChanged(account);
    }

    public static synchronized void reset() {
        instance = null;
    }

    private MsalAuthManager() {
    }

    private void initApplication(ISingleAccountPublicClientApplication application) {
        this.application = application;
        notifyAccount();
    }

    public void signIn(Activity activity) {
        application.signIn(activity, null, GraphScopes.scopes, createCallback());
    }

    public void acquireTokenSilently() {
        // The silent request uses the configuration's default authority URL with the same scopes
        // as signIn.
        String authority = application.getConfiguration()
                .getDefaultAuthority()
                .getAuthorityURL()
                .toString();
        application.acquireTokenSilentAsync(GraphScopes.scopes, authority, createCallback(true));
    }

    public void initialize(AuthCallback callback) {
        this.callback = callback;
        if (application == null) {
            // Creation is asynchronous, so application stays null until onCreated runs. A creation
            // error is only logged, and the callback hears nothing.
            PublicClientApplication.createSingleAccountPublicClientApplication(
                    DrataVoApplication.getAppContext(),
                    R.raw.msal_config,
                    new IPublicClientApplication.ISingleAccountApplicationCreatedListener() {
                        @Override
                        public void onCreated(ISingleAccountPublicClientApplication application) {
                            initApplication(application);
                        }

                        @Override
                        public void onError(MsalException e) {
                            Log.e("MsalException", e.getMessage());
                        }
                    }
            );
        } else {
            // Later initialize calls only replace the callback and report the stored account
            // again.
            notifyAccount();
        }
    }

    public void signOut() {
        if (authResult != null) {
            try {
                application.signOut();
            } catch (MsalException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // reset only drops the static reference; this object keeps its fields for anyone still
            // holding it.
            MsalAuthManager.reset();
        }
    }

    public String getAccessToken() {
        return this.authResult.getAccessToken();
    }

    public ISingleAccountPublicClientApplication getApplication() {
        return application;
    }
}
