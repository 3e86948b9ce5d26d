/*
 * Presenter operations the login screen calls, implemented by LoginPresenter: activity results,
 * account opening, deep-link login and startup.
 */
package app.auth.login;

import android.content.Intent;

import com.dratavo.common_uses.mvp_base.PresenterLifecycle;

public interface LoginView extends PresenterLifecycle {
    void onActivityResult(int requestCode, int resultCode, Intent data);
    void openAccount(String accountId, Intent returnTo);
    void loginFromIntent(Intent source);
    void processDeepLink(Intent intent);
    void onStartup();
}
