/*
 * Abstract base ViewModel that hands screens their UI signals as LiveData streams: loader state,
 * error, success and alert messages, activities to open, dialogs, back presses and an unauthorized
 * flag. Every signal is sent with postValue, so helpers can run on RxJava worker threads. The
 * loader and unauthorized flag live in the SavedStateHandle, so they survive recreation; the
 * one-shot channels are rebuilt empty. Throwables go through processError, which sorts them by
 * type and falls back to a lazily created ErrorHandler. Payment-experiment and logout chains are
 * collected in one CompositeDisposable that onCleared disposes.
 */
package com.ixvizo.base;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.analytics.AnalyticsTracker;

import com.DrataVoApplication;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ixvizo.my_docs.MyDocsRepository;
import com.ixvizo.my_docs.OnboardingTabsPreferences;
import com.dratavo.R;
import com.dalreza.data.AppDataManager;
import com.dratavo.common_uses.AppDataCleaner;
import com.dratavo.common_uses.MaintenanceActivity;
import com.dratavo.common_uses.abtest.Experiment;
import com.dratavo.common_uses.ErrorHandler;
import com.dratavo.editor.activity.WebSiteActivity;
import com.dratavo.mydocs.data.LoginManager;
import com.dratavo.mydocs.data.PermissionResponse;
import com.dratavo.mydocs.payment.PaymentActivity;
import com.dratavo.mydocs.settings.SettingsActivity;

import app.dialog3.CustomDialog;

import com.dratavo.common_uses.utils.ErrorsCallback;

import app.ui3.SingleLiveEvent;

import app.exception.ResolvableException;

import validation.CancelledException;
import validation.InvalidDataException;
import validation.IoFailureException;
import validation.ServerErrorException;
import validation.TransferException;

import app.prefs.UserPreferences;

import fingerprint2.FingerprintAvailability;

import session.login.LoginPreferences;

import payment.ui.PaymentRepository;

import com.ixvizo.LiveDataEvent;

import kotlin.Unit;
import kotlin.collections.ArraysKt;

import java.util.Objects;

import javax.net.ssl.SSLPeerUnverifiedException;

public abstract class ViewModelBaseNewDesignImpl extends ViewModel implements ScreenViewModel, ErrorHandler.ErrorHandlerListener, ErrorsCallback {
    /**
     * Key for the unauthorized flag in the SavedStateHandle. The value is read back through
     * getLiveData, so the flag outlives process recreation.
     */
    public static final String USER_UNAUTHORIZED = "USER_UNAUTHORIZED";
    public static final String LOADER = "LOADER";
    /**
     * Kept only for subclasses through getStateHandle; nothing in this class reads it.
     */
    private final Bundle stateHandle;
    private final SavedStateHandle state;
    private final AnalyticsTracker gaManager;

    /**
     * Stays null until initErrorHandlerIfNecessary or setErrorHandler runs. A subclass can inject
     * its own handler before the first error arrives.
     */
    protected ErrorHandler errorHandler;
    private final io.reactivex.disposables.CompositeDisposable compositeDisposable;
    /**
     * Starts true and changes only through setHasConnection; this class never reads it to decide
     * anything.
     */
    private boolean hasConnection;

    private final MutableLiveData<LiveDataEvent<Boolean>> loader;
    /**
     * The one-shot channels below are created fresh in each constructor and are not stored in
     * saved state, so a pending value is lost if the process is recreated.
     */
    private final SingleLiveEvent<LiveDataEvent<Object>> errorMessage;
    private final SingleLiveEvent<LiveDataEvent<Object>> successMessage;
    private final SingleLiveEvent<LiveDataEvent<Object>> alertMessage;
    private final MutableLiveData<Object> userUnauthorized;

    private final SingleLiveEvent<WebIntent> openWebPage;
    private final SingleLiveEvent<Intent> openActivity;
    private final SingleLiveEvent<DialogFragment> showDialog;
    private final SingleLiveEvent<Object> backPress;

