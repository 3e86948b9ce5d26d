/*
 * Adds security and account-deletion state to the account information view model. Each check
 * subscribes to a repository observable, shows the loader on subscribe and hides it in doFinally.
 * It posts its result wrapped in a LiveDataEvent and registers the subscription with the inherited
 * composite disposable. Deletion goes through two steps: checkIfDeleteAccountEnabled decides
 * whether deletion is offered, then checkIfAccountCouldBeDeleted resolves a DeleteAccountState.
 * That state either signals navigation or posts a blocking dialog on the success-message channel.
 * HIPAA changes flow through one debounced stream fed by a stored emitter.
 */
package com.ixvizo.my_account.fragments;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.savedstate.SavedStateRegistryOwner;

import app.account.model.Subscription;
import app.bottommenu.DialogConfig;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.ixvizo.base.DefaultViewModelFactory;
import com.ixvizo.base.ScreenViewModel;
import com.ixvizo.my_account.AccountRepository;
import com.dratavo.mydocs.data.PermissionResponse;

import errors.PermissionException;

import io.reactivex.Emitter;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import io.reactivex.disposables.Disposable;

import com.ixvizo.LiveDataEvent;

import java.util.concurrent.TimeUnit;

public final class MyAccountSecurityViewModelNewDesign extends MyAccountInformationViewModelNewDesign {

    public static final Factory Companion = new Factory(null);
    public static final String HIPPA_PERMISSION_KEY = "MY_ACCOUNT_HIPAA";
    private final MutableLiveData<AccountRepository.AccessStatus> grantAccess;
    private final MutableLiveData<Boolean> hippaState;
    private final MutableLiveData<LiveDataEvent<Boolean>> accountCouldBeDeleted;
    private final MutableLiveData<LiveDataEvent<Boolean>> isDeleteAccountEnabled;
    private final AccountRepository model;
    private final MutableLiveData<LiveDataEvent<String>> encryptedFolderState;
    /**
     * The emitter of the running HIPAA toggle stream. It is set when that stream is subscribed and
     * replaced only when a later toggle starts a new stream.
     */
    private ObservableEmitter<Boolean> hippaEmitter;

    public static final class Factory {

        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        public final MyAccountSecurityViewModelNewDesign create(
                ViewModelStore store,
                SavedStateRegistryOwner owner, Bundle args
        ) {
            Intrinsics.checkNotNullParameter(store, "store");
            Intrinsics.checkNotNullParameter(owner, "owner");
            // ViewModelProvider returns the instance the store already holds if there is one, so
            // repeated calls for the same store share one view model. The repository, owner and
            // args matter only on first creation.
            return new ViewModelProvider(
                    store,
                    new DefaultViewModelFactory(AccountRepository.FACTORY.create(), owner, args)
            )
                    .get(MyAccountSecurityViewModelNewDesign.class);
        }
    }

    public MyAccountSecurityViewModelNewDesign(
            AccountRepository repository,
            Bundle args,
            SavedStateHandle state
    ) {
        super(repository, args, state);
        Intrinsics.checkNotNullParameter(repository, "model");
        Intrinsics.checkNotNullParameter(state, "state");
        this.model = repository;
        this.grantAccess = new MutableLiveData<>();
        this.hippaState = new MutableLiveData<>();
        this.accountCouldBeDeleted = new MutableLiveData<>(new LiveDataEvent<>(null));
        // Like accountCouldBeDeleted, these LiveData start with a null-valued event that observers
        // must skip.
        this.isDeleteAccountEnabled = new MutableLiveData<>(new LiveDataEvent<>(null));
        this.encryptedFolderState = new MutableLiveData<>(new LiveDataEvent<>(null));
    }

    public static final MyAccountSecurityViewModelNewDesign getViewModel(
            ViewModelStore store,
            SavedStateRegistryOwner owner, Bundle args
    ) {
        return Companion.create(store, owner, args);
    }

    public final MutableLiveData<AccountRepository.AccessStatus> getGrantAccess() {
        return this.grantAccess;
    }

    public final MutableLiveData<Boolean> getHippaState() {
        return this.hippaState;
    }

    public final MutableLiveData<LiveDataEvent<Boolean>> getAccountCouldBeDeleted() {
        return this.accountCouldBeDeleted;
    }

    public final MutableLiveData<LiveDataEvent<Boolean>> isDeleteAccountEnabled() {
        return this.isDeleteAccountEnabled;
    }

    public final MutableLiveData<LiveDataEvent<String>> getEncryptedFolderState() {
        return this.encryptedFolderState;
    }

    public final void checkEncryptedFolderState() {
        // Any error falls back to the state "RESET_PASSWORD" rather than reporting the failure, so
        // the observer gets a state string instead of an error.
        Disposable disposable = this.model.getProjectStructure()
                .doOnSubscribe(__ -> this.showLoader())
                .doFinally(() -> this.hideLoader())
                .subscribe(
                        info -> this.encryptedFolderState.postValue(new LiveDataEvent<>(info.state)),
                        ex -> this.encryptedFolderState.postValue(new LiveDataEvent<>("RESET_PASSWORD"))
                );
        this.getCompositeDisposable().add(disposable);
    }

    private final void navigateToDeleteAccount() {
        // Sets TRUE only; the null-valued LiveDataEvent placed in the constructor stands for "no decision
        // yet", so observers must skip it.
        this.accountCouldBeDeleted.postValue(new LiveDataEvent<>(Boolean.TRUE));
    }

