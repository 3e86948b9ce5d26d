/*
 * Keeps the user profile in LiveData, reloaded from the repository's cache on resume, and sends
 * single profile-field edits to the server. saveSettings feeds (key, value) pairs into one Rx
 * stream built on the first call. The stream groups the pairs by key, waits 300 ms after the last
 * pair for each key, drops values equal to the last sent or loaded value, then calls
 * updateProfileField. Each response's message goes to the success LiveData and errors go to
 * processError. sentValues is shared between the filter, which records values, and the error
 * handler, which forgets them.
 */
package com.ixvizo.my_account.fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.MutableLiveData;

import com.ixvizo.my_account.AccountRepository;
import com.dalreza.my_account.model.response.MessageResponse;

import com.ixvizo.LiveDataEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import kotlin.Pair;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class MyAccountPersonalInformationViewModelNewDesign extends MyAccountInformationViewModelNewDesign {

    private MutableLiveData<AccountRepository.UserProfile> userProfile;
    /**
     * Set from inside Observable.create on the first subscription; later calls push into it for as
     * long as it is not disposed.
     */
    private ObservableEmitter<Pair<String, String>> realTimeEmitter;
    /**
     * Maps each key to the value last sent for it; an entry is written before the request and
     * removed if the request fails.
     */
    private final Map<String, String> sentValues = new HashMap<>();


    private final AccountRepository model;

    public MyAccountPersonalInformationViewModelNewDesign(@NonNull AccountRepository model,
                                                          @Nullable Bundle savedState,
                                                          @NonNull SavedStateHandle state) {
        super(model, savedState, state);
        this.model = model;
        this.userProfile = new MutableLiveData<>();
    }

    public final MutableLiveData<AccountRepository.UserProfile> getUserProfile() {
        return this.userProfile;
    }

    public final void setUserProfile(MutableLiveData<AccountRepository.UserProfile> userProfile) {
        this.userProfile = userProfile;
    }

    @Override
    public void onResume() {
        // postValue applies the cached profile on the main thread later, after super.onResume has
        // already run.
        userProfile.postValue(model.getCachedProfile());
        super.onResume();
    }

    public final void saveSettings(String key, String value) {
        if (realTimeEmitter != null && !realTimeEmitter.isDisposed()) {
            realTimeEmitter.onNext(new Pair<>(key, value));
        } else {

            // subscribe() runs the create block right away, which stores the emitter and emits the
            // first pair; an error ends the stream and disposes the emitter, so the next call
            // takes this branch again and builds a new stream.
            Disposable disposable = Observable.<Pair<String, String>>create((emitter) -> {
                this.realTimeEmitter = emitter;
                emitter.onNext(new Pair<>(key, value));
            }).groupBy(Pair::getFirst).flatMap((group) -> group.debounce(300, TimeUnit.MILLISECONDS))
                                              .distinctUntilChanged()
                                              .filter((pair) -> {

                        // A setting is sent only when its value differs from the one last sent, or
                        // else from the loaded profile. A missing setting counts as "", so saving "" for an absent key
                        // sends nothing.
                        Object newValue = pair.getSecond();
                        AccountRepository.UserProfile profile = userProfile.getValue();
                        String sent = sentValues.get(pair.getFirst());
                        String current = sent != null ? sent : profile.getProfile().get(pair.getFirst());
                        boolean changed = !Objects.equals(newValue, current == null ? "" : current);
                        if (changed) {
                            sentValues.put(pair.getFirst(), pair.getSecond());
                        }
                        return changed;
                    }).flatMap((pair) -> {
                        // Removing the key on error lets the same value pass the filter and be
                        // sent again on a later call.
                        return model.updateProfileField(pair.getFirst(), pair.getSecond())
                                .doOnError((e) -> sentValues.remove(pair.getFirst()));
                    }).subscribe((response) -> {
                        // The success message is taken from each response.
                        getSuccessMessage().postValue(new LiveDataEvent<>(((MessageResponse) response).message));
                    }, this::processError);

            getCompositeDisposable().add(disposable);
        }
    }
}