    public ViewModelBaseNewDesignImpl(Bundle stateHandle, SavedStateHandle state) {
        this.stateHandle = stateHandle;
        this.state = state;
        // The false default applies only when the saved state has no LOADER entry yet. After
        // recreation the last posted loader event is restored instead.
        loader = state.getLiveData(LOADER, new LiveDataEvent<>(false));
        errorMessage = new SingleLiveEvent<>();
        successMessage = new SingleLiveEvent<>();
        alertMessage = new SingleLiveEvent<>();
        // Has no initial value, so observers get nothing until logout posts true.
        userUnauthorized = state.getLiveData(USER_UNAUTHORIZED);
        openWebPage = new SingleLiveEvent<>();
        openActivity = new SingleLiveEvent<>();
        showDialog = new SingleLiveEvent<>();
        backPress = new SingleLiveEvent<>();
        // Read from the application component during construction. That component must exist
        // before any subclass is built.
        gaManager = DrataVoApplication.appComponent.getAnalyticsTracker();
        compositeDisposable = new io.reactivex.disposables.CompositeDisposable();
        hasConnection = true;
    }

    protected final Bundle getStateHandle() {
        return stateHandle;
    }

    @Override
    public MutableLiveData<LiveDataEvent<Boolean>> getLoader() {
        return loader;
    }

    @Override
    public SingleLiveEvent<LiveDataEvent<Object>> getSuccessMessage() {
        return successMessage;
    }

    @Override
    public SingleLiveEvent<LiveDataEvent<Object>> getAlertMessage() {
        return alertMessage;
    }

    @Override
    public SingleLiveEvent<ScreenViewModel.WebIntent> getOpenWebPage() {
        return openWebPage;
    }

    @Override
    public SingleLiveEvent<Intent> getOpenActivity() {
        return openActivity;
    }

    @Override
    public SingleLiveEvent<DialogFragment> getShowDialog() {
        return showDialog;
    }

    @Override
    public SingleLiveEvent<Object> getBackPress() {
        return backPress;
    }

    @Override
    public SingleLiveEvent<LiveDataEvent<Object>> getErrorMessage() {
        return errorMessage;
    }

    @Override
    public MutableLiveData<Object> getUserUnauthorized() {
        return userUnauthorized;
    }

    public boolean getHasConnection() {
        return hasConnection;
    }

    protected final SavedStateHandle getState() {
        return state;
    }

    protected final AnalyticsTracker getGaManager() {
        return gaManager;
    }

    protected final io.reactivex.disposables.CompositeDisposable getCompositeDisposable() {
        return compositeDisposable;
    }

    /**
     * Intentionally empty: the loader and unauthorized flag already persist through the
     * SavedStateHandle.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Cancels any running payment-experiment or logout chain. RxJava disposes anything added
        // to a CompositeDisposable after it has been disposed, so later launches do nothing.
        compositeDisposable.dispose();
    }

    public void showLoader() {
        // postValue lets the loader be toggled from RxJava callbacks off the main thread. Each
        // call wraps the flag in a fresh LiveDataEvent.
        getLoader().postValue(new LiveDataEvent<>(true));
    }

    public void hideLoader() {
        getLoader().postValue(new LiveDataEvent<>(false));
    }

    @Override
    public void setHasConnection(boolean hasConnection) {
        this.hasConnection = hasConnection;
    }

    @Override
    public void trackEvent(String eventName, Bundle bundle) {
        gaManager.logEvent(eventName, bundle);
    }

    @Override
    public void launchPayment() {
        Bundle extras = new Bundle();
        // Same plan extra that launchPaymentPremium sets.
        extras.putInt("selected_payment_plan", 2);
        launchPayment(null, extras);
    }

    /**
     * Nothing is posted when isSamsungMarketplace() is true. Otherwise free-trial availability
     * picks the branch index: no trial gives index 0, and a trial logs a payment_screen view and
     * asks the server for the branch. The index selects a uid in PAYMENT_REDESIGN.branchesUids,
     * and the payment intent is posted with request code 77.
     */
    public void launchPayment(Intent intent, Bundle extras) {
        PaymentRepository paymentRepository = new PaymentRepository();

        if (!UserPreferences.getInstance(DrataVoApplication.getAppContext()).isSamsungMarketplace()) {
            io.reactivex.disposables.Disposable getExperiment = paymentRepository.isFreeTrialAvailable()
                    .flatMap(freeTrial -> {
                        // Default path: freeTrial false emits 0, so branchesUids[0] is used
                        // without a network call.
                        io.reactivex.Observable<Integer> experimentObservable = io.reactivex.Observable.just(0);
                        if (freeTrial) {
                            gaManager.logItemView("payment_screen");
                            experimentObservable = paymentExperimentObservable();
                        }
                        return experimentObservable;
                    })
                    .subscribe(
                            experimentNumber -> {
                                getOpenActivity().postValue(
                                        new ScreenViewModel.RequestCodeIntent(77,
                                                PaymentActivity.createIntentForBranch(
                                                        getContext(),
                                                        intent,
                                                        extras,
                                                        Experiment.PAYMENT_REDESIGN.branchesUids[experimentNumber]
                                                )
                                        )
                                );
                            },
                            error -> {
                                // Any failure in the trial check or branch lookup still opens
                                // payment, falling back to the first branch uid.
                                error.printStackTrace();
                                getOpenActivity().postValue(
                                        new ScreenViewModel.RequestCodeIntent(77,
                                                PaymentActivity.createIntentForBranch(
                                                        getContext(),
                                                        intent,
                                                        extras,
                                                        Experiment.PAYMENT_REDESIGN.branchesUids[0]
                                                )
                                        )
                                );
                            }
                    );
            // Tying the subscription to the composite means onCleared stops it if the screen is
            // destroyed mid-request.
            compositeDisposable.add(getExperiment);
        }
    }

