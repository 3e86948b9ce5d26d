/*
 * Loads the popular form list from the model and exposes it as LiveData for the popular forms
 * screen; failures go to the base class error handling.
 */
package com.ixvizo.add_new.popular_forms;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import kotlin.jvm.internal.Intrinsics;

import com.ixvizo.base.ViewModelBaseNewDesignImpl;

import com.dratavo.mydocs.activity.top.data.TopFormsItem;

import io.reactivex.disposables.Disposable;


import java.util.List;

public final class PopularFormsViewModelNewDesign extends ViewModelBaseNewDesignImpl {
    private final PopularFormsModelNewDesign model;
    private final MutableLiveData<List<TopFormsItem>> popularForms;

    public final PopularFormsModelNewDesign getModel() {
        return this.model;
    }

    public final MutableLiveData<List<TopFormsItem>> getPopularForms() {
        return this.popularForms;
    }

    /**
     * Unlike the library search, this shows no loader. Each call adds another subscription, so
     * repeated calls run repeated requests, and the last one to post replaces the list.
     */
    public final void loadPopularForms() {
        Disposable d = this.model.getFormList().subscribe(
                popularFormsList -> this.popularForms.postValue(popularFormsList),
                it -> this.processError(it));
        this.getCompositeDisposable().add(d);
    }

    public PopularFormsViewModelNewDesign(PopularFormsModelNewDesign model, Bundle savedInstanceState, SavedStateHandle state) {
        super(savedInstanceState, state);
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(state, "state");
        this.model = model;
        // popularForms starts without a value and is not kept in the saved state.
        this.popularForms = new MutableLiveData<>();
    }
}