    public final void checkIfAccountCouldBeDeleted() {
        // The analytics event is logged before the request, so it is recorded even when loading
        // fails.
        this.trackEvent("ma_delete_acc_tab", null);
        Disposable it = this.model.getAccountSubscription().doOnSubscribe(__ -> this.showLoader())
                .doFinally(() -> this.hideLoader())
                .subscribe(subscription -> {
                    Subscription subscript = subscription == null ? null : subscription.subscription;
                    // With no subscription record nothing is posted, and doFinally still hides the
                    // loader, so the screen stays as it was.
                    if (subscript == null) return;
                    DeleteAccountState state = DeleteAccountState.resolver.resolve(subscription);
                    // CAN_BE_DELETED is tested first because its getDialog returns null. Any other
                    // state posts its dialog; for example, an unpaid plan with inbound fax active
                    // posts the FAX content.
                    if (state == DeleteAccountState.CAN_BE_DELETED) {
                        this.navigateToDeleteAccount();
                    } else {
                        DialogConfig.DialogBuilder.DialogContent dialog = state.getDialog();
                        this.getSuccessMessage().postValue(new LiveDataEvent<>(dialog));
                    }
                },
                        ex -> this.processError(ex));
        this.getCompositeDisposable().add(it);
    }

    public final void checkIfDeleteAccountEnabled() {
        Disposable it = this.model.getAccountSubscription().doOnSubscribe(__ -> this.showLoader())
                .doFinally(() -> this.hideLoader())
                .subscribe(subscription -> {
                    Subscription subscript = subscription == null ? null : subscription.subscription;
                    // areEqual handles null, so a missing cloud-subscription value still allows
                    // deletion. For example, a present subscription with isInvited false and that
                    // field null gives true, while the field set to "secondary" gives false.
                    boolean apply = (subscript != null &&
                            !subscription.corporate.isInvited &&
                            !(Intrinsics.areEqual(subscription.subscription.airSlateCloudSubscription, "secondary")));
                    isDeleteAccountEnabled.postValue(new LiveDataEvent<>(apply));
                },
                        ex -> this.processError(ex));
        this.getCompositeDisposable().add(it);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cached status is posted without a request, and toggleHippa calls onResume after each
        // successful save so this value is posted again.
        grantAccess.postValue(this.model.getCachedAccessStatus());
    }

    public final void checkPermission(Observable<PermissionResponse> checkPermissionObservable) {
        Intrinsics.checkNotNullParameter(checkPermissionObservable, "checkPermissionObservable");
        // The permission is requested only once, while its state is still unknown.
        if (this.hippaState.getValue() != null) return;
        Disposable it = checkPermissionObservable
                .flatMap(hippaAllowed -> {
                    Intrinsics.checkNotNullParameter(hippaAllowed, "it");

                    // The state is posted as soon as the response arrives, before a denial becomes
                    // an error, so observers see false even on the error path.
                    hippaState.postValue(hippaAllowed.isAllowed());

                    if (!hippaAllowed.isAllowed()) {
                        // Turning a denial into a PermissionException lets the error consumer tell
                        // it apart from other failures, which are sent to processError.
                        Observable<PermissionResponse> denied = Observable.error(new PermissionException(hippaAllowed));
                        return denied;
                    }

                    Observable<PermissionResponse> allowed = Observable.just(hippaAllowed);
                    return allowed;
                })
                .doOnSubscribe(__ -> this.showLoader())
                .doFinally(() -> this.hideLoader())
                .subscribe(
                        o -> {
                            if (o instanceof PermissionResponse) {
                                Boolean hippaAllowed = ((PermissionResponse) o).isAllowed();
                                hippaState.postValue(hippaAllowed);
                            }
                        },
                        e -> {
                            if (e instanceof PermissionException) {
                                hippaState.postValue(false);
                            } else {
                                processError(e);
                            }
                        }
                );
        this.getCompositeDisposable().add(it);
    }
    public final void toggleHippa(final boolean isChecked) {
        if (isChecked) {
            // Only switching on is tracked; switching off logs nothing.
            this.trackEvent("ma_hipaa_compliance_ON", null);
        }

        // While the stream stays subscribed, new values are fed through the stored emitter;
        // once it has ended, a new stream is started.
        if (this.hippaEmitter != null && !this.hippaEmitter.isDisposed()) {
            Emitter<Boolean> emitter = this.hippaEmitter;
            Intrinsics.checkNotNull(emitter);
            // distinctUntilChanged drops a value equal to the last one sent, and debounce waits
            // for 100 ms of quiet before the save.
            emitter.onNext(isChecked);
        } else {
            // Later toggles are pushed through the stored emitter and debounced before the request.
            Disposable disposable =
                    Observable.<Boolean>create(emitter -> {
                                Intrinsics.checkNotNullParameter(emitter, "it");
                                hippaEmitter = emitter;
                                // The first value is emitted synchronously during subscribe, so
                                // hippaEmitter is already set by the time subscribe returns.
                                emitter.onNext(isChecked);
                            }
                    )
                            .distinctUntilChanged()
                            .debounce(100L, TimeUnit.MILLISECONDS)
                            .flatMap(
                                    allowed -> {
                                        Intrinsics.checkNotNullParameter(allowed, "it");
                                        // flatMap does not cancel an earlier save, so two saves
                                        // sent more than 100 ms apart can run at the same time.
                                        return this.model.saveHipaa(allowed);
                                    }
                            )
                            .subscribe(
                                    apply -> {
                                        this.getSuccessMessage().postValue(new LiveDataEvent<>(apply.message));
                                        this.onResume();
                                    },
                                    this::processError
                            );
            getCompositeDisposable().add(disposable);
        }
    }
}