    @Override
    public void launchSettings() {
        getOpenActivity().postValue(new ScreenViewModel.RequestCodeIntent(
                91,
                SettingsActivity.createIntent(getContext()))
        );
    }

    public void handleError(ResolvableException textException) {
        getErrorMessage().postValue(new LiveDataEvent<>(textException));
    }

    public void handleError(int errorCode, String message) {
        // Code 500 shows the contact-support dialog and drops the message. Any other code posts
        // the message text.
        if (errorCode == 500) {
            showContactSupportDialog();
        } else {
            getErrorMessage().postValue(new LiveDataEvent<>(message));
        }
    }

    public void handleError(String message) {
        getErrorMessage().postValue(new LiveDataEvent<>(message));
    }

    /**
     * Applies only the ErrorHandler mapping, not the type checks in processError(Throwable). The
     * caller's bundle travels with the message so the observer can tell where the error came from.
     */
    public void processError(Throwable error, Bundle bundle) {
        initErrorHandlerIfNecessary();
        Pair<Integer, String> codeMessage = getErrorHandler().handleError(error);
        // unauthorized responses are not reported
        if (codeMessage.first != null
                && ((int) codeMessage.first) == 401) {
            return;
        }
        // The error channel carries mixed payloads: Pair here, and String, Integer or
        // ResolvableException from other methods. Observers must check the type.
        getErrorMessage().postValue(new LiveDataEvent<>(new Pair<>(codeMessage.second, bundle)));
    }

    protected final Context getContext() {
        return DrataVoApplication.getAppContext();
    }

    public void onErrorHandle(String message) {
        // A null or empty message is ignored, so nothing reaches the error channel.
        if (message == null || message.length() == 0) {
            return;
        }

        handleError(message);
    }

    @Override
    public void showErrorDialog(int messageId) {
        // Posts the raw resource id as an Integer; the observer must resolve it to text.
        getErrorMessage().postValue(new LiveDataEvent<>(messageId));
    }

