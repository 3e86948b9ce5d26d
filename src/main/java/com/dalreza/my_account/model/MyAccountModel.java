/*
 * Connects the account screens to the remote API and a local store, and exposes every operation as
 * an RxJava stream. The load methods call the server and write the results into storage, while the
 * get methods read back only from storage. onCreate clears the cached data and runs five loads
 * together. Most save and verification calls end by running onCreate again, so the store matches
 * the server after any change. Work mostly runs on the io scheduler and results arrive on the
 * Android main thread. Folders are stored as a flat list and rebuilt into a tree when read, and a
 * separate path asks Play Billing for the current subscription SKU.
 */
package com.dalreza.my_account.model;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.dratavo.common_uses.data.containers.ContainerSecond;
import com.dratavo.common_uses.data.entity.UserInfo;
import com.dratavo.ga.GAManager;
import com.dratavo.mydocs.exceptions.PermissionException;
import com.dalreza.my_account.exception.IncorrectPinException;
import com.dalreza.my_account.model.body.UserProfileRequestBodyContainer;
import com.dalreza.my_account.model.container.AccountInfoResponseContainer;
import com.dalreza.my_account.model.container.UserPersonalInfoContainer;
import com.dalreza.my_account.model.data.AccountDashboard;
import com.dalreza.my_account.model.data.DateFormat;
import com.dalreza.my_account.model.data.GrantAccess;
import com.dalreza.my_account.model.data.UserSettings;
import com.dalreza.my_account.model.data.UserSubscription;
import com.dalreza.my_account.model.data.Zone;
import com.dalreza.my_account.model.database.MyAccountStorage;
import com.dalreza.my_account.model.response.AccountDocumentsResponse;
import com.dalreza.my_account.model.response.GrantAccessResponse;
import com.dalreza.my_account.model.response.SuccessResponse;
import com.dalreza.network.ApiHelper;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MyAccountModel {

    /**
     * Holds the client created by the latest getCurrentSkuPurchase subscription, so that the
     * dispose handler can end its connection.
     */
    BillingClient billingClient;

    /**
     * Raised when the subscription query finds no purchases. The class is non-static, so it can
     * only be created from a model instance, as getCurrentSkuPurchase does.
     */
    public class NoPurchasesException extends Exception {
        public NoPurchasesException(String message) {
            super(message);
        }
    }

    private ApiHelper apiHelper;

    private MyAccountStorage storage;

    private GAManager gaManager;

    public MyAccountModel(ApiHelper apiHelper, MyAccountStorage storage, GAManager gaManager) {
        this.apiHelper = apiHelper;
        this.storage = storage;
        this.gaManager = gaManager;
    }

    /**
     * Reused by nearly every stream here, so network and storage calls run off the main thread and
     * subscribers are called back on it.
     */
    public <T> ObservableTransformer<T, T> applySchedulersObservable() {
        return upstream -> upstream
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // Clears cached data and reloads all account data from the server.
    public Completable onCreate() {
        // Clearing is wrapped in fromCallable so it runs on the io scheduler when the stream is
        // subscribed, not when onCreate is called. The loads are chained with flatMap, so they
        // start only after the clear. zip waits for each of the five loads to emit once, and its
        // combiner throws the values away. Completable.fromObservable then turns completion into
        // success, and any error from a load fails the whole refresh.
        return Observable.fromCallable(() -> {
            storage.clearImmutableData();
            return true;
        }).flatMapCompletable(aBoolean -> Completable.fromObservable(Observable
                .zip(loadUserInfo(),
                        loadUserProfile(),
                        loadAccountSettings(),
                        loadGrantAccess(),
                        loadDocumentsStructure(),
                        (userInfoUserSubscriptionContainerSecond, container, settings, grantAccessResponse,
                                foldersStructure) -> true)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ContainerSecond<UserInfo, UserSubscription>> getUserInfo() {
        // Observable.just reads user info right away on the caller's thread, when the method is
        // called. The subscription is read lazily on io. The two are paired into one container.
        return Observable.just(storage.getUserInfo())
                .zipWith(Observable.fromCallable(() -> storage.getSubscription())
                                .subscribeOn(Schedulers.io()),
                        ContainerSecond::new)
                .compose(applySchedulersObservable());
    }

    public Observable<ContainerSecond<UserInfo, UserSubscription>> loadUserInfo() {
        // Pairs each user info with the subscription response. Only the subscription part is
        // written to storage on this path.
        return apiHelper.getUserInfo().toObservable()
                .zipWith(apiHelper.getAccountSubscription(), (userInfo, accountSubcriptionResponse) -> {
                    // The corporate invite flag and the invited-user list sit outside the
                    // subscription in the response, so they are copied onto it before it is stored
                    // and returned.
                    UserSubscription subscription = accountSubcriptionResponse.subscription;
                    subscription.isInvited = accountSubcriptionResponse.corporate.isInvited;
                    subscription.invitedUsers = accountSubcriptionResponse.corporate.invitedUsers;

                    return new ContainerSecond<>(userInfo, subscription);
                })
                .doOnNext(container -> storage.saveSubscription(container.getSecond()))
                .compose(applySchedulersObservable());
    }

    public Observable<UserPersonalInfoContainer> getUserProfile() {
        // Reads location twice, using the first element for countries and the second for states,
        // and adds the cached dashboard. This matches how loadUserProfile stores them.
        return Observable.fromCallable(() ->
                new UserPersonalInfoContainer(storage.getUserProfile(),
                        storage.getLocation().getFirst(),
                        storage.getLocation().getSecond(),
                        storage.getAccountDashboard())
        ).compose(applySchedulersObservable());
    }

    public Observable<UserPersonalInfoContainer> loadUserProfile() {
        // Combines the profile response, which also carries location lists, with the dashboard
        // response. The three doOnNext steps then write location, profile and dashboard in that
        // order before the container reaches subscribers.
        return apiHelper.getMyAccountUserProfile()
                .zipWith(apiHelper.getAccountDashBoard(),
                        (userProfileResponse, accountDashboardResponse) ->
                                new UserPersonalInfoContainer(userProfileResponse.user,
                                        userProfileResponse.location.countries,
                                        userProfileResponse.location.states,
                                        AccountDashboard.create(accountDashboardResponse)))
                .doOnNext(container -> storage.saveLocation(container.countries, container.states))
                .doOnNext(container -> storage.saveUserProfile(container.userProfile))
                .doOnNext(container -> storage.saveAccountDashboard(container.accountDashboard))
                .compose(applySchedulersObservable());
    }

    public Observable<String> uploadProfilePhoto(String logoBase64, int width, int height) {
        // After a successful upload, the whole account is reloaded through onCreate. The new logo
        // URL is emitted only once that refresh has completed, so a failed refresh hides the URL.
        return apiHelper.uploadProfilePhoto(logoBase64, width, height)
                .flatMap(photoUploadResponse ->
                        onCreate()
                                .andThen(Observable.just(photoUploadResponse.logoUrl))
                )
                .compose(applySchedulersObservable());
    }

    public Completable saveProfile(UserProfileRequestBodyContainer container) {
        return apiHelper.saveProfileNewDesign(container)
                .flatMapCompletable(response -> onCreate())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<UserSettings> getAccountSettings() {
        // Zones and date formats are kept apart from the settings record, so they are put back
        // onto the loaded settings object before it is emitted.
        return Observable.fromCallable(() -> storage.getUserSettings())
                .map(settings -> {
                    settings.zones = storage.getZones();
                    settings.dateFormats = storage.getDateFormats();
                    return settings;
                })
                .compose(applySchedulersObservable());
    }

    public Observable<UserSettings> loadAccountSettings() {
        // Zones and date formats must be saved from the raw response before map turns it into
        // UserSettings. Each is converted with its constructor reference into storage entities.
        return apiHelper.getAccountSettings(null)
                .doOnNext(settings -> storage.saveZones(settings.cloneListToRoomEntities(settings.time.zones, Zone::new)))
                .doOnNext(settings -> storage.saveDateFormats(settings.cloneListToRoomEntities(settings.time.dateFormats, DateFormat::new)))
                .map(UserSettings::create)
                .doOnNext(storage::saveUserSettings)
                .compose(applySchedulersObservable());
    }

    public Completable saveEmail(String password, String email, String confirmEmail) {
        // Three steps run in order: save the new email, ask the server to send a PIN to that
        // address, then refresh all account data. A failure at any step stops the later ones.
        return apiHelper.saveEmail(password, email, confirmEmail)
                .flatMap(response -> getPinForEmailVerification(email))
                .flatMapCompletable(successResponse -> onCreate())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<SuccessResponse> getPinForEmailVerification(String email) {
        return apiHelper.getPinForEmailVerification(email)
                .compose(applySchedulersObservable());
    }

    public Completable sendForEmailVerification(String code) {
        // Any error from the verification call becomes an IncorrectPinException. The wrapping
        // comes before flatMapCompletable, so errors raised by the later onCreate refresh are
        // passed on unchanged.
        return apiHelper.sendForEmailVerification(code)
                .onErrorResumeNext((Throwable throwable) -> Observable.error(new IncorrectPinException(throwable)))
                .flatMapCompletable(response -> onCreate())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Completable savePhone(String password, String phone) {
        // Same order as saveEmail: save the phone, ask for a code to be resent, then refresh. The
        // resend call takes no number, so it acts on whatever phone the server now holds.
        return apiHelper.savePhone(password, phone)
                .flatMap(response -> getPinForPhoneVerification())
                .flatMapCompletable(successResponse -> onCreate())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<SuccessResponse> getPinForPhoneVerification() {
        return apiHelper.getResendPhoneCode()
                .compose(applySchedulersObservable());
    }

    public Completable sendForPhoneVerification(String code) {
        // As with email, only errors from the code submission are turned into
        // IncorrectPinException, and the refresh runs only after the code is accepted.
        return apiHelper.sendPhoneVerificationCode(code)
                .onErrorResumeNext((Throwable throwable) -> Observable.error(new IncorrectPinException(throwable)))
                .flatMapCompletable(response -> onCreate())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Completable savePassword(String password, String newPassword, String confirmPassword) {
        return apiHelper.savePassword(password, newPassword, confirmPassword)
                .flatMapCompletable(successResponse -> onCreate())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Completable saveTimeZone(int id, int format12, String timeZone, int dateFormat) {
        // The four settings go to the server as given, and the account is reloaded with onCreate
        // after the server responds.
        return apiHelper.saveDateTimeSettings(id, format12, timeZone, dateFormat)
                .flatMapCompletable(successResponse -> onCreate())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<AccountInfoResponseContainer> getAccountInfo() {
        // Joins three cached records with the rebuilt folder tree. zip emits once, when all four
        // sources have emitted.
        return Observable.zip(Observable.fromCallable(() -> storage.getSubscription()),
                Observable.fromCallable(() -> storage.getAccountDashboard()),
                Observable.fromCallable(() -> storage.getUserInfo()),
                getFoldersStructure(),
                AccountInfoResponseContainer::new)
                .compose(applySchedulersObservable());
    }

    /**
     * Flattens the server folder tree into one list for storage. Nested entries gathered by
     * saveSubFolders come first, then the top-level folders. getFoldersStructure later rebuilds
     * the hierarchy from this list.
     */
    private Observable<AccountDocumentsResponse> loadDocumentsStructure() {
        return apiHelper.getStructure()
                .doOnNext(structure -> {
                    List<AccountDocumentsResponse.Folder> temp = new ArrayList<>();
                    for (AccountDocumentsResponse.Folder structureModel : structure.rows.folders) {
                        // Top-level folders without a subFolders list are skipped here, so
                        // recursion never gets a null list.
                        if (structureModel.subFolders != null) {
                            temp.addAll(saveSubFolders(structureModel));
                        }
                    }
                    temp.addAll(structure.rows.folders);
                    storage.saveStructure(temp);
                });
    }

    /**
     * Goes into subFolders only when hasSubFolders is set, and joins the lists returned from each
     * level below.
     */
    private List<AccountDocumentsResponse.Folder> saveSubFolders(AccountDocumentsResponse.Folder baseStructureModel) {
        List<AccountDocumentsResponse.Folder> subFolders = new ArrayList<>();

        if (baseStructureModel.hasSubFolders) {
            for (AccountDocumentsResponse.Folder subFolder : baseStructureModel.subFolders) {
                subFolders.addAll(saveSubFolders(subFolder));
            }
        }
        return subFolders;
    }

    public Observable<List<AccountDocumentsResponse.Folder>> getFoldersStructure() {
        return Observable.fromCallable(() -> storage.getStructure())
                .map(response -> {
                    // Every stored folder is checked as a possible parent. Children are found by
                    // location prefix among all stored folders, and only folders not marked as a
                    // subfolder are kept at the top level.
                    List<AccountDocumentsResponse.Folder> structure = new ArrayList<>();
                    for (AccountDocumentsResponse.Folder baseStructureModel : response) {
                        if (baseStructureModel.hasSubFolders) {
                            List<AccountDocumentsResponse.Folder> subFolders = new ArrayList<>();
                            for (AccountDocumentsResponse.Folder structureModel : response) {
                                // Only direct children are attached: the folder itself and
                                // deeper descendants are skipped.
                                if (isDirectSubFolder(baseStructureModel, structureModel, response)) {
                                    subFolders.add(structureModel);
                                }
                            }
                            // Replaces any earlier children list with the one rebuilt from
                            // storage. A folder without hasSubFolders keeps whatever its stored
                            // subFolders field holds.
                            baseStructureModel.subFolders = subFolders;
                        }
                        if (!baseStructureModel.isSubfolder) {
                            structure.add(baseStructureModel);
                        }
                    }

                    return structure;
                })
                .compose(applySchedulersObservable());
    }

    /**
     * A candidate is a direct child when its location starts with the parent's location and no
     * third folder sits between them. Example with /a, /a/b and /a/b/c: for parent /a, /a/b/c is
     * rejected because /a/b starts with /a and /a/b/c starts with /a/b, while /a/b is accepted.
     * The test is a plain string prefix.
     */
    private boolean isDirectSubFolder(AccountDocumentsResponse.Folder parent,
                                      AccountDocumentsResponse.Folder candidate,
                                      List<AccountDocumentsResponse.Folder> all) {
        // Both checks use reference identity, so the parent is never its own child even if another
        // folder has the same location.
        if (candidate == parent || !candidate.location.startsWith(parent.location)) {
            return false;
        }
        for (AccountDocumentsResponse.Folder other : all) {
            if (other != parent && other != candidate
                    && other.location.startsWith(parent.location)
                    && candidate.location.startsWith(other.location)) {
                return false;
            }
        }
        return true;
    }

    public Observable<ContainerSecond<UserSettings, List<GrantAccess>>> getAuthSecuritySettings() {
        // Pairs the settings rebuilt from storage with the cached grant-access types. Nothing here
        // calls the network.
        return getAccountSettings()
                .zipWith(Observable.fromCallable(() -> storage.getGrantAccesses()),
                        ContainerSecond::new)
                .compose(applySchedulersObservable());
    }

    private Observable<GrantAccessResponse> loadGrantAccess() {
        return apiHelper.getGrantAccess()
                .doOnNext(response -> {
                    // Marks as active the first type whose key equals the text form of
                    // response.active. For example, active 2 matches key "2". The break stops at
                    // the first match, and if nothing matches, no type is marked.
                    for (GrantAccess grantAccess : response.types) {
                        if (grantAccess.key.equals(String.valueOf(response.active))) {
                            grantAccess.active = true;
                            break;
                        }
                    }
                    storage.saveGrantAccesses(response.types);
                })
                .compose(applySchedulersObservable());
    }

    public Completable saveGrantAccess(int key) {
        // After saving, only the grant-access data is reloaded, not the full onCreate refresh.
        return apiHelper.saveGrantAccess(key)
                .flatMapCompletable(response -> Completable.fromObservable(loadGrantAccess()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Completable saveHipaa(int val) {
        // The HIPAA value is sent only if the permission check allows it. Otherwise the stream
        // fails with a PermissionException that carries the check's response, and no save or
        // refresh happens.
        return apiHelper.checkPermission("MY_ACCOUNT_HIPAA")
                .toObservable()
                .flatMap(response -> {
                    if (response.isAllowed()) {
                        return apiHelper.saveHipaa(val);
                    }
                    return Observable.error(new PermissionException(response));
                })
                .flatMapCompletable(successResponse -> onCreate())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<String> getCurrentSkuPurchase(Activity context) {

        // Each subscription builds a new billing client. Its purchase-update listener does
        // nothing, because only the existing subscriptions are read.
        return Observable.<String>create(observableEmitter -> {
            billingClient = BillingClient.newBuilder(context).setListener((billingResult, list) -> {
            }).enablePendingPurchases().build();

            billingClient.startConnection(new BillingClientStateListener() {

                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {

                    // When setup finishes with any code other than OK, this handler emits nothing.
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        // Asks for purchases of the subscription type only. This returns the
                        // purchases the client already knows about, without starting a purchase
                        // flow.
                        final List<Purchase> purchases = billingClient.queryPurchases(BillingClient.SkuType.SUBS).getPurchasesList();

                        if (purchases == null || purchases.isEmpty()) {
                            observableEmitter.onError(new NoPurchasesException("No active purchases"));
                            return;
                        }

                        for (Purchase purchase : purchases) {
                            // onComplete follows the first emission, and the emitter drops any
                            // signal after completion. So subscribers only receive the first SKU
                            // of the first purchase.
                            observableEmitter.onNext(purchase.getSkus().get(0));
                            observableEmitter.onComplete();
                        }
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {

                }
            });

        }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnDispose(() -> {
                    // Ends the billing connection when the subscriber disposes, so the client
                    // opened for this query does not stay connected.
                    if (billingClient != null) {
                        billingClient.endConnection();
                    }
                });
    }

    public void trackEvent(String category, String action) {
        // Passes the category and action straight to the analytics manager given to the
        // constructor.
        gaManager.eventAction(category, action);
    }
}
