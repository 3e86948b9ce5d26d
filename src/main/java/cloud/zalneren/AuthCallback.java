/*
 * Receives MSAL sign-in outcomes: a result, an error, a cancellation, or the current account.
 */
package cloud.zalneren;

import com.microsoft.identity.client.IAccount;
import com.microsoft.identity.client.IAuthenticationResult;
import com.microsoft.identity.client.exception.MsalException;

public interface AuthCallback {

    void onSuccess(IAuthenticationResult authenticationResult);

    void onError(MsalException exception);

    void onCancel();

    void onAccountChanged(IAccount account);
}