    /**
     * The order of checks decides the outcome. Null and cancellation are silent, an IO failure
     * opens the maintenance screen, and an SSL peer failure posts a flagged bundle. After that
     * come resolvable, transfer and server errors, and last the ErrorHandler mapping.
     */
    public void processError(Throwable error) {
        // Done before any check, so getErrorHandler() is non-null when reached near the end.
        initErrorHandlerIfNecessary();

        if (error == null || error instanceof CancelledException) {
            return;
        }
        if (error instanceof IoFailureException) {
            showMaintenanceActivity();
            return;
        }
        if (error instanceof SSLPeerUnverifiedException) {
            Bundle requestBundle = new Bundle();
            // The observer recognizes this case by the TAG_SSL_SUPPORT flag in the bundle, not by
            // the message.
            requestBundle.putBoolean("TAG_SSL_SUPPORT", true);
            getErrorMessage().postValue(new LiveDataEvent<>(new Pair<>("null", requestBundle)));
            return;
        }
        error.printStackTrace();

        ResolvableException resolvableException = error instanceof ResolvableException ? (ResolvableException) error : null;
        if (resolvableException != null) {
            handleError(resolvableException);
            return;
        }
        // There is no return here: after showing the dialog the throwable also continues through
        // the remaining checks and the ErrorHandler mapping.
        if (error instanceof InvalidDataException) {
            showContactSupportDialog();
        }

        if (error instanceof TransferException) {
            String message = ((TransferException) error).getMessage();
            // A TransferException without a message throws NullPointerException here instead of
            // posting an empty error.
            Objects.requireNonNull(message);
            handleError(message);
            return;
        }

        if (error instanceof ServerErrorException) {
            int errorCode = ((ServerErrorException) error).errorCode;
            String message = ((ServerErrorException) error).getMessage();
            Objects.requireNonNull(message);

            // Examples: code 500 opens the contact-support dialog, code 404 posts the message, and
            // code 0 is treated as having no code and posts the message.
            if (errorCode != 0) {
                handleError(errorCode, message);
            } else {
                handleError(message);
            }
            return;
        }

        // Any other throwable is mapped to a (code, message) pair. A 401 ends silently, a missing
        // code posts the message only, and any other code goes through the 500 check.
        Pair<Integer, String> codeMessage = getErrorHandler().handleError(error);

        // unauthorized responses are not reported
        if (codeMessage.first != null
                && ((int) codeMessage.first) == 401) {
            return;
        }
        // An error without a code (the server's refusal in an answer) shows only its message.
        if (codeMessage.first == null) {
            handleError(codeMessage.second);
        } else {
            handleError(codeMessage.first, codeMessage.second);
        }
    }

    public final void showContactSupportDialog() {
        // Built with the default error header, a contact-support button and a go-back button, then
        // handed to the screen through showDialog. The view model keeps no reference to it.
        CustomDialog dialog = CustomDialog.newInstanceWithNegative(
                120,
                getString(R.string.dialog_error_header_default),
                getString(R.string.contact_support_message),
                getString(R.string.contact_support_positive_button),
                getString(R.string.go_back),
                false
        );
        getShowDialog().postValue(dialog);
    }

    protected final ErrorHandler getErrorHandler() {
        return errorHandler;
    }

    protected final void setErrorHandler(ErrorHandler errorHandler) {
        this.errorHandler = errorHandler;
    }

    protected final void initErrorHandlerIfNecessary() {
        // Created lazily with this instance as the listener, so its callbacks land in
        // onErrorHandle and showErrorDialog here.
        if (errorHandler == null) {
            setErrorHandler(new ErrorHandler(this));
        }
    }

    public final void showMaintenanceActivity() {
        getOpenActivity().postValue(MaintenanceActivity.getIntent(getContext()));
    }

    protected final String getString(int resid, String... args) {
        // Example: getString(id) uses the plain lookup, while getString(id, "a") formats with "a".
        // The Object[] cast passes each string as its own format argument.
        return args.length == 0
                ? DrataVoApplication.getAppContext().getString(resid)
                : DrataVoApplication.getAppContext().getString(resid, (Object[]) args);
    }

    public void showErrorDialog(String errorMessage) {
        handleError(errorMessage);
    }

    public final void launchPaymentPremium() {
        Bundle bundle = new Bundle();
        bundle.putInt("selected_payment_plan", 2);
        launchPayment(null, bundle);
    }


    protected final void openPlayStore(@NonNull String packageName) {
        // The posted Intent has no request code, unlike the payment and settings launches.
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
        getOpenActivity().postValue(intent);
    }

    public void launchWebSite(PermissionResponse permissionResponse, int titleResId, int requestCode) {
        // Nothing is posted unless location is non-empty and matches Patterns.WEB_URL. A missing
        // locationTitle falls back to the titleResId string.
        if (!TextUtils.isEmpty(permissionResponse.location)
                && Patterns.WEB_URL.matcher(permissionResponse.location).matches()) {
            // -1 selects the default website request code
            requestCode = requestCode == -1 ? 2224 : requestCode;

            getOpenActivity().postValue(new ScreenViewModel.RequestCodeIntent(requestCode,
                    WebSiteActivity.getIntent(
                            getContext(),
                            permissionResponse.location,
                            TextUtils.isEmpty(permissionResponse.locationTitle)
                                    ? getString(titleResId) : permissionResponse.locationTitle)
            ));
        }
    }

