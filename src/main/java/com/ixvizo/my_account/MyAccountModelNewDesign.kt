/*
 * Account-screen model that fetches user info, grant access and profile data through ApiHelper,
 * writes the results into UserDataPreferenceHelper storage, and serves the stored copies back
 * through getters. Most changing calls first send the change to the server. They then re-fetch
 * user info, grant access, or profile plus info, so storage matches the server before the original
 * response is emitted. Every public stream subscribes on the io scheduler and delivers on the
 * Android main thread. A shared timestamp key records the last fetch, and isCacheExpired measures
 * elapsed time against it.
 */
package com.ixvizo.my_account

import com.ixvizo.common.verify_code.VerifyCodeModelNewDesign
import com.dratavo.common_uses.data.UserDataPreferenceHelper
import com.dratavo.common_uses.data.entity.UserInfo
import com.dalreza.my_account.model.data.Country
import com.dalreza.my_account.model.data.GrantAccess
import com.dalreza.my_account.model.data.State
import com.dalreza.my_account.model.response.SuccessResponse
import com.dalreza.my_account.model.response.UserProfileResponse
import com.dalreza.network.ApiHelper
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.concurrent.TimeUnit

/**
 * Keeps no account data in fields of its own; every read goes to storage, so values read after a
 * stream emits reflect what its doOnNext steps stored.
 */
