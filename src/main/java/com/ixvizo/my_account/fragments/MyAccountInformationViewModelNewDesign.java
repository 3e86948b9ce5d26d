/*
 * Backs the account information screen, pairing the repository's user info with an
 * active-subscription SKU and holding a dashboard string array built from account dates. The
 * constructor restores the SKU and the dashboard from saved state or the bundle.
 * onSaveInstanceState writes both back under the same two keys. onCreate looks up subscriptions on
 * every call but fetches account dates only when no dashboard is held. Refresh completion and
 * onResume re-read user info while keeping the current SKU.
 */
package com.ixvizo.my_account.fragments;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.MutableLiveData;

import com.ixvizo.base.RefreshBaseViewModelNewDesign;
import com.ixvizo.my_account.AccountRepository;
import com.ixvizo.my_account.MyAccountNavigator;
import com.dratavo.common_uses.data.entity.UserInfo;

import kotlin.jvm.internal.Lambda;

import io.reactivex.Observable;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;

import io.reactivex.disposables.Disposable;

import kotlin.jvm.functions.Function1;

public class MyAccountInformationViewModelNewDesign extends RefreshBaseViewModelNewDesign<UserInfo> {

    public final static String DASHBOARD_KEY = "DASHBOARD_KEY";
    public final static String SKU_KEY = "SKU_KEY";

    private final AccountRepository model;

    private final MutableLiveData<Pair<UserInfo, String>> userInfoAndSku;

    private final MutableLiveData<String[]> userDashboard;

    public MyAccountInformationViewModelNewDesign(AccountRepository model, Bundle bundle, SavedStateHandle state) {
        super(bundle, state);
        this.model = model;

        // The SKU from SavedStateHandle wins; the bundle's SKU is used only when the handle has
        // none.
        String sku = (String) state.get(SKU_KEY);
        userInfoAndSku = new MutableLiveData<>(TuplesKt.to(
                model.getUserInfo(),
                sku != null ? sku : (bundle != null ? bundle.getString(SKU_KEY) : null)));

        // With no bundle, the dashboard is the handle's live data for the key, so its values
        // persist in the handle. With a bundle, the dashboard is a plain holder seeded from the
        // bundle's array, which may be null.
        userDashboard = bundle == null ? state.getLiveData(DASHBOARD_KEY) : new MutableLiveData<>(bundle.getStringArray(DASHBOARD_KEY));
    }

    @Override
    protected Function1<UserInfo, Unit> getDoOnRefreshFinish() {
        return new MyAccountInformationViewModelNewDesign.RefreshFinishAction();
    }

    @Override
    protected Observable<UserInfo> getRefreshObservable() {
        return model.loadFullUserData();
    }

    public final MutableLiveData<String[]> getUserDashboard() {
        return userDashboard;
    }

    public final MutableLiveData<Pair<UserInfo, String>> getUserInfoAndSku() {
        return userInfoAndSku;
    }

    public final void onCreate(Activity activity) {
        checkSubscription(activity);

        // A restored non-null dashboard skips the fetch. A null array saved by onSaveInstanceState
        // leads to a new fetch here.
        if (userDashboard.getValue() != null) {
            return;
        }

        Disposable disposable =
                model.fetchAccountDates()
                .doOnSubscribe(it -> showLoader()).doFinally(this::hideLoader)
                .subscribe(userDashboard::postValue, this::processError);

        getCompositeDisposable().add(disposable);
    }

    public void onResume() {
        // Only the user info is replaced; the SKU already held is carried over.
        userInfoAndSku.postValue(TuplesKt.to(model.getUserInfo(),
                userInfoAndSku.getValue() != null ? userInfoAndSku.getValue().getSecond() : null));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The array is written even when null, so a restore can tell that dates were never loaded.
        outState.putStringArray(DASHBOARD_KEY, userDashboard.getValue());

        if (userInfoAndSku.getValue() != null) {
            outState.putString(SKU_KEY, userInfoAndSku.getValue().getSecond());
        }
    }

    private void checkSubscription(Activity activity) {
        Observable<Pair<UserInfo, String>> loadSubscription = MyAccountNavigator.observeActiveSubscriptions(this, activity)
                .onErrorReturn(it -> "")
                .map(it -> TuplesKt.to(model.getUserInfo(), it))
                .doOnSubscribe(it -> showLoader()).doFinally(this::hideLoader);

        Disposable disposable = loadSubscription.subscribe(userInfoAndSku::postValue, Throwable::printStackTrace);

        getCompositeDisposable().add(disposable);
    }

    /**
     * Refresh-finish callback with arity one, which re-posts the repository's user info with the
     * existing SKU through onResume.
     */
    private final class RefreshFinishAction extends Lambda<Unit> implements Function1<UserInfo, Unit> {
        RefreshFinishAction() {
            super(1);
        }

        @Override
        public Unit invoke(UserInfo it) {
            onResume();
            return Unit.INSTANCE;
        }
    }

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }
    }

}