    private void resetSettingShowOnboardingTabs() {
        // Called only during logout, on the main thread after the docs cache is cleared.
        Context context = DrataVoApplication.getAppContext();
        OnboardingTabsPreferences pref = new OnboardingTabsPreferences(context);
        pref.clearOnboardingShown();
    }

    @Override
    public void logout(boolean isUnauthorizedError) {
        // These synchronous steps run before the reactive chain, so the analytics user id and
        // saved fingerprint login are cleared even if the logout request later fails.
        DrataVoApplication.appComponent.getGAManager().clearUserId();
        FingerprintAvailability.clearSavedLogin();

        FirebaseCrashlytics.getInstance().log("Logout called");

        // The chain erases the FCM token, clears the docs cache on an IO thread, then on the main
        // thread resets onboarding and last-login prefs and wipes app data, and finally calls
        // LoginManager.logout. Local data is therefore gone before the server logout runs.
        // doFinally hides the loader on success, error or disposal.
        io.reactivex.disposables.Disposable disposableLogout = io.reactivex.Single.just(
                DrataVoApplication.appComponent.getAppDataManager())
                .doOnSubscribe(d -> showLoader())
                .flatMap(AppDataManager::eraseFCMToken)
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .map(p -> {
                    MyDocsRepository.FACTORY.clearCache();
                    return Unit.INSTANCE;
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .toObservable()
                .map(docsConsumerInfo -> LoginManager.getInstance())
                .doOnNext(loginManager -> {
                    resetSettingShowOnboardingTabs();

                    LoginPreferences pref = LoginPreferences.getInstance(getContext());
                    if (pref != null) {
                        pref.clearLastLogin();
                    }
                    AppDataCleaner.clear(DrataVoApplication.getAppContext());
                })
                .flatMap(LoginManager::logout)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doFinally(() -> hideLoader())
                .subscribe(
                        logoutResult -> {
                            // Both the success and error paths post the flag when
                            // isUnauthorizedError is set, so the screen reacts even if the server
                            // logout fails.
                            if (isUnauthorizedError) {
                                getUserUnauthorized().postValue(true);
                            }
                        },
                        e -> {
                            DrataVoApplication.logError("LOGOUT_ERROR_NEW_DESIGN", e);
                            if (isUnauthorizedError) {
                                getUserUnauthorized().postValue(true);
                            }
                        }
                );
        compositeDisposable.add(disposableLogout);
    }

    private io.reactivex.Observable<Integer> paymentExperimentObservable() {
        // Asks the API for the PAYMENT_REDESIGN branch and turns the returned uid into its
        // position in branchesUids. That position is what launchPayment uses as experimentNumber.
        return DrataVoApplication.appComponent.getApiHelper()
                .getExperimentBranch(Experiment.PAYMENT_REDESIGN.name)
                .map(committedState -> {
                    String uid = committedState.data.uid;
                    return ArraysKt.indexOf(Experiment.PAYMENT_REDESIGN.branchesUids, uid);
                })
                .doOnSubscribe(experimentNumber -> showLoader())
                .toObservable()
                .doFinally(this::hideLoader);
    }

    public final void supportUkraine(@NonNull String itemName) {
        // Logs the banner selection first. The target link is read from the remote config key
        // after the fetch completes, then posted as a view Intent.
        gaManager.logItemSelection("banner_support_ua", itemName);
        DrataVoApplication.fetchRemoteConfig(
                firebaseRemoteConfig ->
                        getOpenActivity().postValue(new Intent(Intent.ACTION_VIEW, Uri.parse(firebaseRemoteConfig.getString("dratavo_support_ukraine_donation_link"))))
        );
    }

    /**
     * Empty nested holder with no members, exposed as a single shared instance.
     */
    public static final class Companion {}

    public static final Companion Companion = new Companion();
}
