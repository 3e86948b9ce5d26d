package app.auth.social;

/**
 * The default handling of the {@link GoogleSignInHelper.GoogleSignInListener} events that a
 * listener does not act on itself (the interface's default implementations): the event ends here
 * and nothing further happens. Listeners forward to these the events they leave to the default.
 */
public final class SignInCallbacks {

    private SignInCallbacks() {
    }

    /** Default for {@code onCancel}. */
    public static void notifyStarted(GoogleSignInHelper.GoogleSignInListener listener) {
    }

    /** Default for {@code onSignInFailed}. */
    public static void notifyFinished(GoogleSignInHelper.GoogleSignInListener listener) {
    }

    /** Default for {@code onErrorMessage}. */
    public static void notifyErrorMessage(GoogleSignInHelper.GoogleSignInListener listener, String error) {
    }

    /** Default for {@code onIdTokenReceived}. */
    public static void notifyInfoMessage(GoogleSignInHelper.GoogleSignInListener listener, String idToken) {
    }

    /** Default for {@code onCredentialsReceived}. */
    public static void notifyCredentials(GoogleSignInHelper.GoogleSignInListener listener, String userName,
                                         String password) {
    }

    /** Default for {@code onNoCredentialsAvailable}. */
    public static void notifyDismissed(GoogleSignInHelper.GoogleSignInListener listener) {
    }
}
