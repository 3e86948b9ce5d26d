/*
 * Backs the rate dialog. It keeps the chosen star rating and the rate-button enabled flag in the
 * SavedStateHandle and exposes both as LiveData. A user action becomes a RateResult event: rate()
 * logs the rating and posts MARKET for four stars and up, or NONE otherwise, while later() logs a
 * dismissal and posts NONE. Reads fall back to the optional Bundle when the handle lacks a key,
 * and onSaveInstanceState writes both values back under the same keys. onResume counts dialog
 * showings per logged-in user, and Factory obtains the instance through a ViewModelProvider so one
 * store reuses one instance.
 */
package com.ixvizo.rate_box;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.savedstate.SavedStateRegistryOwner;

import app.ui2.RateBoxCounter;
import app.ui3.SingleLiveEvent;
import app.mydocs.repository.MyDocsRepository;

import com.DrataVoApplication;
import com.ixvizo.base.DefaultViewModelFactory;
import com.ixvizo.base.ViewModelBaseNewDesignImpl;
import com.dratavo.common_uses.data.entity.LoginResponse;
import com.dratavo.mydocs.data.LoginManager;

public final class RateBoxDialogViewModelNewDesign extends ViewModelBaseNewDesignImpl {

    public static final Factory Companion = new Factory();

    public enum RateResult {
        MARKET {
            @Override
            public void openMarket(@NonNull AppCompatActivity activity) {
                Uri uri = Uri.parse(MARKET_PREFIX + activity.getPackageName());
                activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            }
        },
        NONE;

        public void openMarket(@NonNull AppCompatActivity activity) {
            // by default nothing.
        }
    }

    @NonNull
    public static final String TAG = "RateBoxDialogNewDesign";

    private static final String MARKET_PREFIX = "market://details?id=";

    private static final String RATING_VALUE_KEY = "RATING_VALUE_KEY";
    private static final String RATE_BUTTON_STATE_KEY = "RATE_BUTTON_STATE_KEY";

    @NonNull
    private final MyDocsRepository model;
    @NonNull
    private final MutableLiveData<Integer> ratingLiveData;
    @NonNull
    private final MutableLiveData<Boolean> rateButtonStateLiveData;

    /**
     * Not final: setRateResultLiveData can replace it, and validateRating and later post to
     * whichever instance is current at that moment.
     */
    @NonNull
    private SingleLiveEvent<RateResult> rateResultLiveData = new SingleLiveEvent<>();

    public RateBoxDialogViewModelNewDesign(
            @NonNull MyDocsRepository model,
            @Nullable Bundle stateHandle,
            @NonNull SavedStateHandle state
    ) {
        super(stateHandle, state);
        this.model = model;
        // getLiveData uses the initial value only when the handle holds no entry for the key, so
        // getCurrentRating then supplies the Bundle value or 0; later setCurrentRating calls on
        // the same key update this LiveData, because SavedStateHandle.set updates the LiveData it
        // handed out.
        ratingLiveData = state.getLiveData(RATING_VALUE_KEY, getCurrentRating());
        rateButtonStateLiveData = state.getLiveData(RATE_BUTTON_STATE_KEY, getRateButtonState());
    }

    // Ratings of four and up lead the user to the store page.
    private void validateRating() {
        RateResult result = RateResult.NONE;
        // Example: a rating of 4 or 5 yields MARKET, and 3 or less yields NONE; postValue does not
        // require the caller to be on the main thread.
        if (getCurrentRating() >= 4) {
            result = RateResult.MARKET;
        }
        rateResultLiveData.postValue(result);
    }

    /**
     * Looks in the SavedStateHandle first, then in the Bundle; Bundle.getInt returns 0 for a
     * missing key, so when a Bundle exists the fallback never stays null. Example: with an empty
     * handle, a Bundle holding 5 gives 5, and no Bundle gives 0.
     */
    public int getCurrentRating() {
        Integer rating = getState().get(RATING_VALUE_KEY);
        if (rating == null) {
            rating = getStateHandle() != null
                    ? getStateHandle().getInt(RATING_VALUE_KEY) : null;
        }
        return rating == null ? 0 : rating;
    }

