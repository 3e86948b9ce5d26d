/*
 * Activity that builds its Dagger component, injects a presenter and forwards every tap and
 * lifecycle event to it, while the presenter calls back through the LoginView methods to change
 * texts, icons and dialogs. Its static helpers build the intents for sign-in, sign-up,
 * cleared-task or logout starts, and pick LoginActivityNewDesign when AppUtils.isNewDesign is
 * true. onCreate must inject before it sets the layout, because the presenter chooses which layout
 * to inflate. The built component is kept and returned through getComponent for ComponentProvider.
 */
package com.dalreza.login_screen;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.DrataVoApplication;
import com.dratavo.R;
import com.dratavo.common_uses.AppUtils;
import com.dratavo.mydocs.activity.ActionLauncherMD;
import com.dratavo.mydocs.activity.MyDocsActivity;
import com.dratavo.mydocs.activity.onboarding.OnboardingActivity;
import com.dalreza.di.component.screen_scopes.DaggerLoginScreenComponent;
import com.dalreza.di.component.screen_scopes.LoginScreenComponent;
import com.dalreza.login_screen.data.LoginDataContainer;
import com.dalreza.login_screen.data.LoginRequest;
import com.dalreza.login_screen.finger_print.FingerprintDialogFragment;
import com.dalreza.login_screen.di.ActivityModule;
import com.dalreza.login_screen.forgot_password.ComponentProvider;
import com.dalreza.login_screen.model.intent.IntentParser;
import com.ixvizo.user_login_flow.login.LoginActivityNewDesign;

import javax.inject.Inject;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Sign-in and registration with email and password, Facebook or Google; after a successful
 * sign-in it routes to the screens that follow (documents, onboarding, GDPR).
 */
