/*
 * Tracks, per logged-in user, which onboarding experiment branch applies and whether the
 * onboarding tabs should show, storing both in the private "onboardingTabs" SharedPreferences. The
 * constructor reads the user id from UserPreferences and derives every key from it, so the keys
 * stay fixed for the life of an instance. fetchBranch asks the server for the branch. saveBranch
 * stores it and switches onboarding on for any branch except "original". applyOnboardingTabs then
 * rewrites a list of My Docs rows to match.
 */
package com.ixvizo.my_docs;

import app.dialog2.RecyclerAdapterTitle;

import android.content.Context;
import android.content.SharedPreferences;

import com.DrataVoApplication;
import com.dratavo.R;
import com.dratavo.common_uses.abtest.Experiment;
import com.dalreza.abtest.network.entity.FortuneResponse;
import com.dratavo.common_uses.data.entity.LoginResponse;

import com.dalreza.data.AppDataManager;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.prefs.UserPreferences;

import com.ixvizo.my_docs.model.RecentProject;

public final class OnboardingTabsPreferences {
    private final AppDataManager appDataManager;
    private final String branchKey;
    private final Context context;
    private final String onboardingShownKey;
    private final SharedPreferences preferences;
    private final String tabsKey;
    private final String userId;

    static {
        new Companion(null);
    }

    public OnboardingTabsPreferences(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        AppDataManager dataManager = DrataVoApplication.appComponent.getAppDataManager();
        Intrinsics.checkNotNullExpressionValue(dataManager, "appComponent.appDataManager");
        this.appDataManager = dataManager;
        SharedPreferences sharedPreferences = context.getSharedPreferences("onboardingTabs", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere…ME, Context.MODE_PRIVATE)");
        this.preferences = sharedPreferences;
        UserPreferences userPreferences = UserPreferences.getInstance(context);
        // Falls back to an empty id when the preferences, the login response or its userId are
        // missing; the keys then carry no user prefix.
        String userId = "";
        if (userPreferences != null) {
            LoginResponse loginResponse = userPreferences.getLoginResponse();
            if (loginResponse != null) {
                String loginUserId = loginResponse.userId;
                if (loginUserId != null) {
                    userId = loginUserId;
                }
            }
        }
        this.userId = userId;
        this.onboardingShownKey = this.userId + "_SHOW_ONBOARDING_TABS";
        this.branchKey = this.userId + "_EXPERIMENT_BRANCH";
        // Computed once from the branch stored at construction, with hyphens turned into
        // underscores, e.g. "tabs-a" gives "onboarding_tabs_tabs_a". A branch saved later does not
        // change this instance's key.
        this.tabsKey = "onboarding_tabs_" + StringsKt.replace(getBranch(), "-", "_", false);
    }

    private static final String extractUid(FortuneResponse it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.data.uid;
    }

    /**
     * Any fetch error yields the "original" branch, so the returned Single does not fail.
     */
    private static final SingleSource fallbackBranch(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return Single.just("original");
    }

    public final String getBranch() {
        String string = this.preferences.getString(this.branchKey, "");
        return string == null ? "original" : string;
    }

    public final Single<String> fetchBranch() {
        // Asks for the ONBOARDING_TABS experiment branch for this user and emits the uid from the
        // response.
        Single single = this.appDataManager.getExperimentBranch(Experiment.ONBOARDING_TABS.name, this.userId)
                        .map(response -> extractUid((FortuneResponse) response))
                .onErrorResumeNext(error -> fallbackBranch((Throwable) error)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(single, "appDataManager.getExperi…dSchedulers.mainThread())");
        return single;
    }

    public final String getTabsKey() {
        return this.tabsKey;
    }

    public final boolean isOnboardingShown() {
        return this.preferences.getBoolean(this.onboardingShownKey, false);
    }

    /**
     * True only when a non-empty branch is stored.
     */
    public final boolean hasBranch() {
        boolean noBranch = false;
        String branch = this.preferences.getString(this.branchKey, "");
        if (branch == null || branch.length() == 0) {
            noBranch = true;
        }
        return !noBranch;
    }

    public final void clearOnboardingShown() {
        // Writes only when the flag is currently set.
        if (isOnboardingShown()) {
            setOnboardingShown(false);
        }
    }

    public final void saveBranch(String branch) {
        Intrinsics.checkNotNullParameter(branch, "branch");
        // commit writes synchronously, so the branch is stored before onboarding is switched on.
        this.preferences.edit().putString(this.branchKey, branch).commit();
        if (!Intrinsics.areEqual(branch, "original")) {
            setOnboardingShown(true);
        }
    }

    // Replaces the recent documents section with the onboarding items of the experiment branch
    public final void applyOnboardingTabs(List<Object> data) {
        Intrinsics.checkNotNullParameter(data, "data");
        String branch = getBranch();
        // Acts only for a non-original branch with onboarding shown. It collects RecentProject
        // rows and the "recent documents" title, and only if any exist removes them and inserts a
        // "get started" title plus three onboarding items at positions 0 to 3, each tagged with
        // the branch.
        if (!Intrinsics.areEqual(branch, "original") && isOnboardingShown()) {
            Iterable<Object> iterable = data;
            ArrayList recentRows = new ArrayList();
            for (Object item : iterable) {
                boolean isRecent;
                if (item instanceof RecentProject) {
                    isRecent = true;
                } else {
                    isRecent = (item instanceof RecyclerAdapterTitle) && ((RecyclerAdapterTitle) item).getText() == R.string.recent_documents;
                }
                if (isRecent) {
                    recentRows.add(item);
                }
            }
            if (!recentRows.isEmpty()) {
                data.removeAll(recentRows);
                data.add(0, new RecyclerAdapterTitle(R.drawable.onboarding_title_icon, R.string.get_started, "", 101, R.string.onboarding_button_text, true, Integer.valueOf(R.style.MyDocsTitleDark)));
                OnboardingItem addItem = OnboardingItem.ADD_DOCUMENT;
                addItem.setBranchUid(branch);
                data.add(1, OnboardingItem.ADD_DOCUMENT);
                OnboardingItem searchItem = OnboardingItem.SEARCH_IN_LIBRARY;
                searchItem.setBranchUid(branch);
                data.add(2, OnboardingItem.SEARCH_IN_LIBRARY);
                OnboardingItem capItem = OnboardingItem.CAPTURE_DOCUMENT;
                capItem.setBranchUid(branch);
                data.add(3, OnboardingItem.CAPTURE_DOCUMENT);
            }
        }
    }

    public final void setOnboardingShown(boolean shown) {
        // Synchronous commit under the per-user key.
        this.preferences.edit().putBoolean(this.onboardingShownKey, shown).commit();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
