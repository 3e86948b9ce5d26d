/*
 * Drives the login flow screens. It keeps a back stack of Navigation entries, publishes the
 * current screen and one-shot events through LiveData for the view, and runs sign-in,
 * registration, password reset and guest-session work through the presenter. onCreate picks the
 * first screen from the launch intent and any restored state. newComponent and backPress then move
 * through the stack, and each saves the stack and posts its size. Most Rx calls show the loader on
 * subscribe, hide it in doFinally, add their Disposable to the shared composite and send failures
 * to processError. The isLoginInProgress flag is shared by startLoginOrRegistration, the reset
 * flow and onSaveInstanceState.
 */
package com.ixvizo.user_login_flow.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import app.login.AuthResult;
import app.login.LoginCredentials;
import com.dalreza.login_screen.data.GuestUserCredentials;
import fingerprint3.BiometricAuthenticator;
import com.ixvizo.common.TwoActionsDialogNewDesign;
import app.bottommenu.DialogConfig;
import com.ixvizo.LiveDataEvent;
import app.ui3.SingleLiveEvent;
import app.lockeduser.LockedUserDialog;
import app.lockeduser.LoginResponseException;
import app.lockeduser.LoginResponseParser;
import login2.LoginPresenter;
import app.ui2.HistoryStack;

import com.DrataVoApplication;
import com.ixvizo.base.ViewModelBaseNewDesignImpl;
import com.dratavo.R;
import com.dratavo.common_uses.data.entity.Response;
import com.dratavo.common_uses.data.entity.ResponseResetPassword;
import com.dalreza.data.entity.ForgotPassResponse;

import io.reactivex.disposables.Disposable;

