/*
 * Serves as a base activity for auth screens: it runs an extra step for registration sign-ins and,
 * after authentication, starts the next screens. `requestSignIn` builds its `s_2` through `s_2.m`
 * with `setCallback`, and it starts the `d_2` chain only for registration credentials. The chain's
 * success handler launches an `IntentSender` for result with code 37. Its failure handler, and a
 * `SendIntentException`, call `b(false)` on `pendingCallback`. `navigateAfterLogin` turns the
 * `AuthResult` flags into an ordered stack of intents.
 */
package login;

import android.content.Intent;
import android.content.IntentSender;
import android.util.Log;

import app.login.AuthResult;
import app.login.LoginCredentials;

import com.dratavo.common_uses.mvp_base.BaseMvpActivity;
import com.dratavo.mydocs.activity.GDPRActivity;
import com.dratavo.mydocs.activity.onboarding.OnboardingActivity;
import com.dalreza.login_screen.LoginActivity;

import fo.s_2;
import fo.t_2;

import java.util.ArrayList;

import v5.d_2;
import v5.e_2;
import v5.f_2;
import v5.i_2;

public abstract class AuthBaseActivity extends BaseMvpActivity {

    /**
     * Only one callback is held, and each `setCallback` call replaces the previous one.
     */
    private t_2<Boolean> pendingCallback;

    private void setCallback(t_2<Boolean> emitter) {
        pendingCallback = emitter;
    }

    private void startSignInIntent(f_2 saveResponse) {
        try {
            // 37 is the request code checked in onActivityResult
            startIntentSenderForResult(
                    saveResponse.j().getIntentSender(), 37, null, 0, 0, 0, null);
        } catch (IntentSender.SendIntentException e) {
            Log.d("saveLoginPass", String.valueOf(e.getMessage()));
            pendingCallback.b(false);
        }
    }

    private void onSignInFailed(Exception e) {
        Log.d("saveLoginPass", String.valueOf(e.getMessage()));
        pendingCallback.b(false);
    }

    public s_2<Boolean> requestSignIn(LoginCredentials credentials) {
        s_2<Boolean> single = s_2.m(this::setCallback);
        if (credentials.getType() == LoginCredentials.LoginType.USER_DATA_REGISTRATION) {
            i_2 saveCredential = new i_2(credentials.getLogin(), credentials.getPassword());
            e_2 saveRequest = e_2.j()
                    .b(saveCredential)
                    .a();

            d_2.a(this).d(saveRequest)
                    .h(this::startSignInIntent)
                    .e(this::onSignInFailed);
        } else {
            // Any other credential type skips the `d_2` chain and returns `s_2.C(false)`, so the
            // `s_2` built above goes unused.
            return s_2.C(false);
        }
        return single;
    }

    public void resetState() {
        saveCounter(0);
        dismissLoading();
    }

    /**
     * Subclasses supply the intent used when login is available; it is always placed before the
     * onboarding and GDPR intents.
     */
    protected abstract Intent buildSignInIntent(AuthResult result);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any `resultCode` for code 37, cancellation included, is reported as `b(true)`; other
        // request codes only reach the superclass.
        if (requestCode == 37) {
            if (pendingCallback != null) {
                pendingCallback.b(true);
            }
        }
    }

    /**
     * Intents are queued as sign-in, onboarding, GDPR. For example, login available with GDPR not
     * accepted gives [sign-in, GDPR] and then `finishAffinity`. Onboarding alone gives
     * [onboarding] and keeps the current task.
     */
    public void navigateAfterLogin(AuthResult result) {
        ArrayList<Intent> activities = new ArrayList<>();
        boolean finishFirst = false;
        if (result.isLoginAvailable()) {
            activities.add(buildSignInIntent(result));
            finishFirst = true;
        }
        if (result.isOnboardingRequired()) {
            activities.add(OnboardingActivity.createIntent(this));
        }
        if (!result.isGdprAccepted()) {
            activities.add(GDPRActivity.createIntent(this));
        }
        // When no flag adds an intent, an activity other than `LoginActivity` falls back to the
        // login screen and finishes its affinity; `LoginActivity` itself does nothing.
        if (activities.size() == 0) {
            if (!(this instanceof LoginActivity)) {
                activities.add(LoginActivity.createLoginIntent(this));
                finishFirst = true;
            } else {
                return;
            }
        }
        startActivities(activities.toArray(new Intent[activities.size()]));
        if (finishFirst) {
            finishAffinity();
        }
    }

}
