/*
 * Wraps the account screens' server calls and their local cache in RxJava streams. Each request
 * goes through the api helper. Replies are turned into small value types (UserProfile,
 * AccessStatus, date strings, MessageResponse), and user info, profile and access status are saved
 * into UserPreferences. cacheAccessStatus and cacheUserInfo also stamp the time under
 * "my_account_cache_key", which isCacheExpired reads. Most write calls chain a refetch, so the
 * cache is already updated when the caller receives the save's message. Most public streams
 * subscribe on the io scheduler and deliver on the Android main thread.
 */
package com.ixvizo.my_account;

import app.account.model.NamedPair;
import com.dalreza.my_account.model.data.GrantAccess;
import app.account.model.SettingsRecord;
import app.api.ApiRepository;
import app.prefs.UserPreferences;

import com.DrataVoApplication;
import com.ixvizo.common.verify_code.VerifyCodeModelNewDesign;
import com.ixvizo.my_account.fragments.change_security_settings.DeleteAccountCcpaResponse;
import com.dratavo.common_uses.data.entity.AccountSettingsResponse;
import com.dratavo.common_uses.data.entity.LoginResponse;
import com.dratavo.common_uses.data.entity.Response;
import com.dratavo.common_uses.data.entity.UserInfo;
import com.dratavo.common_uses.data.entity.UserSettings;
import com.dratavo.mydocs.data.Folder;
import com.dratavo.mydocs.data.ProjectsStructure;
import com.dalreza.my_account.model.response.AccountDashboardResponse;
import com.dalreza.my_account.model.response.CorporateResponse;
import com.dalreza.my_account.model.response.GrantAccessResponse;
import com.dalreza.my_account.model.response.PhotoUploadResponse;
import com.dalreza.my_account.model.response.MessageResponse;
import com.dalreza.my_account.model.response.SuccessResponse;
import com.dalreza.my_account.model.response.UserProfileResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;

import kotlin.Lazy;
import kotlin.Unit;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.concurrent.TimeUnit;

public final class AccountRepository implements VerifyCodeModelNewDesign {
    /**
     * Source of every remote call in this class; each public stream starts from one of its
     * methods.
     */
    private final ApiRepository apiHelper;
    /**
     * Lazily built parser for the server's date strings; its first use is in toAccountDates, and
     * the same instance is then reused for every later call.
     */
    private final Lazy inputFormat;
    /**
     * Lazily built formatter that turns a parsed Date back into display text; like inputFormat, it
     * is built once and reused.
     */
    private final Lazy outputFormat;
    /**
     * Local store read and written by this class: user info, profile, access status, the login
     * response whose token getAccountSettings sends, and the cache timestamp.
     */
    private final UserPreferences storage;
    /**
     * Shared entry point for building a repository wired to the application-wide api helper and
     * preferences.
     */
    public static final Factory FACTORY = new Factory(null);

    public static final class Factory {
        private Factory() {
        }

        public Factory(kotlin.jvm.internal.DefaultConstructorMarker constructorMarker) {
            this();
        }

        /**
         * Reads both dependencies from the application's component at call time, so that component
         * must already exist. A null from either getter fails here with the quoted expression
         * text, before any repository is built.
         */
        public final AccountRepository create() {
            ApiRepository apiRepository = DrataVoApplication.appComponent.getApiHelper();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(apiRepository, "appComponent.apiHelper");
            UserPreferences userPreferences = DrataVoApplication.appComponent.getUserPreferences();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(userPreferences, "appComponent.userDataPreferenceHelper");
            return new AccountRepository(apiRepository, userPreferences);
        }
    }

    /**
     * Cached form of the profile screen: a map of form-field keys to values, plus the country and
     * state lists that came in the same reply. The store saves it and reads it back by class.
     */
    public static final class UserProfile {
        private final List<NamedPair> countries;
        /**
         * Keys are request-style field names such as "data[firstname]". The same map is later sent
         * unchanged to saveProfileNewDesign by updateProfileField.
         */
        private final HashMap<String, String> profile;
        private final List<SettingsRecord> states;

        public UserProfile(HashMap<String, String> profile, List<? extends NamedPair> countries, List<? extends SettingsRecord> states) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(profile, "profile");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(countries, "countries");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(states, "states");
            this.profile = profile;
            this.countries = (List<NamedPair>) countries;
            this.states = (List<SettingsRecord>) states;
        }

        public final List<NamedPair> getCountries() {
            return this.countries;
        }

        public final HashMap<String, String> getProfile() {
            return this.profile;
        }