import java.io.Serializable;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LoginViewModelNewDesign
    extends ViewModelBaseNewDesignImpl {
  public static final LoginViewModelNewDesign.Companion Companion = new LoginViewModelNewDesign.Companion(null);
  private final LoginPresenter model;
  public static final String CURRENT_LOGIN_COMPONENT_KEY = "CURRENT_LOGIN_COMPONENT_KEY";
  public static final String LOGIN_COMPONENTS_KEY = "LOGIN_COMPONENTS_KEY";
  public static final String LOGIN_IN_PROGRESS_KEY = "LOGIN_IN_PROGRESS_KEY";
  private static final String SUPPORT_UKRAINE_BANNER_VISIBILITY = "SUPPORT_UKRAINE_BANNER_VISIBILITY";
  public static final String GUEST_CREDENTIALS_KEY = "GUEST_CREDENTIALS_KEY";
  /**
   * Backed by the SavedStateHandle under CURRENT_LOGIN_COMPONENT_KEY, so the shown screen survives
   * recreation along with the stack.
   */
  private final MutableLiveData<Navigation> currentLoginComponent;
  /**
   * Ordered history of shown screens. newComponent pushes onto it and backPress pops from it, and
   * its serialized form is kept both in the state bundle and in onSaveInstanceState output.
   */
  private HistoryStack<Navigation> loginComponentStack;
  private final MutableLiveData<String> lastEmail;
  private final SingleLiveEvent<Boolean> googlePlayServicesAvailability;
  private final SingleLiveEvent<AuthResult> showScreens;
  private final MutableLiveData<Pair<BiometricAuthType, Boolean>> biometricAuthType;
  private final MutableLiveData<Integer> stackSize;
  private final SingleLiveEvent<Pair<String, String>> routeToEditor;
  private SingleLiveEvent<Object> restartActivity;
  private final MutableLiveData<Boolean> supportUkraineBannerVisibilityLiveData;
  private BiometricAuthenticator biometricAuthManager;
  /**
   * Set when a sign-in starts and cleared when it ends or fails validation, so a second tap cannot
   * start a parallel request.
   */
  private boolean isLoginInProgress;
  private LoginCredentials.LoginType loginInProgressType;
  private boolean isFromDeeplink;
  /**
   * Holds the launch intent, with the saved editor state attached under EDITOR_ACTION, for a guest
   * user who returns with pending work.
   */
  private Intent editorIntent;

  public final boolean isFromDeeplink() {
    return this.isFromDeeplink;
  }

  public final void setFromDeeplink(boolean value) {
    this.isFromDeeplink = value;
  }

  public final void clearGuestData() {
    this.model.resetSession();
  }

  private final void setGuestUserCredentials(GuestUserCredentials credentials) {
    // The credentials live in the SavedStateHandle rather than a field, so
    // startLoginOrRegistration can still attach them after process recreation.
    this.getState().set("GUEST_CREDENTIALS_KEY", credentials);
  }

  private final GuestUserCredentials getGuestUserCredentials() {
    return (GuestUserCredentials) this.getState().get("GUEST_CREDENTIALS_KEY");
  }

  public final void setRestartActivity(SingleLiveEvent<Object> restartActivity) {
    this.restartActivity = restartActivity;
  }

  public LoginViewModelNewDesign(LoginPresenter model, Bundle bundle, SavedStateHandle state) {
    super(bundle, state);
    this.model = model;
    // restore the back stack from the saved state, then from the bundle, else start empty
    HistoryStack<Navigation> stack = (HistoryStack<Navigation>) state.get("LOGIN_COMPONENTS_KEY");
    if (stack == null) {
      stack = (HistoryStack<Navigation>) (bundle == null ? null : bundle.getSerializable("LOGIN_COMPONENTS_KEY"));
      if (stack == null) {
        stack = new HistoryStack<Navigation>();
      }
    }

    this.loginComponentStack = stack;
    this.currentLoginComponent = state.getLiveData("CURRENT_LOGIN_COMPONENT_KEY");
    this.lastEmail = new MutableLiveData<>();
    this.googlePlayServicesAvailability = new SingleLiveEvent<>();
    this.showScreens = new SingleLiveEvent<>();
    this.biometricAuthType = new MutableLiveData<>();
    this.stackSize = new MutableLiveData<>();
    this.routeToEditor = new SingleLiveEvent<>();
    this.restartActivity = new SingleLiveEvent<>();
    // The banner flag defaults to false when the handle has no stored value.
    this.supportUkraineBannerVisibilityLiveData = state.getLiveData("SUPPORT_UKRAINE_BANNER_VISIBILITY", Boolean.FALSE);
  }

  public final MutableLiveData<Navigation> getCurrentLoginComponent() {
    return this.currentLoginComponent;
  }

  public final HistoryStack<Navigation> getLoginComponentStack() {
    return this.loginComponentStack;
  }

  public final void setLoginComponentStack(HistoryStack<Navigation> loginComponentStack) {
    this.loginComponentStack = loginComponentStack;
  }

  public final MutableLiveData<String> getLastEmail() {
    return this.lastEmail;
  }

  public final SingleLiveEvent<Boolean> getGooglePlayServicesAvailability() {
    return this.googlePlayServicesAvailability;
  }

  public final SingleLiveEvent<AuthResult> getShowScreens() {
    return this.showScreens;
  }

  public final MutableLiveData<Pair<BiometricAuthType, Boolean>> getBiometricAuthType() {
    return this.biometricAuthType;
  }

  public final MutableLiveData<Integer> getStackSize() {
    return this.stackSize;
  }

  public final SingleLiveEvent<Pair<String, String>> getRouteToEditor() {
    return this.routeToEditor;
  }

  public final SingleLiveEvent<Object> getRestartActivity() {
    return this.restartActivity;
  }

  public final MutableLiveData<Boolean> getSupportUkraineBannerVisibilityLiveData() {
    return this.supportUkraineBannerVisibilityLiveData;
  }

  public final Intent getEditorIntent() {
    return this.editorIntent;
  }

  public final void setEditorIntent(Intent editorIntent) {
    this.editorIntent = editorIntent;
  }

  public final void setWorkFlowFinished() {
    this.model.setOnboardingShown();
  }

  private final void saveBackStackState() {
    // The stack goes into the state bundle only when one exists. The size is posted either way, so
    // observers of stackSize always learn the new depth.
    Log.e("back", "saveBackStackState " + this.loginComponentStack.size());
    Bundle stateHandle = this.getStateHandle();
    if (stateHandle != null) {
      stateHandle.putSerializable("LOGIN_COMPONENTS_KEY", (Serializable) this.loginComponentStack);
    }

    this.stackSize.postValue(this.loginComponentStack.size());
  }

  private final void initGuestCredentials(Intent intent) {
    // Stored credentials are reused directly. Otherwise the session is loaded first and the
    // credentials are read after it completes.
    if (this.model.getSavedCredentials() != null) {
      this.setGuestUserCredentials(this.model.getSavedCredentials());
    } else {
      Disposable disposable = this.model.loadSession()
          .doOnSubscribe(it -> showLoader())
          .doFinally(() -> hideLoader())
          // the error itself is handled by the subscriber below
          .doOnError(error -> { })
          .subscribe(() -> {
            // The -1 passed here is the value of Activity.RESULT_OK, so a pending upload URL on
            // the launch intent passes the check in handleActivityResult and is routed to the
            // editor.
            if (intent.hasExtra("url_to_upload")) {
              handleActivityResult(intent, -1);
            }
            setGuestUserCredentials(model.getSavedCredentials());
          }, this::processError);
      this.getCompositeDisposable().add(disposable);
    }

  }

  private final void checkIsLinkExpiredForResetPassword(Intent intent) {
    String code = intent.getStringExtra("KEY_CODE_RESET_PASSWORD_BUNDLE");
    String userId = intent.getStringExtra("KEY_USERID_RESET_PASSWORD_BUNDLE");
    // A successful validation opens the new-password screen. On failure the user lands on Login
    // and the throwable's message is shown; a null message shows as the text "null".
    Disposable disposable = this.model.validateResetPass(code, userId).subscribe(
        (Response response) -> newComponent(new Navigation(LoginScreen.NewPassword, false)),
        e -> {
          newComponent(new Navigation(LoginScreen.Login, false));
          getErrorMessage().postValue(new LiveDataEvent<>("" + e.getMessage()));
        });
    this.getCompositeDisposable().add(disposable);
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putSerializable("LOGIN_COMPONENTS_KEY", (Serializable) this.loginComponentStack);
    // Animation is switched off on the live entry before saving, so the screen restored after
    // recreation appears without a transition.
    Navigation current = this.currentLoginComponent.getValue();
    if (current != null) {
      current.setAnimate(false);
    }
    outState.putSerializable(CURRENT_LOGIN_COMPONENT_KEY, (Serializable) current);
    // The in-progress flag is saved so that onCreate can restart an interrupted Facebook login
    // after recreation; onCreate restarts only a Facebook sign-in, so other sign-ins leave it unset.
    outState.putBoolean("LOGIN_IN_PROGRESS_KEY", this.isLoginInProgress && this.loginInProgressType == LoginCredentials.LoginType.FACEBOOK);
  }

  public final void onCreate(Bundle bundle, Intent intent) {
    // Launch cases are checked in order: reset-password link, registration deep link, returning
    // guest with saved editor state, then the normal start. The first match wins.
    if (intent.hasExtra("KEY_CODE_RESET_PASSWORD_BUNDLE")) {
      this.checkIsLinkExpiredForResetPassword(intent);
    } else if (Intrinsics.areEqual(intent.getStringExtra("LAUNCH_TYPE"), "REGISTRATION")) {
      this.isFromDeeplink = true;
      this.newComponent(new Navigation(LoginScreen.Registration, false));
    } else if (this.model.isGuestUser() && this.model.getSavedState() != null) {
      this.newComponent(new Navigation(LoginScreen.RegistrationGuestUser, false));
      this.showDocumentAddedDialog();
      // The saved editor state rides on the launch intent so the view can resume it from
      // editorIntent after the guest registers.
      intent.putExtra("EDITOR_ACTION", this.model.getSavedState());
      this.editorIntent = intent;
      this.initGuestCredentials(intent);
    } else {
      // A start screen is pushed only on a fresh launch with an empty stack; after recreation the
      // restored stack already holds the screen. FIRST_LAUNCH true gives NewUser and prepares
      // guest credentials if none exist, otherwise Login.
      if (bundle == null && this.loginComponentStack.isEmpty()) {
        Navigation start;
        if (intent.getBooleanExtra("FIRST_LAUNCH", false)) {
          if (getGuestUserCredentials() == null) {
            this.initGuestCredentials(intent);
          }
          start = new Navigation(LoginScreen.NewUser, false);
        } else {
          start = new Navigation(LoginScreen.Login, false);
        }

        this.newComponent(start);
      }
      // resume a Facebook login that was interrupted by recreation
      if (bundle != null && bundle.getBoolean("LOGIN_IN_PROGRESS_KEY", false)) {
        startLoginOrRegistration(LoginCredentials.forFacebook());
      }

      // With a state bundle present, only the restored stack depth is posted. Without one, the
      // stored user email is posted so the login form can prefill it.
      if (this.getStateHandle() != null) {
        this.stackSize.postValue(this.loginComponentStack.size());
      } else {
        this.lastEmail.postValue(this.model.getUserEmail());
      }

    }
  }

  public final void newComponent(LoginViewModelNewDesign.Navigation navigation) {
    LoginScreen screen = navigation.getComponent();
    // For example, with stack [Login, Registration] and Login requested, peekPrevious yields the
    // Login entry, so backPress pops Registration instead of pushing a duplicate Login.
    LoginViewModelNewDesign.Navigation previous = this.loginComponentStack.peekPrevious();
    // navigating to the screen right below the top is treated as going back
    if (screen == (previous == null ? null : previous.getComponent())) {
      backPress();
    } else {
      LoginViewModelNewDesign.Navigation last = this.loginComponentStack.getCurrent();
      LoginScreen lastScreen = last == null ? null : last.getComponent();
      // switching between login and registration replaces the top instead of stacking
      if (lastScreen == LoginScreen.Login) {
        if (navigation.getComponent() == LoginScreen.Registration) {
          this.loginComponentStack.goBack();
        }
      } else if (lastScreen == LoginScreen.Registration) {
        if (navigation.getComponent() == LoginScreen.Login) {
          this.loginComponentStack.goBack();
        }
      }

      // The top is read again after the possible pop. Leaving NewUser clears the stack, so back
      // from the next screen exits instead of returning to NewUser.
      last = this.loginComponentStack.getCurrent();
      if ((last == null ? null : last.getComponent()) == LoginScreen.NewUser) {
        this.loginComponentStack.clear();
      }

      // New-password is always seated on [Login], so pressing back after setting a password shows
      // the login form rather than the launch screen.
      if (navigation.getComponent() == LoginScreen.NewPassword) {
        this.loginComponentStack.clear();
        this.loginComponentStack.push(new Navigation(LoginScreen.Login, false));
      }

      this.loginComponentStack.push(navigation);
      // The stack is saved before the screen is posted, so a recreation triggered by the new
      // screen restores a stack that already contains it.
      this.saveBackStackState();
      this.currentLoginComponent.postValue(navigation);
      if (navigation.getComponent() == LoginScreen.Login) {
        // The fingerprint prompt animates only when the screen itself does not, so the two
        // transitions do not run together.
        this.initFingerprint(!navigation.getAnimate());
      }
    }
  }

  public final boolean backPress() {
    loginComponentStack.goBack();
    this.saveBackStackState();
    // False tells the caller the stack is exhausted and the activity should handle back itself.
    // True means a previous screen was posted with animation on.
    if (loginComponentStack.isEmpty()) {
      return false;
    } else {
      Navigation top = this.loginComponentStack.getCurrent();
      top.setAnimate(true);
      this.currentLoginComponent.postValue(top);
      if (this.loginComponentStack.getCurrent().getComponent() == LoginScreen.Login) {
        this.initFingerprint(false);
      }

      return true;
    }
  }

  public final boolean isSocialButtonsTop() {
    return this.model.isNewUser();
  }

  public final boolean isWorkingFlowFinished() {
    // Reports the presenter's one-tap capability, whatever the method name suggests.
    return this.model.canRegisterOneTap();
  }

  public final boolean isGuestUserExperimentLayout() {
    return this.model.isGuestRegistration();
  }

  public final void login(String email, String password) {
    LoginCredentials credentials = LoginCredentials.forUserData(email, password);
    this.startLoginOrRegistration(credentials);
  }

  public final void registration(String email, String password) {
    LoginCredentials credentials = LoginCredentials.forUserDataRegistration(email, password);
    this.startLoginOrRegistration(credentials);
  }

  private final void initFingerprint(final boolean animate) {
    // Posts the biometric type paired with the animate flag. When fingerprint is disabled the flag
    // is always false, since nothing is shown.
    if (this.model.isFingerprintEnabled()) {
      this.biometricAuthType.postValue(new Pair<>(BiometricAuthType.Fingerprint, animate));
    } else {
      this.biometricAuthType.postValue(new Pair<>(BiometricAuthType.None, false));
    }

  }

  public final void startBiometricFlowNewApi(AppCompatActivity activity) {
    // The authenticator is built and attached once and then reused for later prompts from the same
    // view model.
    if (this.biometricAuthManager == null) {
      this.biometricAuthManager = new BiometricAuthenticator(activity);
      this.biometricAuthManager.attachActivity(activity);
    }

    BiometricAuthenticator authenticator = this.biometricAuthManager;
    // The callback passed last posts None, so the view hides the biometric option when that
    // callback runs.
    authenticator.authenticate(activity, this.getString(R.string.biometric_dialog_negative_button_new_design), false, () -> {
      biometricAuthType.postValue(new Pair<>(BiometricAuthType.None, false));
      return Unit.INSTANCE;
    });
  }

  public final void checkGoogleServicesAvailability(Context context) {
    // The one-tap availability arrives as a one-shot event, so a view that re-subscribes after
    // rotation does not re-handle it.
    Disposable disposable = this.model.checkOneTap(context).subscribe(
        isAvailable -> googlePlayServicesAvailability.postValue(isAvailable),
        throwable -> processError(throwable));
    this.getCompositeDisposable().add(disposable);
  }

  public final void startLoginOrRegistration(LoginCredentials request) {
    // A request arriving while another is in progress is silently dropped.
    if (!this.isLoginInProgress) {
      // The onboarding-shown mark is set before validation, so it is recorded even when the input
      // is rejected.
      this.setWorkFlowFinished();
      // Whether field errors are shown inline depends on the deep-link launch. Guest credentials,
      // possibly null, are attached so the server can link the guest account.
      request.setErrorVisible(this.isFromDeeplink);
      request.setAccount(this.getGuestUserCredentials());
      this.isLoginInProgress = true;
      this.loginInProgressType = request.getType();
      LoginCredentials.ValidationResult validationResult = request.getValidation();
      // A local validation failure shows its string resource and clears the flag at once, because
      // no Rx chain will run to clear it in doFinally.
      if (validationResult.isInvalid()) {
        String message = DrataVoApplication.getAppContext().getString(validationResult.getMessageResId());
        this.handleError(message);
        this.isLoginInProgress = false;
      } else {
        Disposable disposable = this.model.signIn(request)
            .doOnSubscribe(it -> showLoader())
            .doFinally(() -> {
              hideLoader();
              isLoginInProgress = false;
            })
            .subscribe(response -> showScreens.postValue(response),
                e -> {
                  // A LoginResponseException opens the locked-user dialog, from which
                  // sendRequestByLockedUser can be triggered. Any other error takes the common
                  // error path.
                  if (e instanceof LoginResponseException) {
                    getShowDialog().postValue(new LockedUserDialog());
                  } else {
                    processError(e);
                  }
                });
        this.getCompositeDisposable().add(disposable);
      }
    }
  }

  public final void restoreClick(String email) {
    boolean isEmpty = email == null || email.length() == 0;

    if (isEmpty) {
      this.getErrorMessage().postValue(new LiveDataEvent<>(R.string.forgot_password_dialog_toast_field_is_empty));
    } else if (Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
      this.processForgotPass(email);
    } else {
      this.getErrorMessage().postValue(new LiveDataEvent<>(R.string.forgot_password_dialog_toast_email_format));
    }
  }

  private final void processForgotPass(String email) {
    Disposable forgot = this.model.requestPasswordReset(email)
        .doOnSubscribe(it -> showLoader())
        .doFinally(() -> hideLoader())
        .subscribe(response -> processResponse(response),
            error -> processError(error));
    this.getCompositeDisposable().add(forgot);
  }

  private final void processResetPass(String code, String userId, String newPassword) {
    Disposable resetPass = this.model.resetPass(code, userId, newPassword)
        .flatMap((ResponseResetPassword it) -> {
          // sign in right away with the new password
          LoginCredentials credentials = LoginCredentials.forUserData(it.login, newPassword);
          return model.signIn(credentials);
        })
        .doOnSubscribe(it -> showLoader())
        .doFinally(() -> {
          hideLoader();
          LoginViewModelNewDesign.this.isLoginInProgress = false;
        })
        .subscribe(response -> showScreens.postValue(response),
            error -> processError(error));
    this.getCompositeDisposable().add(resetPass);
  }

  public final void changePasswordButtonClick(String pass, String retypedPass, String code, String userId) {
    // Intrinsics.areEqual is a null-aware equals, so two null fields count as matching and go on
    // to the reset request.
    if (!Intrinsics.areEqual(pass, retypedPass)) {
      this.getErrorMessage().postValue(new LiveDataEvent<>(R.string.passwords_not_matches_error_new_design));
    } else {
      this.processResetPass(code, userId, pass);
    }

  }

  private final void processResponse(ForgotPassResponse response) {
    Bundle extra = new Bundle();
    // Asks the dialog to take the full parent width. The config combines the title, message,
    // button text and sent-email image with no second button.
    extra.putBoolean("DIALOG_MATCH_PARENT_WIDTH_KEY", true);
    String title = this.getString(R.string.forgot_password_success_dialog_title);
    String message = this.getString(R.string.forgot_password_success_dialog_message);
    String btnText = this.getString(R.string.ok_thanks);
    int icon = R.drawable.email_sent_image_new_design;
    DialogConfig.DialogBuilder.DialogContent content = new DialogConfig.DialogBuilder.DialogContent(title, message, btnText, icon, null, extra);
    this.getSuccessMessage().postValue(new LiveDataEvent<>(content));
  }

  public final void sendRequestByLockedUser() {
    Disposable disposable = this.model.sendRequestByLockedUser()
        .doOnSubscribe(it -> showLoader())
        .doFinally(() -> hideLoader())
        .subscribe(() -> getSuccessMessage().postValue(new LiveDataEvent<>(LoginResponseParser.createSentDialogInfo(getContext()))),
            this::processError);
    this.getCompositeDisposable().add(disposable);
  }

  public final boolean onActivityResult(Intent data, int requestCode, int resultCode) {
    // Delegates to the presenter; the returned flag tells the caller whether the result was
    // consumed.
    return this.model.handleActivityResult(data, requestCode, resultCode);
  }

  public final void onResume() {
  }

  public final void handleActivityResult(Intent data, int resultCode) {
    // Only a successful result with data is handled. The intent result is paired with the current
    // user id, and the pair goes to the editor route.
    if (resultCode == Activity.RESULT_OK && data != null) {
      // zipWith emits once both sources emit, so routeToEditor receives (intent result, user id)
      // only when both succeed. A failure in either reaches processError.
      Disposable disposable = this.model.handleIntent(data)
          .zipWith(this.model.getCurrentUserId(), (String first, String second) -> new Pair<>(first, second))
          .doOnSubscribe(it -> showLoader())
          .doFinally(() -> hideLoader())
          .subscribe(result -> routeToEditor.postValue(result),
              e -> processError(e));
      this.getCompositeDisposable().add(disposable);
    }

  }

  public final void saveEditorClickResult(Bundle data) {
    this.model.saveState(data);
  }

  public final void onClickReset(Intent intent) {
    // The session is reset before new guest credentials are loaded, and the saved editor state is
    // cleared with null.
    this.model.resetSession();
    this.initGuestCredentials(intent);
    this.saveEditorClickResult(null);
    // NewUser is posted with animation, then the stack is emptied, so the screen shows while no
    // history remains beneath it.
    this.newComponent(new Navigation(LoginScreen.NewUser, true));
    this.loginComponentStack.clear();
  }

  private final void showDocumentAddedDialog() {
    String dialogMsg = this.getString(R.string.working_flow_continue_dialog_title);
    String dialogTitle = this.getString(R.string.working_flow_continue_dialog_message);
    String positiveBtn = this.getString(R.string.working_flow_continue_dialog_positive);
    String negativeBtn = this.getString(R.string.working_flow_continue_dialog_negative);
    // The title and message strings are passed to the container in the order it expects, with a
    // cancel action and the negative button text.
    TwoActionsDialogNewDesign.Container builder = new TwoActionsDialogNewDesign.Container(dialogMsg, dialogTitle, positiveBtn, null, true, negativeBtn, 24);
    this.getShowDialog().postValue(TwoActionsDialogNewDesign.newInstance(builder));
  }


  /**
   * One back-stack entry: the screen to show and whether to animate its entrance. It is
   * Serializable because the whole stack is stored in a Bundle.
   */
  public static final class Navigation
      implements Serializable {
    private final LoginScreen component;
    private boolean animate;

    public final LoginScreen getComponent() {
      return this.component;
    }

    public final boolean getAnimate() {
      return this.animate;
    }

    /**
     * animate is mutable so back navigation and state saving can change how an existing entry is
     * shown without replacing it.
     */
    public final void setAnimate(boolean animate) {
      this.animate = animate;
    }

    public Navigation(LoginScreen component, boolean animate) {
      super();
      this.component = component;
      this.animate = animate;
    }

    @Override
    public boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      if (!(other instanceof LoginViewModelNewDesign.Navigation)) {
        return false;
      }
      LoginViewModelNewDesign.Navigation navigation = (LoginViewModelNewDesign.Navigation) other;
      // Two entries are equal only when both the screen and the animate flag match, so the same
      // screen with different animation counts as different.
      if (component != navigation.component) {
        return false;
      }
      return animate == navigation.animate;
    }

    @Override
    public int hashCode() {
      // Combines the screen's hash with the flag. For example, a screen hashing to 7 with animate
      // true gives 7*31+1 = 218, and with animate false gives 217.
      return this.component.hashCode() * 31 + (this.animate ? 1 : 0);
    }

    @Override
    public String toString() {
      return "Navigation(component=" + component + ", animate=" + animate + ")";
    }
  }

  public static final class Companion {
    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }

}
