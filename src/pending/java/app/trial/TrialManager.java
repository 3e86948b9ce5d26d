package app.trial;

import android.content.SharedPreferences;

import app.mydocs.repository.MyDocsRepository;

import com.DrataVoApplication;
import com.dratavo.common_uses.abtest.Experiment;
import com.dratavo.common_uses.abtest.network.entity.FortuneResponse;
import com.dratavo.common_uses.data.entity.LoginResponse;
import com.dratavo.common_uses.data.entity.UserInfo;

import fo.Observable;

import app.api.ApiRepository;

import app.prefs.UserPreferences;

import rp.DefaultConstructorMarker;
import rp.Intrinsics;

/**
 * Decides whether the Trial should be shown and counts how often it was shown.
 * The Trial should be shown if:
 * <ol>
 *  <li> isPaid == false
 *  <li> isInNativeTrial() == false
 *  <li> Trials Shown Count is less than 5. (Per User Id)
 * </ol>
 */
public final class TrialManager {

    /**
     * Single shared factory holder; create() wires a TrialManager from the application component.
     */
    public static final Companion Companion = new Companion(null);
    private final LoginResponse loginResponse;
    private final MyDocsRepository dataManager;

    /**
     * apiHelper and userDataPreferenceHelper are only null-checked; preferences are read through
     * UserPreferences.getInstance instead.
     */
    public TrialManager(ApiRepository apiHelper,
                        UserPreferences userDataPreferenceHelper,
                        MyDocsRepository appDataManager) {
        Intrinsics.f(apiHelper, "apiHelper");
        Intrinsics.f(userDataPreferenceHelper, "userDataPreferenceHelper");
        Intrinsics.f(appDataManager, "appDataManager");
        dataManager = appDataManager;
        // The login response is read once here, so a later login or logout is not seen by this
        // instance and the count key keeps the old user id.
        loginResponse = UserPreferences.getInstance(DrataVoApplication.getAppContext())
                .getLoginResponse();
    }

    private static String getUid(FortuneResponse it) {
        Intrinsics.f(it, "it");
        return it.data.uid;
    }

    /**
     * <p> Returns an Observable of the UID of the trial screen experiment.
     */
    public final Observable<String> getTrialUidObservable() {
        // Maps the experiment response to its data.uid and converts the result to an Observable,
        // so subscribers get at most one value.
        Observable<String> uid = dataManager
                .getFortune(Experiment.TRIAL_SCREEN.name)
                .D(response -> getUid(response))
                .Q();
        Intrinsics.e(uid, "appDataManager.getExperi\u2026          .toObservable()");
        return uid;
    }

    //the SharedPreferences which are used for storing the number of the showed Trials per User Id.
    private SharedPreferences getTrialPreferences() {
        // Mode 0 is Context.MODE_PRIVATE; all users' counters share this one file, kept apart by
        // key.
        SharedPreferences sharedPreferences = DrataVoApplication.getAppContext()
                .getSharedPreferences("TrialSharedPreferences", 0);
        Intrinsics.e(sharedPreferences,
                "getAppContext().getShare\u2026EY, Context.MODE_PRIVATE)");
        return sharedPreferences;
    }

    /**
     * Increments the <b>Trial Shown Count</b> per User Id.
     * <p> The initial value is 0.
     */
    public final void incrementTrialShownCount() {
        SharedPreferences.Editor editor = getTrialPreferences().edit();
        LoginResponse loginResponse = this.loginResponse;
        // With no login response the key becomes "TrialShownCountnull", so every logged-out
        // session shares one counter.
        String key = "TrialShownCount" +
                (loginResponse != null ? loginResponse.userId : null);
        SharedPreferences trialPreferences = getTrialPreferences();
        LoginResponse loginResponse2 = this.loginResponse;
        // Read-then-write with apply() is not atomic; two calls racing can both read the same
        // value and store one increment.
        editor.putInt(key,
                trialPreferences.getInt("TrialShownCount" +
                        (loginResponse2 != null ? loginResponse2.userId : null), 0) + 1)
                .apply();
    }

    /**
     * Whether the Trial should be shown.
     * <p>The Trial should be shown if:
     * - isPaid == false
     * - isInNativeTrial() == false
     * - Trials Shown Count is less than 5. (Per User Id)
     * <p>
     */
    public final boolean shouldShowTrial() {
        UserInfo userInfo = UserPreferences
                .getInstance(DrataVoApplication.getAppContext()).getUserInfo();
        boolean shouldShow = false;
        // A null user info or an isPaid of null counts as not eligible; only an explicit FALSE
        // passes.
        if ((userInfo != null && Intrinsics.a(userInfo.isPaid, Boolean.FALSE))
                && !userInfo.isInNativeTrial()) {
            SharedPreferences preferences = getTrialPreferences();
            LoginResponse loginResponse = this.loginResponse;
            String key = "TrialShownCount" +
                    (loginResponse != null ? loginResponse.userId : null);
            // The shown count starts at 0, so the Trial is allowed for counts 0 through 4, five
            // showings per key.
            if (preferences.getInt(key, 0) < 5) {
                shouldShow = true;
            }
        }

        return shouldShow;
    }

    public static final class Companion {
        private Companion() {}

        /**
         * Public constructor taking a marker only so the static field above can build the
         * companion.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final TrialManager create() {
            ApiRepository apiHelper = DrataVoApplication.appComponent.getApiHelper();
            Intrinsics.e(apiHelper, "appComponent.apiHelper");
            UserPreferences userPreferences = DrataVoApplication.appComponent
                    .getUserDataPreferenceHelper();
            Intrinsics.e(userPreferences, "appComponent.userDataPreferenceHelper");
            MyDocsRepository dataManager = DrataVoApplication.appComponent
                    .getAppDataManager();
            Intrinsics.e(dataManager, "appComponent.appDataManager");
            return new TrialManager(apiHelper, userPreferences, dataManager);
        }
    }
}