        public final List<SettingsRecord> getStates() {
            return this.states;
        }
    }

    /**
     * Cached grant-access state: the active setting as an int and the list of offered types, both
     * taken from a GrantAccessResponse.
     */
    public static final class AccessStatus {
        private final int active;
        private final List<GrantAccess> types;

        public AccessStatus(int active, List<? extends GrantAccess> items) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(items, "items");
            this.active = active;
            this.types = (List<GrantAccess>) items;
        }

        public final int getActive() {
            return this.active;
        }

        public final List<GrantAccess> getTypes() {
            return this.types;
        }
    }

    /**
     * Both dependencies are required. The two date formats are only wrapped in lazy holders here;
     * their closures run on first access.
     */
    public AccountRepository(ApiRepository apiHelper, UserPreferences storage) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(apiHelper, "apiHelper");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(storage, "storage");
        this.apiHelper = apiHelper;
        this.storage = storage;
        this.outputFormat = kotlin.LazyKt.lazy(MyAccountModelNewDesignDateFormatterClosure2.INSTANCE);
        this.inputFormat = kotlin.LazyKt.lazy(MyAccountModelNewDesignDateParserClosure2.INSTANCE);
    }

    private final SimpleDateFormat getOutputFormat() {
        return (SimpleDateFormat) this.outputFormat.getValue();
    }

    private final SimpleDateFormat getInputFormat() {
        return (SimpleDateFormat) this.inputFormat.getValue();
    }

    /**
     * Requests the grant-access state, converts it with toAccessStatus and saves it through
     * cacheAccessStatus. The save happens in doOnNext, before the switch to the main thread, so by
     * the time a subscriber sees the value, the store and the cache timestamp are already updated.
     */
    private final Observable<AccessStatus> fetchAccessStatus() {
        Observable<AccessStatus> observable = this.apiHelper.getGrantAccess().map(typesResponse -> toAccessStatus(typesResponse))
                .doOnNext(accessStatus -> cacheAccessStatus(this, accessStatus)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(observable, "apiHelper.grantAccess\n  \u2026dSchedulers.mainThread())");
        return observable;
    }

    /**
     * Converts the server's Number active field to an int, for example 2.0 becomes 2. A null
     * active or types field fails the stream through the null checks instead of producing an
     * AccessStatus.
     */
    private static final AccessStatus toAccessStatus(GrantAccessResponse typesResponse) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(typesResponse, "it");
        Number active = typesResponse.active;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(active, "it.active");
        int intValue = active.intValue();
        List<GrantAccess> types = typesResponse.types;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(types, "it.types");
        return new AccessStatus(intValue, types);
    }

    /**
     * Saving the status also renews the shared cache timestamp, so a successful access fetch alone
     * makes isCacheExpired return false for the next two hours.
     */
    private static final void cacheAccessStatus(AccountRepository accountRepository, AccessStatus accessStatus) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(accountRepository, "this$0");
        accountRepository.storage.saveGrantAccess(accessStatus);
        accountRepository.storage.setLongValue("my_account_cache_key", System.currentTimeMillis());
    }

    /**
     * Emits two display strings for the dashboard: index 0 is the creation date and index 1 is the
     * last login. Only the mapping is cached nowhere; the result goes straight to the subscriber
     * on the main thread.
     */
    public final Observable<String[]> fetchAccountDates() {
        Observable<String[]> observable = this.apiHelper.getAccountDashBoard().map(accountDetails -> toAccountDates(this, accountDetails))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(observable, "apiHelper.accountDashBoa\u2026dSchedulers.mainThread())");
        return observable;
    }

    /**
     * Parses both raw server dates with the input format and rewrites them with the output format.
     * Both fields are handled in one try block, so if the creation date converts but the
     * last-login date fails, neither is reformatted and both raw strings are returned.
     */
    private static final String[] toAccountDates(AccountRepository accountRepository, AccountDashboardResponse accountDetails) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(accountRepository, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(accountDetails, "it");
        try {
            String[] dates = new String[2];
            SimpleDateFormat createdFormat = accountRepository.getOutputFormat();
            // parse throws ParseException for text it cannot read, and the null check below throws
            // as well; either one lands in the catch.
            Date created = accountRepository.getInputFormat().parse(accountDetails.user.created);
            kotlin.jvm.internal.Intrinsics.checkNotNull(created);
            dates[0] = createdFormat.format(created);
            SimpleDateFormat lastLoginFormat = accountRepository.getOutputFormat();
            Date lastLogin = accountRepository.getInputFormat().parse(accountDetails.user.lastLogin.date);
            kotlin.jvm.internal.Intrinsics.checkNotNull(lastLogin);
            dates[1] = lastLoginFormat.format(lastLogin);
            return dates;
        } catch (Exception e) {
            // fall back to the raw server values when they cannot be reformatted
            String[] dates = new String[2];
            // The fallback reads the same nested fields again, so it only succeeds when user and
            // lastLogin are present.
            AccountDashboardResponse.User accountUser = accountDetails.user;
            dates[0] = accountUser.created;
            dates[1] = accountUser.lastLogin.date;
            return dates;
        }
    }

    /**
     * Pairs the user info request with a fresh account-settings request and attaches the settings
     * to the user info. Neither result is emitted until both replies arrive. It then saves the
     * result and renews the cache timestamp. No scheduler is set here; callers add subscribeOn and
     * observeOn themselves.
     */
    private final Observable<UserInfo> fetchUserInfo() {
        Observable<UserInfo> observable = this.apiHelper.getUserInfo().toObservable()
                .zipWith(getAccountSettings(), AccountRepository::withSettings).doOnNext(userInfo -> cacheUserInfo(this, userInfo));
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(observable, "apiHelper.userInfo\n     \u2026ntTimeMillis())\n        }");
        return observable;
    }

    /**
     * Same timestamp key as cacheAccessStatus, so whichever of the two saves ran last decides when
     * isCacheExpired turns true.
     */
    private static final void cacheUserInfo(AccountRepository accountRepository, UserInfo userInfo) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(accountRepository, "this$0");
        accountRepository.storage.saveUserInfo(userInfo);
        accountRepository.storage.setLongValue("my_account_cache_key", System.currentTimeMillis());
    }

    /**
     * The user info carries the account's login settings (e-mail and phone verified, password
     * change, time zone and formats), which the login settings screens read from it.
     */
    static UserInfo withSettings(UserInfo userInfo, AccountSettingsResponse settings) {
        // Replaces the settings on the instance it was given and returns that same object, so the
        // zipped value is the user info from the request with settings filled in.
        userInfo.setUserSettings(UserSettings.create(settings));
        return userInfo;
    }

    /**
     * Reads whatever user info was last saved. If nothing was stored, the null check throws at
     * once rather than returning null, so callers such as requestCurrentEmailVerification need a
     * prior successful fetch.
     */
    public final UserInfo getUserInfo() {
        UserInfo userInfo = this.storage.getUserInfo();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(userInfo, "storage.userInfo");
        return userInfo;
    }

    /**
     * Fetches the profile, maps it without any field override and saves it. Unlike the other two
     * fetches, saving the profile does not touch the cache timestamp.
     */
    private final Observable<UserProfile> fetchProfile() {
        // A mask of 3 sets both bits, so profileMapperWithDefaults passes null for both
        // apiValueKey and value. toUserProfile then skips its override branch and copies the
        // server values only.
        Observable<UserProfile> observable = this.apiHelper.getMyAccountUserProfile().map(profileMapperWithDefaults(this, null, null, 3, null))
                .doOnNext(userProfile -> cacheProfile(this, userProfile)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(observable, "apiHelper.myAccountUserP\u2026dSchedulers.mainThread())");
        return observable;
    }

    /**
     * Stores the profile only; isCacheExpired is not affected by this save.
     */
    private static final void cacheProfile(AccountRepository accountRepository, UserProfile userProfile) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(accountRepository, "this$0");
        accountRepository.storage.saveUserProfile(userProfile);
    }

    /**
     * Returns null when no profile has been stored yet; updateProfileField checks for that case
     * before changing a field.
     */
    public final UserProfile getCachedProfile() {
        return this.storage.getUserProfile(UserProfile.class);
    }

    /**
     * Returns the last AccessStatus saved by cacheAccessStatus, read back by class from the store.
     */
    public final AccessStatus getCachedAccessStatus() {
        return this.storage.getGrantAccess(AccessStatus.class);
    }

    /**
     * Compares now with the last save time written by cacheAccessStatus or cacheUserInfo.
     */
    public final boolean isCacheExpired() {
        long longValue = this.storage.getLongValue("my_account_cache_key");
        long elapsed = System.currentTimeMillis() - longValue;
        // TimeUnit.convert truncates to whole hours, so "more than 1" means at least two full
        // hours have passed. For example, 90 minutes gives 1 and returns false, 119 minutes still
        // gives 1, and 120 minutes gives 2 and returns true.
        return TimeUnit.HOURS.convert(elapsed, TimeUnit.MILLISECONDS) > 1L;
    }

    /**
     * Builds the RxJava map function for profile replies, capturing the optional field override so
     * that each reply is converted with the same key and value.
     */
    private final io.reactivex.functions.Function<UserProfileResponse, UserProfile> profileMapper(String apiValueKey, String value) {
        return profileResponse -> toUserProfile(apiValueKey, value, profileResponse);
    }

    // each set bit in the mask replaces the matching argument with null
    static io.reactivex.functions.Function<UserProfileResponse, UserProfile> profileMapperWithDefaults(AccountRepository accountRepository, String apiValueKey, String value, int mask, Object marker) {
        // Bit value 1 drops apiValueKey and bit value 2 drops value. For example, mask 1 keeps
        // value but passes a null key, and toUserProfile treats a null key as no override. Mask 3
        // drops both.
        return accountRepository.profileMapper((mask & 1) != 0 ? null : apiValueKey, (mask & 2) != 0 ? null : value);
    }

    /**
     * Copies the fourteen profile fields from the reply into request-style keys. Each field goes
     * through a null check, so a reply missing any one of them fails the mapping instead of
     * leaving a gap in the map. The user object itself must also be present.
     */
    private static final UserProfile toUserProfile(String apiValueKey, String value, UserProfileResponse profileResponse) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(profileResponse, "profileResponse");
        HashMap<String, String> profile = new HashMap<>();
        com.dalreza.my_account.model.data.UserProfile user = profileResponse.user;
        kotlin.jvm.internal.Intrinsics.checkNotNull(user);
        String firstName = user.firstName;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(firstName, "profileResponse.user!!.firstName");
        profile.put("data[firstname]", firstName);
        String lastName = profileResponse.user.lastName;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(lastName, "profileResponse.user.lastName");
        profile.put("data[lastname]", lastName);
        String smsPhoneNumber = profileResponse.user.sMSPhoneNumber;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(smsPhoneNumber, "profileResponse.user.sMSPhoneNumber");
        profile.put("data[SMS_phone_number]", smsPhoneNumber);
        String phoneNumber = profileResponse.user.phoneNumber;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(phoneNumber, "profileResponse.user.phoneNumber");
        profile.put("data[phone_num_dig]", phoneNumber);
        String fax = profileResponse.user.fax;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(fax, "profileResponse.user.fax");
        profile.put("data[fax_number]", fax);
        String job = profileResponse.user.job;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(job, "profileResponse.user.job");
        profile.put("data[job]", job);
        String company = profileResponse.user.company;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(company, "profileResponse.user.company");
        profile.put("data[company]", company);
        String addressLine1 = profileResponse.user.addressLine1;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(addressLine1, "profileResponse.user.addressLine1");
        profile.put("data[address_line_1]", addressLine1);
        String addressLine2 = profileResponse.user.addressLine2;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(addressLine2, "profileResponse.user.addressLine2");
        profile.put("data[address_line_2]", addressLine2);
        String addressLine3 = profileResponse.user.addressLine3;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(addressLine3, "profileResponse.user.addressLine3");
        profile.put("data[address_line_3]", addressLine3);
        String country = profileResponse.user.country;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(country, "profileResponse.user.country");
        profile.put("data[country]", country);
        String state = profileResponse.user.state;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(state, "profileResponse.user.state");
        profile.put("data[state]", state);
        String city = profileResponse.user.city;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(city, "profileResponse.user.city");
        profile.put("data[city]", city);
        String zip = profileResponse.user.zip;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(zip, "profileResponse.user.zip");
        profile.put("data[zip]", zip);
        // An override applies only when the key is non-null and non-empty. It replaces the server
        // value for that key after all fourteen defaults are in the map.
        if (!(apiValueKey == null || apiValueKey.length() == 0)) {
            // With a key present, value must not be null, or the null check throws.
            kotlin.jvm.internal.Intrinsics.checkNotNull(value);
            profile.put(apiValueKey, value);
            if (kotlin.jvm.internal.Intrinsics.areEqual(apiValueKey, "data[country]")) {
                // the country is stored by its key, looked up from the chosen name
                Iterable<?> countries = profileResponse.location.countries;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(countries, "profileResponse.location.countries");
                Iterator iterator = countries.iterator();
                Object match = null;
                while (true) {
                    if (!iterator.hasNext()) {
                        break;
                    }
                    Object next = iterator.next();
                    if (kotlin.jvm.internal.Intrinsics.areEqual(value, ((NamedPair) next).value)) {
                        match = next;
                        break;
                    }
                }
                // The chosen name must match one entry of the reply's country list exactly; if
                // none matches, the null check throws and the mapping fails.
                kotlin.jvm.internal.Intrinsics.checkNotNull(match);
                String key = ((NamedPair) match).label;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(key, "profileResponse.location\u2026 value == it.name }!!.key");
                // This second put replaces the value written just above for "data[country]". For
                // example, a value equal to a country's value field is swapped for that country's
                // label.
                profile.put(apiValueKey, key);
            }
        }
        // The country and state lists from the reply are passed through unchanged and stored with
        // the map; a null list fails the null check.
        List<NamedPair> countries = (List) profileResponse.location.countries;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(countries, "profileResponse.location.countries");
        List<SettingsRecord> states = (List) profileResponse.location.states;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(states, "profileResponse.location.states");
        return new UserProfile(profile, countries, states);
    }

    /**
     * Passes the corporate subscription reply through unchanged, only moving the work to io and
     * the delivery to the main thread.
     */
    public final Observable<CorporateResponse> getAccountSubscription() {
        Observable<CorporateResponse> observable = this.apiHelper.getCorporateSubscription().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(observable, "apiHelper.accountSubscri\u2026dSchedulers.mainThread())");
        return observable;
    }

    /**
     * Sends the JWT from the stored login response. When no login response is stored, null is sent
     * as the token, and what the server does with that is up to the api helper.
     */
    public final Observable<AccountSettingsResponse> getAccountSettings() {
        ApiRepository apiRepository = this.apiHelper;
        LoginResponse loginResponse = this.storage.getLoginResponse();
        Observable<AccountSettingsResponse> observable = apiRepository.getAccountSettings(loginResponse == null ? null : loginResponse.jwtToken)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(observable, "apiHelper.getAccountSett\u2026dSchedulers.mainThread())");
        return observable;
    }

    public final Single<ProjectsStructure.EncryptedInfo> getProjectStructure() {
        // The project structure request is for the encrypted folder. Only its encrypted info is
        // passed on.
        Single<ProjectsStructure.EncryptedInfo> single = this.apiHelper.getProjectStructure(Folder.ENCRYPTED_FOLDER_ID)
                .map(projectsStructure -> toEncryptedInfo(projectsStructure)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(single, "apiHelper.getProjectStru\u2026dSchedulers.mainThread())");
        return single;
    }

    /**
     * Keeps only the encrypted info from the structure reply and drops the rest of it.
     */
    private static final ProjectsStructure.EncryptedInfo toEncryptedInfo(ProjectsStructure projectsStructure) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(projectsStructure, "it");
        return projectsStructure.encryptedInfo;
    }

    /**
     * Runs the three fetches together so all three caches are refreshed. zip waits for one item
     * from each and fails as a whole if any one fails. The combined value is thrown away, and the
     * user info is read back from storage instead, so the emitted object is the one cacheUserInfo
     * saved.
     */
    public final Observable<UserInfo> loadFullUserData() {
        Observable<UserInfo> observable = Observable.zip(fetchUserInfo(), fetchAccessStatus().observeOn(io.reactivex.schedulers.Schedulers.io()), fetchProfile().observeOn(io.reactivex.schedulers.Schedulers.io()),
                        (userInfo, accessStatus, userProfile) -> discardFetched(userInfo, accessStatus, userProfile))
                .map(unit -> readStoredUserInfo(this, unit)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(observable, "zip(\n        getUserInfo\u2026dSchedulers.mainThread())");
        return observable;
    }

    /**
     * Exists only to satisfy zip's three-argument combiner. It returns Unit once all three fetches
     * have emitted, by which point each has already saved its result through doOnNext.
     */
    private static final Unit discardFetched(UserInfo userInfo, AccessStatus accessStatus, UserProfile userProfile) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(userInfo, "$noName_0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(accessStatus, "$noName_1");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(userProfile, "$noName_2");
        return Unit.INSTANCE;
    }

    /**
     * Reads the stored copy rather than passing the fetched value through, so the result is
     * whatever the store returns for the user info just saved.
     */
    private static final UserInfo readStoredUserInfo(AccountRepository accountRepository, Unit unit) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(accountRepository, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(unit, "it");
        return accountRepository.getUserInfo();
    }

    /**
     * Changes one profile field locally, saves the whole profile map to the server, then refetches
     * both profile and user info. If no profile is cached, it returns an error stream at once and
     * sends nothing to the server.
     */
    public final Observable<MessageResponse> updateProfileField(String apiValueKey, String value) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(apiValueKey, "apiValueKey");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, "value");
        Observable<MessageResponse> observable;
        String expression;
        // The profile must have been loaded earlier (by fetchProfile, loadFullUserData or a
        // previous update), because the save sends the full cached map, not a single field.
        if (getCachedProfile() == null) {
            observable = Observable.error(new IllegalStateException("User Profile is empty"));
            expression = "error(IllegalStateExcept\u2026\"User Profile is empty\"))";
        } else {
            UserProfile userProfile = getCachedProfile();
            kotlin.jvm.internal.Intrinsics.checkNotNull(userProfile);
            // putProfileField runs on the map instance returned by getCachedProfile, so the change
            // is made to that object before the save request is sent.
            Observable<HashMap<String, String>> profileObservable = Observable.just(userProfile.getProfile())
                    .doOnNext(profile -> putProfileField(apiValueKey, value, profile));
            ApiRepository apiRepository = this.apiHelper;
            // Order matters: the save must finish before the reload, so the refetched profile and
            // user info reflect the new value. The subscriber gets the save's message only after
            // both are stored.
            observable = profileObservable.flatMap(profile -> apiRepository.saveProfileNewDesign(profile).map(AccountRepository::toMessageResponse))
                    .flatMap(messageResponse -> reloadProfileAndUserInfo(this, messageResponse)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
            expression = "just(userProfile!!.profi\u2026dSchedulers.mainThread())";
        }
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(observable, expression);
        return observable;
    }

    /**
     * Writes the new value under its key. Changing the country also clears the state, so a state
     * from the old country is not sent with the new one.
     */
    private static final void putProfileField(String apiValueKey, String value, HashMap profile) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(apiValueKey, "$apiValueKey");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, "$value");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(profile, "it");
        profile.put(apiValueKey, value);
        if (kotlin.jvm.internal.Intrinsics.areEqual(apiValueKey, "data[country]")) {
            // An empty string rather than removing the key, so "data[state]" is still present in
            // the map sent to saveProfileNewDesign.
            profile.put("data[state]", "");
        }
    }

    /**
     * Refetches the profile without override and the user info with settings, saves both, then
     * returns the original save message. An error in either refetch fails the stream even though
     * the save itself already succeeded.
     */
    private static final ObservableSource<MessageResponse> reloadProfileAndUserInfo(AccountRepository accountRepository, MessageResponse messageResponse) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(accountRepository, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(messageResponse, "success");
        return Observable.zip(accountRepository.apiHelper.getMyAccountUserProfile().map(profileMapperWithDefaults(accountRepository, null, null, 3, null)),
                        accountRepository.apiHelper.getUserInfo().toObservable().zipWith(accountRepository.getAccountSettings(), AccountRepository::withSettings),
                        (userProfile, userInfo) -> cacheProfileAndUserInfo(accountRepository, userProfile, userInfo))
                .map(unit -> updateProfileFieldResponse(messageResponse, unit));
    }

    /**
     * Saves both reloaded objects together when zip fires. Neither save renews the cache
     * timestamp, unlike fetchUserInfo's doOnNext.
     */
    private static final Unit cacheProfileAndUserInfo(AccountRepository accountRepository, UserProfile userProfile, UserInfo userInfo) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(accountRepository, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(userProfile, "t1");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(userInfo, "t2");
        accountRepository.storage.saveUserProfile(userProfile);
        accountRepository.storage.saveUserInfo(userInfo);
        return Unit.INSTANCE;
    }

    /**
     * Discards the zip's Unit and hands back the message from the earlier save.
     */
    private static final MessageResponse updateProfileFieldResponse(MessageResponse messageResponse, Unit unit) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(messageResponse, "$success");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(unit, "it");
        return messageResponse;
    }

    /**
     * Single request with no cache refresh; the server reply is only copied into a
     * MessageResponse.
     */
    public final Observable<MessageResponse> cancelVerifying() {
        Observable<MessageResponse> observable = this.apiHelper.cancelVerifyingNewUserEmail().map(AccountRepository::toMessageResponse).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(observable, "apiHelper.cancelVerifyin\u2026dSchedulers.mainThread())");
        return observable;
    }

    /**
     * All three values go to the server as given; no matching of newPassword against
     * retypePassword happens here.
     */
    public final Observable<MessageResponse> savePassword(String password, String newPassword, String retypePassword) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(password, "password");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newPassword, "newPassword");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(retypePassword, "retypePassword");
        Observable<MessageResponse> observable = this.apiHelper.savePassword(password, newPassword, retypePassword).map(AccountRepository::toMessageResponse).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(observable, "apiHelper.savePassword(p\u2026dSchedulers.mainThread())");
        return observable;
    }

    /**
     * After the save succeeds, fetchUserInfo refreshes and stores the user info before the save
     * message is emitted.
     */
    public final Observable<MessageResponse> savePhone(String phone, String password) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(phone, "phone");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(password, "password");
        // The api call receives the password first and the phone second, the reverse of this
        // method's parameter order.
        Observable<MessageResponse> request = this.apiHelper.savePhone(password, phone).map(AccountRepository::toMessageResponse);
        Observable<MessageResponse> subscribed = request.flatMap(messageResponse -> refreshUserInfoAfterSavePhone(this, messageResponse)).subscribeOn(io.reactivex.schedulers.Schedulers.io());
        Observable<MessageResponse> observable = subscribed.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(observable, "apiHelper.savePhone(pass\u2026dSchedulers.mainThread())");
        return observable;
    }

    /**
     * Waits for the user info refresh and then re-emits the earlier message. The same pattern is
     * used by the other refreshUserInfoAfter methods below.
     */
    private static final ObservableSource<MessageResponse> refreshUserInfoAfterSavePhone(AccountRepository accountRepository, MessageResponse messageResponse) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(accountRepository, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(messageResponse, "success");
        return accountRepository.fetchUserInfo().map(userInfo -> savePhoneResponse(messageResponse, userInfo));
    }

    private static final MessageResponse savePhoneResponse(MessageResponse messageResponse, UserInfo userInfo) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(messageResponse, "$success");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(userInfo, "it");
        return messageResponse;
    }

    /**
     * Uploads the image text with its size, then emits the refreshed user info rather than the
     * upload reply.
     */
    public final Observable<UserInfo> uploadProfileLogo(String logoBase64, int width, int height) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(logoBase64, "logoBase64");
        Observable<PhotoUploadResponse> request = this.apiHelper.uploadProfilePhoto(logoBase64, width, height);
        // The upload reply is ignored; fetchUserInfo also saves the new user info and renews the
        // cache timestamp.
        Observable<UserInfo> subscribed = request.flatMap(logoResponse -> fetchUserInfoAfterUpload(this, logoResponse)).subscribeOn(io.reactivex.schedulers.Schedulers.io());
        Observable<UserInfo> observable = subscribed.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(observable, "apiHelper.uploadProfileP\u2026dSchedulers.mainThread())");
        return observable;
    }

    private static final ObservableSource<UserInfo> fetchUserInfoAfterUpload(AccountRepository accountRepository, PhotoUploadResponse logoResponse) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(accountRepository, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(logoResponse, "it");
        return accountRepository.fetchUserInfo();
    }

    /**
     * Sends the code and e-mail for verification, then refreshes the stored user info before
     * emitting the server message.
     */
    public final Observable<MessageResponse> verifyCurrentOwner(String code, String email) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(code, "code");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(email, "email");
        Observable<MessageResponse> request = this.apiHelper.verifyCurrentOrNewUserEmail(code, email).map(AccountRepository::toMessageResponse);
        Observable<MessageResponse> subscribed = request.flatMap(messageResponse -> refreshUserInfoAfterVerifyOwner(this, messageResponse)).subscribeOn(io.reactivex.schedulers.Schedulers.io());
        Observable<MessageResponse> observable = subscribed.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(observable, "apiHelper.verifyCurrentO\u2026dSchedulers.mainThread())");
        return observable;
    }

    private static final ObservableSource<MessageResponse> refreshUserInfoAfterVerifyOwner(AccountRepository accountRepository, MessageResponse messageResponse) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(accountRepository, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(messageResponse, "success");
        return accountRepository.fetchUserInfo().map(userInfo -> verifyOwnerResponse(messageResponse, userInfo));
    }

    private static final MessageResponse verifyOwnerResponse(MessageResponse messageResponse, UserInfo userInfo) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(messageResponse, "$success");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(userInfo, "it");
        return messageResponse;
    }

    /**
     * Passes the security-settings reply through unchanged, with io subscription and main-thread
     * delivery.
     */
    public final Observable<Response<DeleteAccountCcpaResponse>> getSecuritySettings() {
        return this.apiHelper.getSecuritySettings().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Uses the same api call as saveGrantAccess but skips the access-status reload, so the cached
     * AccessStatus and the timestamp stay as they were.
     */
    public final Observable<MessageResponse> setSetting(int setting) {
        return this.apiHelper.saveGrantAccess(setting).map(AccountRepository::toMessageResponse).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Subscribes on io but sets no observeOn, so results arrive on the thread the request finishes
     * on. Callers must move to the main thread before touching views.
     */
    public final Observable<MessageResponse> verifyPassword(String password) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(password, "password");
        return this.apiHelper.verifyPassword(password).map(AccountRepository::toMessageResponse).subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    /**
     * The flag is sent as 1 for true and 0 for false, and the user info is refreshed before the
     * message is emitted.
     */
    public final Observable<MessageResponse> saveHipaa(boolean enabled) {
        Observable<MessageResponse> request = this.apiHelper.saveHipaa(enabled ? 1 : 0).map(AccountRepository::toMessageResponse);
        Observable<MessageResponse> subscribed = request.flatMap(messageResponse -> refreshUserInfoAfterSaveHipaa(this, messageResponse)).subscribeOn(io.reactivex.schedulers.Schedulers.io());
        Observable<MessageResponse> observable = subscribed.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(observable, "apiHelper.saveHipaa(if (\u2026dSchedulers.mainThread())");
        return observable;
    }

    private static final ObservableSource<MessageResponse> refreshUserInfoAfterSaveHipaa(AccountRepository accountRepository, MessageResponse messageResponse) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(accountRepository, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(messageResponse, "success");
        return accountRepository.fetchUserInfo().map(userInfo -> saveHipaaResponse(messageResponse, userInfo));
    }

    private static final MessageResponse saveHipaaResponse(MessageResponse messageResponse, UserInfo userInfo) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(messageResponse, "$success");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(userInfo, "it");
        return messageResponse;
    }

    /**
     * Sends the code the user entered; nothing is refreshed or cached afterwards.
     */
    public final Observable<MessageResponse> sendPhoneVerificationCode(String code) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(code, "code");
        Observable<MessageResponse> observable = this.apiHelper.sendPhoneVerificationCode(code).map(AccountRepository::toMessageResponse).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(observable, "apiHelper.sendPhoneVerif\u2026dSchedulers.mainThread())");
        return observable;
    }

    /**
     * Asks the server to verify a new e-mail, then refreshes the stored user info so it shows the
     * pending request.
     */
    public final Observable<MessageResponse> requestNewEmailVerification(String newEmail, String password) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newEmail, "newEmail");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(password, "password");
        // As in savePhone, the password is passed before the new e-mail, the reverse of this
        // method's parameters.
        Observable<MessageResponse> request = this.apiHelper.requestVerificationOfNewUserEmail(password, newEmail).map(AccountRepository::toMessageResponse);
        Observable<MessageResponse> subscribed = request.flatMap(messageResponse -> refreshUserInfoAfterNewEmailRequest(this, messageResponse)).subscribeOn(io.reactivex.schedulers.Schedulers.io());
        Observable<MessageResponse> observable = subscribed.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(observable, "apiHelper.requestVerific\u2026dSchedulers.mainThread())");
        return observable;
    }

    private static final ObservableSource<MessageResponse> refreshUserInfoAfterNewEmailRequest(AccountRepository accountRepository, MessageResponse messageResponse) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(accountRepository, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(messageResponse, "success");
        return accountRepository.fetchUserInfo().map(userInfo -> newEmailRequestResponse(messageResponse, userInfo));
    }

    private static final MessageResponse newEmailRequestResponse(MessageResponse messageResponse, UserInfo userInfo) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(messageResponse, "$success");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(userInfo, "it");
        return messageResponse;
    }

    /**
     * Uses the e-mail from the stored user info. getUserInfo runs while the stream is being built,
     * so a missing store entry throws at call time rather than as a stream error.
     */
    public final Observable<MessageResponse> requestCurrentEmailVerification() {
        Observable<MessageResponse> request = this.apiHelper.requestVerificationOfCurrentUserEmail(getUserInfo().email).map(AccountRepository::toMessageResponse);
        Observable<MessageResponse> subscribed = request.flatMap(messageResponse -> refreshUserInfoAfterCurrentEmailRequest(this, messageResponse)).subscribeOn(io.reactivex.schedulers.Schedulers.io());
        Observable<MessageResponse> observable = subscribed.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(observable, "apiHelper.requestVerific\u2026dSchedulers.mainThread())");
        return observable;
    }

    private static final ObservableSource<MessageResponse> refreshUserInfoAfterCurrentEmailRequest(AccountRepository accountRepository, MessageResponse messageResponse) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(accountRepository, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(messageResponse, "success");
        return accountRepository.fetchUserInfo().map(userInfo -> currentEmailRequestResponse(messageResponse, userInfo));
    }

    private static final MessageResponse currentEmailRequestResponse(MessageResponse messageResponse, UserInfo userInfo) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(messageResponse, "$success");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(userInfo, "it");
        return messageResponse;
    }

    /**
     * Asks for a new code for the pending e-mail change and then refreshes the user info before
     * emitting the message.
     */
    public final Observable<MessageResponse> resendNewUserCode() {
        Observable<MessageResponse> request = this.apiHelper.resendCodeNewUserEmail().map(AccountRepository::toMessageResponse);
        Observable<MessageResponse> subscribed = request.flatMap(messageResponse -> refreshUserInfoAfterResend(this, messageResponse)).subscribeOn(io.reactivex.schedulers.Schedulers.io());
        Observable<MessageResponse> observable = subscribed.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(observable, "apiHelper.resendCodeNewU\u2026dSchedulers.mainThread())");
        return observable;
    }

    private static final ObservableSource<MessageResponse> refreshUserInfoAfterResend(AccountRepository accountRepository, MessageResponse messageResponse) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(accountRepository, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(messageResponse, "success");
        return accountRepository.fetchUserInfo().map(userInfo -> resendResponse(messageResponse, userInfo));
    }

    private static final MessageResponse resendResponse(MessageResponse messageResponse, UserInfo userInfo) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(messageResponse, "$success");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(userInfo, "it");
        return messageResponse;
    }

    /**
     * Single request with no cache refresh afterwards.
     */
    public final Observable<MessageResponse> resendPhoneCode() {
        Observable<MessageResponse> observable = this.apiHelper.getResendPhoneCode().map(AccountRepository::toMessageResponse).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(observable, "apiHelper.resendPhoneCod\u2026dSchedulers.mainThread())");
        return observable;
    }

    /**
     * Resolves the user's choices against the lists in the stored user settings and sends their
     * ids and positions to the server. The zone and the date format must both match an entry,
     * ignoring case; the time format may be missing. A missing zone or date format throws
     * NoSuchElementException synchronously instead of returning an error stream.
     */
    public final Observable<MessageResponse> saveDateTimeSettings(String dateFormat, CharSequence timeFormat, String timeZoneName) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dateFormat, "dateFormat");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(timeFormat, "timeFormat");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(timeZoneName, "timeZoneName");
        // Only the first zone whose name equals timeZoneName, ignoring case, is used; later
        // duplicates are never reached.
        Iterable<UserSettings.Zone> zones = getUserInfo().getUserSettings().zones;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(zones, "userInfo.userSettings.zones");
        for (UserSettings.Zone zone : zones) {
            if (kotlin.text.StringsKt.equals(zone.name, timeZoneName, true)) {
                ApiRepository apiRepository = this.apiHelper;
                int zoneId = zone.id;
                List<String> formats = getUserInfo().getUserSettings().formats;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(formats, "userInfo.userSettings.formats");
                // index of the matching time format, -1 when none matches
                int timeFormatIndex = 0;
                // Counts positions until a format equals timeFormat ignoring case. For example,
                // with a two-entry list whose second entry matches, the index is 1. With no match
                // the loop ends with -1, and that -1 is still sent to the server.
                Iterator<String> iterator = formats.iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        timeFormatIndex = -1;
                        break;
                    } else if (kotlin.text.StringsKt.equals(iterator.next(), timeFormat.toString(), true)) {
                        break;
                    } else {
                        timeFormatIndex++;
                    }
                }
                // The stored spelling is sent, not the caller's, so a caller value that differs
                // only in letter case is normalised to the list's form.
                String zoneName = zone.name;
                Iterable<UserSettings.DateFormat> dateFormats = getUserInfo().getUserSettings().dateFormats;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(dateFormats, "userInfo.userSettings.dateFormats");
                for (UserSettings.DateFormat format : dateFormats) {
                    // The date format is matched by name, but its numeric value is what gets sent
                    // to the server.
                    if (kotlin.text.StringsKt.equals(format.name, dateFormat, true)) {
                        Number value = format.value;
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, "userInfo.userSettings.da\u2026    )\n            }.value");
                        // All four values go out together in one request. After the save, the user
                        // info is refetched and stored before the message reaches the main thread.
                        Observable<MessageResponse> observable = apiRepository.saveDateTimeSettings(zoneId, timeFormatIndex, zoneName, value.intValue()).map(AccountRepository::toMessageResponse)
                                .flatMap(messageResponse -> refreshUserInfoAfterSaveDateTime(this, messageResponse)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(observable, "apiHelper.saveDateTimeSe\u2026dSchedulers.mainThread())");
                        return observable;
                    }
                }
                // Reached when the zone matched but no date format name did.
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
            }
        }
        // Reached when no stored zone name matches timeZoneName, including when the zone list is
        // empty.
        throw new NoSuchElementException("Collection contains no element matching the predicate.");
    }

    private static final ObservableSource<MessageResponse> refreshUserInfoAfterSaveDateTime(AccountRepository accountRepository, MessageResponse messageResponse) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(accountRepository, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(messageResponse, "success");
        return accountRepository.fetchUserInfo().map(userInfo -> saveDateTimeResponse(messageResponse, userInfo));
    }

    private static final MessageResponse saveDateTimeResponse(MessageResponse messageResponse, UserInfo userInfo) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(messageResponse, "$success");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(userInfo, "it");
        return messageResponse;
    }

    /**
     * Saves the chosen access setting, then refetches and caches the access status so
     * getCachedAccessStatus and the timestamp reflect the change before the message is emitted.
     */
    public final Observable<MessageResponse> saveGrantAccess(int access) {
        Observable<MessageResponse> request = this.apiHelper.saveGrantAccess(access).map(AccountRepository::toMessageResponse);
        Observable<MessageResponse> subscribed = request.flatMap(messageResponse -> reloadAccessStatusAfterSave(this, messageResponse)).subscribeOn(io.reactivex.schedulers.Schedulers.io());
        Observable<MessageResponse> observable = subscribed.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(observable, "apiHelper.saveGrantAcces\u2026dSchedulers.mainThread())");
        return observable;
    }

    /**
     * fetchAccessStatus already delivers on the main thread; the outer observeOn in
     * saveGrantAccess repeats that switch for the combined stream.
     */
    private static final ObservableSource<MessageResponse> reloadAccessStatusAfterSave(AccountRepository accountRepository, MessageResponse messageResponse) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(accountRepository, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(messageResponse, "successResponse");
        return accountRepository.fetchAccessStatus().map(accessStatus -> saveGrantAccessResponse(messageResponse, accessStatus));
    }

    private static final MessageResponse saveGrantAccessResponse(MessageResponse messageResponse, AccessStatus accessStatus) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(messageResponse, "$successResponse");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(accessStatus, "it");
        return messageResponse;
    }

    /**
     * Copies only result and message into a new MessageResponse; any other data in the server
     * reply is dropped.
     */
    private static MessageResponse toMessageResponse(SuccessResponse success) {
        MessageResponse response = new MessageResponse();
        response.result = success.result;
        response.message = success.message;
        return response;
    }
}