public class LoginActivity extends AbstractLoginActivity implements LoginContract.LoginView, ComponentProvider,
        FingerprintDialogFragment.FingerprintActivityCallback {

    /**
     * Boolean extra; when true on a fresh start, onCreate switches the screen to registration
     * once.
     */
    private static final String EXTRA_REGISTER = "EXTRA_REGISTER";

    @Inject
    LoginContract.LoginPresenter presenter;

    EditText etEmail;
    EditText etPassword;
    AppCompatButton btnLogin;
    View btnFacebook;
    View btnOnBoarding;
    View btnContact;
    View btnGoogle;
    View btnForgotPassword;
    View tv6Characters;
    TextView btnLoginRegister;
    TextView tvHeader;
    TextView tvTos;
    ImageView btnShowPassOrFingerpick;
    TextView appVersionTv;

    private LoginScreenComponent component;
    private Unbinder unbinder;
    private boolean isPasswordVisible;

    public static Intent getLoginIntent(Context context) {
        return new Intent(context, LoginActivity.class);
    }

    /**
     * Returns the same intent as getLoginIntent, with no extras or flags.
     */
    public static Intent createLoginIntent(Context context) {
        return getLoginIntent(context);
    }

    /**
     * Opens the screen in registration mode.
     */
    public static Intent createSignUpIntent(Context context) {
        // The extra is read only in onCreate, and only when there is no saved state.
        return getLoginIntent(context).putExtra(EXTRA_REGISTER, true);
    }

    /** The new design (a phone) opens its sign-in screen at the sign-up step. */
    public static Intent getRegisterIntent(Context context) {
        if (AppUtils.isNewDesign(context)) {
            // The new-design intent carries a LAUNCH_TYPE extra in place of EXTRA_REGISTER.
            return new Intent(context, LoginActivityNewDesign.class).putExtra("LAUNCH_TYPE", "REGISTRATION");
        }
        return createSignUpIntent(context);
    }

    /**
     * Carries the guest's pending document action to the sign-in screen.
     */
    public static Intent createIntent(Context context, Bundle arguments) {
        // Every key of arguments is copied onto the intent, which onCreate passes to the
        // presenter.
        return getLoginIntent(context).putExtras(arguments);
    }

    /** The new design (a phone) opens its sign-in screen at the new-user step. */
    public static Intent getNewUserIntent(Context context, Bundle arguments) {
        if (AppUtils.isNewDesign(context)) {
            // The arguments are added on top of whatever getStartIntent puts into the intent.
            return LoginActivityNewDesign.getStartIntent(context, null).putExtras(arguments);
        }
        return createSignUpIntent(context).putExtras(arguments);
    }

    /**
     * Login screen on a new task with every other screen of the app closed; usable from a
     * non-activity context, e.g. when the session was rejected by the server. The new design (a phone) opens its
     * sign-in screen at the sign-in step.
     */
    public static Intent getClearIntent(Context context) {
        // Both task flags are added to whichever of the two intents is chosen.
        return (AppUtils.isNewDesign(context) ? new Intent(context, LoginActivityNewDesign.class) : getLoginIntent(context))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    /**
     * Goes through the launcher screen, which signs the user out and then shows this screen.
     */
    public static Intent createLogoutIntent(Context context) {
        // Uses the same task-clearing flags as getClearIntent, so no screen of the signed-in
        // session stays on the back stack.
        return new Intent(context, SplashActivity.class)
                .putExtra(IntentParser.TAG_LOGOUT, true)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built on the application-wide appComponent, so DrataVoApplication.appComponent must
        // already be set when this screen is created; ActivityModule receives this activity.
        component = DaggerLoginScreenComponent.builder()
                .appComponent(DrataVoApplication.appComponent)
                .activityModule(new ActivityModule(this))
                .build();
        component.inject(this);

        // The presenter chooses the layout here, which is why injection has to come first.
        setContentView(presenter.showNewLoginScreen() ? R.layout.activity_login_social_exp : R.layout.activity_login);
        unbinder = ButterKnife.bind(this);

        appVersionTv.setText(AppUtils.getVersionName(this));
        // The email and password are read when the button is tapped, not when the listener is set.
        btnLogin.setOnClickListener(v -> presenter.startLoginOrRegistration(
                etEmail.getText().toString(), etPassword.getText().toString()));
        btnFacebook.setOnClickListener(v -> presenter.startLoginOrRegistration(LoginRequest.loginFacebook()));
        btnGoogle.setOnClickListener(v -> presenter.startLoginOrRegistration(LoginRequest.loginGoogle()));
        btnLoginRegister.setOnClickListener(v -> presenter.onToggleRegistrationOrLogin());
        btnForgotPassword.setOnClickListener(v -> presenter.onClickForgotPassword());
        btnShowPassOrFingerpick.setOnClickListener(v -> presenter.onClickChangePasswordTypeOrFingerPick());
        btnOnBoarding.setOnClickListener(v -> presenter.onClickOnBoarding());
        btnContact.setOnClickListener(v -> presenter.onClickSupport());

        // Receives the launch intent with any extras from createIntent or getNewUserIntent, after
        // all listeners are in place.
        presenter.onCreate(getIntent(), this, savedInstanceState);
        presenter.checkGoogleServicesAvailability(this);
        // Skipped on recreation: the call flips the mode, and the presenter already gets the saved
        // state in onCreate.
        if (savedInstanceState == null && getIntent().getBooleanExtra(EXTRA_REGISTER, false)) {
            presenter.onToggleRegistrationOrLogin();
        }
        presenter.startOneTapSignUp();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The presenter writes into outState first, and the Bundle it returns is the one super
        // saves, so its state is kept with the activity's.
        super.onSaveInstanceState(presenter.onSaveInstanceState(outState));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The presenter takes the data first, then the request and result codes, unlike this
        // method's order.
        presenter.onActivityResult(data, requestCode, resultCode);
    }

    @Override
    protected void onDestroy() {
        // The view is detached from the presenter before the bindings are released and before
        // super.onDestroy runs.
        presenter.detachView();
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    @Override
    public LoginScreenComponent getComponent() {
        return component;
    }

    @Override
    protected Intent getRouteToMyDocsIntent(LoginDataContainer loginDataContainer) {
        // Routing to the documents screen passes the login result into
        // MyDocsActivity.createBaseIntent.
        return MyDocsActivity.createBaseIntent(this, loginDataContainer);
    }

    @Override
    public void toggleLoginRegistration(boolean register) {
        // Registration mode shows the registration header and button texts, offers sign-in on the
        // switch button, shows the 6-character note and hides forgot-password; sign-in mode
        // reverses all five.
        tvHeader.setText(register ? R.string.registration_screen_title_large_new_design
                : R.string.login_screen_title_large_new_design);
        btnLogin.setText(register ? R.string.registration_button_text_new_design
                : R.string.login_button_text_new_design);
        btnLoginRegister.setText(register ? R.string.sign_in : R.string.registration_button_text_new_design);
        tv6Characters.setVisibility(register ? View.VISIBLE : View.GONE);
        btnForgotPassword.setVisibility(register ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showFingerprintPasswordDialog() {
        LoginDialogFactory.showFingerprintDialogFragment(this, getSupportFragmentManager());
    }

    /**
     * A recognised finger hands back the login and password kept for fingerprint sign-in.
     */
    @Override
    public void onAuthSuccess(String encryptedLogin, String encryptedPass) {
        // The returned values take the same path as a typed email and password.
        presenter.startLoginOrRegistration(encryptedLogin, encryptedPass);
    }

    /**
     * The kept password can no longer be read: it is typed again.
     */
    @Override
    public void onAuthNewFingerprintEnrolled() {
        setPasswordToDefault();
    }

    @Override
    public void showForgotPasswordDialog() {
        LoginDialogFactory.showForgotPasswordDialogFragment(this, getSupportFragmentManager());
    }

    @Override
    public void setLastLogin(String email) {
        etEmail.setText(email);
    }

    @Override
    public void setPasswordToFingerprint() {
        // Only the icon changes; isPasswordVisible and the field's input type are left as they
        // were.
        btnShowPassOrFingerpick.setImageResource(R.drawable.touch_id_new_design);
    }

    @Override
    public void setPasswordToDefault() {
        // Resetting the flag means the next toggle reveals the password.
        isPasswordVisible = false;
        etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        btnShowPassOrFingerpick.setImageResource(R.drawable.toggle_pass_closed_new_design);
    }

    @Override
    public void togglePasswordInputType() {
        isPasswordVisible = !isPasswordVisible;
        // Changing the input type can move the cursor, so it is put back at the end of the text.
        etPassword.setInputType(InputType.TYPE_CLASS_TEXT | (isPasswordVisible
                ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD));
        etPassword.setSelection(etPassword.getText().length());
        btnShowPassOrFingerpick.setImageResource(isPasswordVisible
                ? R.drawable.toggle_pass_opened_new_design : R.drawable.toggle_pass_closed_new_design);
    }

    @Override
    public void showSupportScreen() {
        ActionLauncherMD.openSupportPage(this);
    }

    @Override
    public void showOnBoardingScreen() {
        startActivity(OnboardingActivity.createIntent(this));
    }

    @Override
    public void onGooglePlayServicesAvailabilityCheck(boolean isAvailable) {
        // Without Google Play services the Google button is removed from the layout rather than
        // shown disabled.
        btnGoogle.setVisibility(isAvailable ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showWebView(String url, int titleId) {
        ActionLauncherMD.openWebSite(url, getString(titleId), this);
    }

    @Override
    public void showNewVersionDialog() {
        LoginDialogFactory.showNewVersionDialog(this, getSupportFragmentManager());
    }

    @Override
    public void showUpdateDialog() {
        LoginDialogFactory.showUpdateDialog(this, getSupportFragmentManager());
    }
}