    /**
     * Same lookup order as getCurrentRating; a key missing from both places gives false.
     */
    public boolean getRateButtonState() {
        Boolean isEnabled = getState().get(RATE_BUTTON_STATE_KEY);
        if (isEnabled == null) {
            isEnabled = getStateHandle() != null
                    ? getStateHandle().getBoolean(RATE_BUTTON_STATE_KEY, false) : null;
        }
        return isEnabled != null && isEnabled;
    }

    public MutableLiveData<Boolean> getRateButtonStateLiveData() {
        return rateButtonStateLiveData;
    }

    @NonNull
    public SingleLiveEvent<RateResult> getRateResultLiveData() {
        return rateResultLiveData;
    }

    @NonNull
    public MutableLiveData<Integer> getRatingLiveData() {
        return ratingLiveData;
    }

    /**
     * Logs the "not_now" choice under the "rate_box_show" event and posts NONE, so the observer
     * gets a result that opens nothing.
     */
    public void later() {
        getGaManager().logItemSelection("rate_box_show", "not_now");
        rateResultLiveData.postValue(RateResult.NONE);
    }

    /**
     * Increments the "rate_box_show_count" counter for the current user; with no login response or
     * no user id, nothing is counted.
     */
    public void onResume(@NonNull Context context) {
        final LoginResponse loginResponse = LoginManager.getInstance().getLoginResponse();
        final String userId = loginResponse == null ? null : loginResponse.userId;
        if (userId == null) {
            return;
        }

        RateBoxCounter.incrementCounter(context, "rate_box_show_count", userId);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same keys that the constructor-time fallback reads from the Bundle.
        outState.putInt(RATING_VALUE_KEY, getCurrentRating());
        outState.putBoolean(RATE_BUTTON_STATE_KEY, getRateButtonState());
    }

    public void rate() {
        // Produces a label such as "rating_5" from the same rating that validateRating then
        // compares against 4.
        final String gaLabel = "rating_" + getCurrentRating();
        getGaManager().logItemSelection("rate_box_show", gaLabel);

        validateRating();
    }

    /**
     * Only writes the handle; ratingLiveData observers still see the change because it is the
     * handle's LiveData for this key.
     */
    public void setCurrentRating(int rating) {
        getState().set(RATING_VALUE_KEY, rating);
    }

    public void setRateButtonState(boolean enabled) {
        // Writes the handle and also posts to rateButtonStateLiveData, so observers receive the
        // new value.
        getState().set(RATE_BUTTON_STATE_KEY, enabled);
        rateButtonStateLiveData.postValue(enabled);
    }

    public void setRateResultLiveData(@NonNull SingleLiveEvent<RateResult> rateResultLiveData) {
        // Observers still attached to the previous instance receive no later results.
        this.rateResultLiveData = rateResultLiveData;
    }

    public static final class Factory {
        /**
         * Private, so Companion is the only instance.
         */
        private Factory() {
        }

        public RateBoxDialogViewModelNewDesign create(
                @NonNull ViewModelStore store,
                @NonNull SavedStateRegistryOwner owner,
                @Nullable Bundle defaultArgs
        ) {
            final MyDocsRepository model = DrataVoApplication.appComponent
                    .getMyDocsRepository();
            // ViewModelProvider.get returns the instance already held in the store when there is
            // one; otherwise it asks the DefaultViewModelFactory, built with this repository and
            // the owner's saved state, to create it.
            return new ViewModelProvider(
                    store,
                    new DefaultViewModelFactory(model, owner, defaultArgs)
            ).get(RateBoxDialogViewModelNewDesign.class);
        }
    }
}