class MyAccountModelNewDesign(
    private val apiHelper: ApiHelper,
    private val storage: UserDataPreferenceHelper
) : VerifyCodeModelNewDesign {

    companion object {
        /**
         * Compared with a strict greater-than against whole hours, so the cache counts as expired
         * only once two full hours have elapsed.
         */
        private const val CACHE_LIVING_TIME_HOURS = 1
        /**
         * Only grantAccessObservable and userInfoObservable stamp this key; userProfileObservable
         * stores the profile without updating it.
         */
        private const val CACHE_LIVING_TIME_KEY = "my_account_cache_key"
    }

    /**
     * Read from storage on every access rather than held here.
     */
    val userInfo: UserInfo
        get() = storage.userInfo

    /**
     * Null when no profile has been stored, which makes updateUserProfile emit an error.
     */
    val userProfile: UserProfileNewDesign?
        get() = storage.getUserProfile(UserProfileNewDesign::class.java)

    val grantAccess: GrantAccessNewDesign?
        get() = storage.getUserGrantAccess(GrantAccessNewDesign::class.java)

    /**
     * Both are created on first access; getUserDashboard parses server date strings with
     * dateParser and re-renders them with dateFormatter.
     */
    private val dateFormatter: SimpleDateFormat by lazy(MyAccountModelNewDesignDateFormatterClosure2)
    private val dateParser: SimpleDateFormat by lazy(MyAccountModelNewDesignDateParserClosure2)

    fun isCacheExpired(): Boolean {
        val cacheLastRefreshTime = storage.getCacheLastRefreshTime(CACHE_LIVING_TIME_KEY)
        // The elapsed milliseconds are truncated to whole hours before comparing: 1 h 59 min
        // converts to 1, and 1 > 1 is false; 2 h converts to 2, which expires.
        return TimeUnit.HOURS.convert(
            System.currentTimeMillis() - cacheLastRefreshTime,
            TimeUnit.MILLISECONDS
        ) > CACHE_LIVING_TIME_HOURS
    }

    // Reloads user info, grant access and profile into storage, then emits the stored user info
    fun refreshInformation(): Observable<UserInfo> {
        // zip waits for one item from each source, and the combiner drops them because the
        // doOnNext steps already stored them. map then reads userInfo back from storage. An error
        // in any source fails the whole refresh, though sources that already emitted keep what
        // they stored. The two inner observeOn(io) calls move emissions off the main thread that
        // those helpers switch to.
        return Observable.zip(
            userInfoObservable(),
            grantAccessObservable().observeOn(Schedulers.io()),
            userProfileObservable().observeOn(Schedulers.io()),
            Function3<UserInfo, GrantAccessNewDesign, UserProfileNewDesign, Unit> { _, _, _ -> })
            .map { userInfo }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Shared by refreshInformation and setGrantAccess; it stores the mapped object and stamps the
     * refresh time for each emission.
     */
    private fun grantAccessObservable(): Observable<GrantAccessNewDesign> {
        return apiHelper.getGrantAccess()
            .map { response -> GrantAccessNewDesign(response.active, response.types) }
            .doOnNext {
                storage.storeGrantAccess(it)
                storage.storeRefreshCacheTime(
                    CACHE_LIVING_TIME_KEY,
                    System.currentTimeMillis()
                )
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Sets no schedulers itself, so it runs wherever the calling chain runs. Mutating methods
     * flatMap into it to re-store user info after a change.
     */
    private fun userInfoObservable(): Observable<UserInfo> {
        return apiHelper.userInfo
            .toObservable()
            .doOnNext {
                storage.storeUserInfo(it)
                storage.storeRefreshCacheTime(
                    CACHE_LIVING_TIME_KEY,
                    System.currentTimeMillis()
                )
            }
    }

    /**
     * Every call here uses mapUserProfileResponse without arguments, so the stored map mirrors the
     * server values unchanged.
     */
    private fun userProfileObservable(): Observable<UserProfileNewDesign> {
        return apiHelper
            .myAccountUserProfile
            .map(mapUserProfileResponse())
            .doOnNext { storage.storeUserProfile(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun uploadProfilePhoto(
        logoBase64: String,
        width: Int,
        height: Int
    ): Observable<UserInfo> {
        // Emits the re-fetched UserInfo, not the upload response.
        return apiHelper.uploadProfilePhoto(logoBase64, width, height)
            .flatMap { userInfoObservable() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun changeEmail(newEmail: String, password: String): Observable<SuccessResponse> {
        // ApiHelper takes the password first, the reverse of this method's parameter order.
        return apiHelper.requestVerificationOfNewUserEmail(password, newEmail)
            .flatMap { response -> userInfoObservable().map { response } }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun resendEmailCode(): Observable<SuccessResponse> {
        return apiHelper.resendCodeNewUserEmail()
            .flatMap { response -> userInfoObservable().map { response } }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun verifyCodeEmail(
        code: String,
        email: String
    ): Observable<SuccessResponse> {
        return apiHelper.verifyCurrentOrNewUserEmail(code, email)
            .flatMap { response -> userInfoObservable().map { response } }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Stored user info is not re-fetched after cancelling.
     */
    fun cancelVerifyingEmail(): Observable<SuccessResponse> {
        return apiHelper.cancelVerifyingNewUserEmail()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun changePhone(phone: String, password: String): Observable<SuccessResponse> {
        return apiHelper.savePhone(password, phone)
            .flatMap { response -> userInfoObservable().map { response } }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Unlike changePhone, this method and verifyCodePhone do not re-fetch user info, so storage
     * keeps the previous values until a later refresh.
     */
    fun resendPhoneCode(): Observable<SuccessResponse> {
        return apiHelper.getResendPhoneCode()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun verifyCodePhone(code: String): Observable<SuccessResponse> {
        return apiHelper.sendPhoneVerificationCode(code)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun changePassword(
        password: String,
        newPassword: String,
        retypePassword: String
    ): Observable<SuccessResponse> {
        return apiHelper.savePassword(password, newPassword, retypePassword)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun saveDateTimeSettings(
        dateFormat: String,
        timeFormat: CharSequence,
        timeZoneName: String
    ): Observable<SuccessResponse> {

        // first runs before any Observable exists, so an unmatched zone name throws
        // NoSuchElementException to the caller instead of emitting an error.
        val zone = userInfo.userSettings.zones
            .first { it.name.equals(timeZoneName, ignoreCase = true) }

        // The time format is sent as its index in formats. For example, if formats is [a, b] and
        // timeFormat equals b ignoring case, 1 is sent; with no match, -1 is sent. The date format
        // sends the matched entry's value rather than its name, and an unmatched date format also
        // throws synchronously.
        return apiHelper.saveDateTimeSettings(
            zone.id,
            userInfo.userSettings.formats
                .indexOfFirst { it.equals(timeFormat.toString(), ignoreCase = true) },
            zone.name,
            userInfo.userSettings.dateFormats
                .first { it.name.equals(dateFormat, ignoreCase = true) }.value
        )
            .flatMap { response -> userInfoObservable().map { response } }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Edits the map of the profile object read from storage, posts the whole map, then re-fetches
     * the profile and user info in parallel. Account settings are merged into the user info by
     * AccountRepository.withSettings, both results are stored, and the save response is emitted.
     */
    fun updateUserProfile(apiValueKey: String, value: String): Observable<SuccessResponse> {
        return if (userProfile == null) {
            Observable.error(IllegalStateException("User Profile is empty"))
        } else {
            Observable.just(userProfile!!.profile)
                .doOnNext {
                    it[apiValueKey] = value
                    if (apiValueKey == "data[country]") {
                        // Reset state, when country is changed
                        it["data[state]"] = ""
                    }
                }
                .flatMap { apiHelper.saveProfileNewDesign(it) }
                .flatMap { response ->
                    Observable.zip(
                        apiHelper.myAccountUserProfile.map(mapUserProfileResponse()),
                        apiHelper.userInfo.toObservable().zipWith(apiHelper.getAccountSettings(storage.loginResponse?.jwtToken), BiFunction(AccountRepository::withSettings)),
                        BiFunction<UserProfileNewDesign, UserInfo, Unit> { profile, info ->
                            storage.storeUserProfile(profile)
                            storage.storeUserInfo(info)
                        })
                        .map { response }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }
    }

    /**
     * The flag travels to the server as 1 or 0.
     */
    fun toggleHippa(enabled: Boolean): Observable<SuccessResponse> {
        return apiHelper.saveHipaa(if (enabled) 1 else 0)
            .flatMap { response -> userInfoObservable().map { response } }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun setGrantAccess(value: Int): Observable<SuccessResponse> {
        // Refreshes grant access instead of user info, which also stamps the cache time.
        return apiHelper.saveGrantAccess(value)
            .flatMap { resp -> grantAccessObservable().map { resp } }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun deleteAccount(password: String): Observable<*> {
        // deleteAccount runs only after verifyPassword emits; a verification error ends the chain
        // before any delete request.
        return apiHelper.verifyPassword(password)
            .flatMap { apiHelper.deleteAccount() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Emits [created, last login], each reformatted through dateParser and dateFormatter.
     */
    fun getUserDashboard(): Observable<Array<String>> {
        return apiHelper.accountDashBoard
            .map {
                try {
                    arrayOf(
                        dateFormatter.format(dateParser.parse(it.user.created)!!),
                        dateFormatter.format(dateParser.parse(it.user.lastLogin.date)!!)
                    )
                } catch (e: Exception) {
                    // A failure on either date returns both raw strings, even if the other date
                    // parsed.
                    arrayOf(it.user.created, it.user.lastLogin.date)
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * A missing user in the response throws a NullPointerException at the first !!, which becomes
     * a stream error.
     */
    private fun mapUserProfileResponse(
        apiValueKey: String? = null,
        value: String? = null
    ): Function<UserProfileResponse, UserProfileNewDesign> {
        return Function { profileResponse ->
            val map = HashMap<String, String>()
            map["data[firstname]"] = profileResponse.user!!.firstName
            map["data[lastname]"] = profileResponse.user.lastName
            map["data[SMS_phone_number]"] = profileResponse.user.sMSPhoneNumber
            map["data[phone_num_dig]"] = profileResponse.user.phoneNumber
            map["data[fax_number]"] = profileResponse.user.fax
            map["data[job]"] = profileResponse.user.job
            map["data[company]"] = profileResponse.user.company
            map["data[address_line_1]"] = profileResponse.user.addressLine1
            map["data[address_line_2]"] = profileResponse.user.addressLine2
            map["data[address_line_3]"] = profileResponse.user.addressLine3
            map["data[country]"] = profileResponse.user.country
            map["data[state]"] = profileResponse.user.state
            map["data[city]"] = profileResponse.user.city
            map["data[zip]"] = profileResponse.user.zip

            // When a key is given, value must be non-null. For the country key, value is a country
            // name that is swapped for the matching country's key, and an unknown name throws.
            if (!apiValueKey.isNullOrEmpty()) {
                map[apiValueKey!!] = value!!

                if (apiValueKey == "data[country]") {
                    // Change value for a country code
                    val countryKey =
                        profileResponse.location.countries.firstOrNull { value == it.name }!!.key
                    map[apiValueKey] = countryKey
                }
            }

            // Bundles the editable field map with the location lists from the same response.
            UserProfileNewDesign(map, profileResponse.location.countries, profileResponse.location.states)
        }
    }

    /**
     * Emits true only when unreadCount is positive.
     */
    fun hasUnreadNotifications(): Single<Boolean> {
        return apiHelper.getNotifications()
            .map { it.data.unreadCount > 0 }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Built from the response's active flag and its types list.
     */
    class GrantAccessNewDesign(val active: Int, items: List<GrantAccess>) {
        val items: List<GrantAccess> = items
    }

    /**
     * profile is keyed by form-field names such as data[city], and updateUserProfile sends it back
     * to saveProfileNewDesign whole.
     */
    class UserProfileNewDesign(
        val profile: HashMap<String, String>,
        countries: List<Country>,
        states: List<State>
    ) {
        val countries: List<Country> = countries
        val states: List<State> = states
    }
}
