/*
 * This view model holds the link data, its published state and a parent project id in saved state,
 * so they survive recreation. Data and state are exposed as LiveData tied to the SavedStateHandle,
 * and each setter writes the store and posts to those LiveData. On first creation it loads either
 * the project's link status or an existing link by id. publish later toggles publication, either
 * through a simple publish for a project with no link yet or by flipping the active flag on the
 * stored data. Outcomes are reported through single-use message events.
 */
package com.ixvizo.l2f;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.MutableLiveData;

import com.ixvizo.base.ViewModelBaseNewDesignImpl;
import com.dratavo.R;
import com.dalreza.dalletro.data.api.L2fData;

import java.util.Objects;

import app.ui3.SingleLiveEvent;

import io.reactivex.Observable;

import io.reactivex.disposables.Disposable;

import com.ixvizo.l2f.model.L2FState;

public final class L2FViewModelNewDesign extends ViewModelBaseNewDesignImpl {

    /**
     * These keys are shared by the state store, the handle-backed LiveData and the saved bundle,
     * so restored values are found under the same names.
     */
    private static final String L2F_DATA_KEY = "L2F_DATA_KEY";
    private static final String L2F_STATE_KEY = "L2F_STATE_KEY";
    private static final String ID_KEY = "ID_KEY";

    private final MutableLiveData<L2fData> l2fData;
    private final MutableLiveData<L2FState> l2fState;
    private final SingleLiveEvent<Integer> unpublishMessage;
    private final SingleLiveEvent<Integer> publishMessage;
    private final L2FModelNewDesign model;

    public L2FViewModelNewDesign(L2FModelNewDesign model, Bundle savedInstanceState, SavedStateHandle state) {
        super(savedInstanceState, state);
        this.model = model;
        // getLiveData binds these LiveData to the handle entries under the same keys, so values
        // already saved there are delivered to observers on subscription.
        this.l2fData = state.getLiveData(L2F_DATA_KEY);
        this.l2fState = state.getLiveData(L2F_STATE_KEY);
        this.unpublishMessage = new SingleLiveEvent<>();
        this.publishMessage = new SingleLiveEvent<>();
    }

    /**
     * Reads from getState() first and, when that has no value and a state handle exists, falls
     * back to the serialized entry under the same key. The two getters below follow the same
     * pattern.
     */
    private L2fData getL2fDataInternal() {
        L2fData l2fData = getState().get(L2F_DATA_KEY);
        if (l2fData == null && getStateHandle() != null) {
            l2fData = (L2fData) getStateHandle().getSerializable(L2F_DATA_KEY);
        }
        return l2fData;
    }

    /**
     * Writes the store and also posts to the LiveData. postValue delivers on the main thread
     * later, so observers do not see the change synchronously.
     */
    private void setL2fDataInternal(L2fData l2fData) {
        getState().set(L2F_DATA_KEY, l2fData);
        this.l2fData.postValue(l2fData);
    }

    private L2FState getL2fStateInternal() {
        L2FState l2fState = getState().get(L2F_STATE_KEY);
        if (l2fState == null && getStateHandle() != null) {
            l2fState = (L2FState) getStateHandle().getSerializable(L2F_STATE_KEY);
        }
        return l2fState;
    }

    private void setL2fStateInternal(L2FState l2fState) {
        getState().set(L2F_STATE_KEY, l2fState);
        this.l2fState.postValue(l2fState);
    }

    private String getParentId() {
        String parentId = getState().get(ID_KEY);
        if (parentId == null && getStateHandle() != null) {
            parentId = (String) getStateHandle().getSerializable(ID_KEY);
        }
        return parentId;
    }

    /**
     * The parent id is kept only in the store and is never posted to observers.
     */
    private void setParentId(String id) {
        getState().set(ID_KEY, id);
    }

    public MutableLiveData<L2fData> getL2fData() {
        return l2fData;
    }

