/*
 * Base activity for the login flow screens. It offers the password to the platform
 * credential-saving client after a registration, then routes the user to the next screens.
 * saveLoginPass returns a Single whose emitter is kept in a field, so the success and failure
 * listeners and onActivityResult can complete it later. The request code links the save prompt's
 * result back to that emitter. showScreens turns a LoginDataContainer into a stack of intents and
 * decides whether to close the current task, while subclasses supply the intent for the main
 * documents screen.
 */
package com.dalreza.login_screen;

import android.content.Intent;
import android.content.IntentSender;
import android.util.Log;

import com.google.android.gms.auth.api.identity.Identity;
import com.google.android.gms.auth.api.identity.SavePasswordRequest;
import com.google.android.gms.auth.api.identity.SignInPassword;
import com.dratavo.common_uses.data.UserDataPreferenceHelper;
import com.dratavo.common_uses.mvp_base.BaseActivity;
import com.dratavo.mydocs.activity.GDPRActivity;
import com.dratavo.mydocs.activity.onboarding.OnboardingActivity;
import com.dalreza.abtest.Experiment;
import com.dalreza.login_screen.data.LoginDataContainer;
import com.dalreza.login_screen.data.LoginRequest;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractLoginActivity extends BaseActivity {
    /**
     * Request code for the save-password prompt; onActivityResult matches it to complete the
     * pending Single.
     */
    private static final int REQ_SAVE_LOGIN_PASS = 37;

    /**
     * Set only when the Single returned by saveLoginPass is subscribed; each new subscription
     * replaces any earlier emitter.
     */
    private SingleEmitter<Boolean> saveLoginPassEmitter;

    /**
     * Resets the base class counter with zero and then dismisses the loading view; the presenter
     * calls this from its doFinally blocks after login.
     */
    public void forceDismissLoading() {
        saveCounter(0);
        dismissLoading();
    }

    public Single<Boolean> saveLoginPass(LoginRequest request) {

        // Single.create is lazy, so the emitter is captured only when a caller subscribes. In the
        // presenter that happens right after this method returns, inside flatMap.
        var result = Single.create((SingleEmitter<Boolean> emitter) -> saveLoginPassEmitter = emitter);

        // The save prompt is offered only for a registration with the one-tap experiment allowed.
        // A login request, or a registration outside the experiment, gets Single.just(false) at
        // the end.
        if (request.getDataType() == LoginRequest.DataType.USER_DATA_REGISTRATION &&
                Experiment.isGoogleSmartlockOneTapAllowed(UserDataPreferenceHelper.getInstance(this)
                        .getGoogleSmartLockOnetapExperimentResult())) {

            SignInPassword password = new SignInPassword(request.getLogin(), request.getPassword());

            SavePasswordRequest pwdRequest = SavePasswordRequest.builder()
                    .setSignInPassword(password)
                    .build();

            Identity.getCredentialSavingClient(this)
                    .savePassword(pwdRequest)
                    .addOnSuccessListener(saveItentResponse -> {
                        try {
                            // Launches the save prompt, whose outcome arrives in onActivityResult
                            // under REQ_SAVE_LOGIN_PASS. If sending fails, the Single completes
                            // with false instead.
                            startIntentSenderForResult(saveItentResponse.getPendingIntent().getIntentSender(),
                                    REQ_SAVE_LOGIN_PASS, null, 0, 0, 0, null);
                        } catch (IntentSender.SendIntentException e) {
                            Log.d("saveLoginPass", String.valueOf(e.getMessage()));
                            saveLoginPassEmitter.onSuccess(false);
                        }
                    })
                    .addOnFailureListener(e -> {
                        // A failed save request is logged and reported as false, so the caller's
                        // chain still continues.
                        Log.d("saveLoginPass", String.valueOf(e.getMessage()));
                        saveLoginPassEmitter.onSuccess(false);
                    });

            return result;
        }

        return Single.just(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code for this request completes with true, whether the prompt was accepted or
        // dismissed. The null check covers a result that arrives with no emitter set.
        if (requestCode == REQ_SAVE_LOGIN_PASS){
            if (saveLoginPassEmitter != null){
                saveLoginPassEmitter.onSuccess(true);
            }
        }
    }

    /**
     * Example: login available and GDPR not accepted gives [documents route, GDPR]. GDPR ends up
     * on top because startActivities puts the last intent in front. isNeedClose is true, so
     * finishAffinity then closes this activity and those below it in the task.
     */
    public void showScreens(LoginDataContainer loginDataContainer) {
        boolean isNeedClose = false;
        List<Intent> intents = new ArrayList<>();

        if (loginDataContainer.isLoginAvailable()) {
            intents.add(getRouteToMyDocsIntent(loginDataContainer));
            isNeedClose = true;
        }

        if (loginDataContainer.isRequiredOnboarding()) {
            intents.add(OnboardingActivity.createIntent(this));
        }

        if (!loginDataContainer.isGdprAccepted()) {
            intents.add(GDPRActivity.getIntent(this));
        }

        // With no screen to show, the login screen stays as it is, while any other subclass opens
        // the login screen and closes itself.
        if (intents.size() == 0) {
            if (this instanceof LoginActivity) {
                return;
            } else {
                intents.add(LoginActivity.getLoginIntent(this));
                isNeedClose = true;
            }
        }

        startActivities(intents.toArray(new Intent[intents.size()]));

        if (isNeedClose) {
            finishAffinity();
        }
    }

    /**
     * Subclass supplies the intent for the main documents screen, built from the login result.
     */
    protected abstract Intent getRouteToMyDocsIntent(LoginDataContainer loginDataContainer);
}