    public MutableLiveData<L2FState> getL2fState() {
        return l2fState;
    }

    public L2FModelNewDesign getModel() {
        return model;
    }

    public SingleLiveEvent<Integer> getPublishMessage() {
        return publishMessage;
    }

    public SingleLiveEvent<Integer> getUnpublishMessage() {
        return unpublishMessage;
    }

    public void onCreate(@NonNull Intent intent) {
        // A known state means loading already happened, for example before the activity was
        // recreated, so the request is not repeated.
        if (getL2fStateInternal() != null) {
            return;
        }
        Bundle extras = intent.getExtras();
        setParentId(extras != null ? extras.getString("PROJECT_ID_KEY") : null);
        Observable<L2fData> config;
        // Without a project id, the link id extra must be present; requireNonNull throws
        // NullPointerException when it is absent.
        if (TextUtils.isEmpty(getParentId())) {
            config = model.getL2FInfo(Objects.requireNonNull(intent.getExtras().getString("L2F_ID_KEY")));
        } else {
            config = model.checkL2FStatus(getParentId());
        }
        Disposable d = config
                .doOnSubscribe(disposable -> showLoader())
                .doFinally(() -> hideLoader())
                .subscribe(
                        data -> {
                            setL2fDataInternal(data);
                            // Clearing the parent id after a successful load makes later publish
                            // calls toggle the stored data instead of using publishSimple.
                            setParentId(null);
                            // Only an active value of exactly 1 counts as Published; every other
                            // value is treated as Unpublished.
                            setL2fStateInternal(data.getActive() == 1 ?
                                    L2FState.Published : L2FState.Unpublished);
                        },
                        this::linkProcessError);
        getCompositeDisposable().add(d);
    }

    /**
     * An L2FNewException still yields the Unpublished state, so the screen offers publishing;
     * every other error goes to the base error handling.
     */
    private void linkProcessError(Throwable error) {
        if (error instanceof L2FNewException) {
            setL2fStateInternal(L2FState.Unpublished);
        } else {
            processError(error);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same keys that the getters fall back to when the store is empty.
        outState.putSerializable(L2F_DATA_KEY, getL2fDataInternal());
        outState.putSerializable(L2F_STATE_KEY, getL2fStateInternal());
        outState.putString(ID_KEY, getParentId());
    }

    public void publish() {
        // Calls made before the first load has settled the state are ignored.
        if (getL2fStateInternal() == null) {
            return;
        }
        Observable<L2fData> config;

        // An unpublished project that still has a parent id, meaning no link was loaded for it, is
        // published through publishSimple using that id.
        if (getL2fStateInternal() == L2FState.Unpublished &&
                !TextUtils.isEmpty(getParentId())) {
            config = model.publishSimple(getParentId());
        } else {
            // Any non-zero value is treated as active and becomes 0, and 0 becomes 1. The flag is
            // changed on the stored object before the request and flipped back if the request
            // fails.
            L2fData current = getL2fDataInternal();
            current.setActive(current.getActive() != 0 ? 0 : 1);
            config = model.publish(current)
                    .doOnError(error -> current.setActive(current.getActive() != 0 ? 0 : 1));
        }
        Disposable d = config
                .doOnSubscribe(disposable -> showLoader())
                .doFinally(() -> hideLoader())
                .subscribe(
                        data -> {
                            setL2fDataInternal(data);
                            setParentId(null);
                            // The returned active value decides both the new state and the
                            // message. A value of 1 posts the published message; any other value
                            // posts the deactivated message.
                            if (data.getActive() == 1) {
                                setL2fStateInternal(L2FState.Published);
                                publishMessage.postValue(R.string.l2f_published_success_message_new_design);
                            } else {
                                setL2fStateInternal(L2FState.Unpublished);
                                unpublishMessage.postValue(R.string.share_link_deactivated);
                            }
                        },
                        this::processError);
        getCompositeDisposable().add(d);
    }
}
