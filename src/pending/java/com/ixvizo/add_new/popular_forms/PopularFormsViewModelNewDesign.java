package com.ixvizo.add_new.popular_forms;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import runtime.Intrinsics;

import com.ixvizo.base.ViewModelBaseNewDesignImpl;

import form.FormItem;

import io.Disposable;

import models.PopularFormsModelNewDesign;

import java.util.List;

/**
 * Loads popular forms and publishes them via LiveData.
 */
public final class PopularFormsViewModelNewDesign extends ViewModelBaseNewDesignImpl {
    private final PopularFormsModelNewDesign model;
    private final MutableLiveData<List<FormItem>> popularForms;

    public final PopularFormsModelNewDesign getModel() {
        return this.model;
    }

    public final MutableLiveData<List<FormItem>> getPopularForms() {
        return this.popularForms;
    }

    /**
     * Errors go to processError. The subscription is tracked, so it is disposed with the view
     * model.
     */
    public final void loadPopularForms() {
        Disposable d = this.model.fetchPopularForms().m0(
                popularFormsList -> this.popularForms.u(popularFormsList),
                it -> this.processError(it));
        this.getCompositeDisposable().b(d);
    }

    public PopularFormsViewModelNewDesign(PopularFormsModelNewDesign model, Bundle savedInstanceState, SavedStateHandle state) {
        super(savedInstanceState, state);
        Intrinsics.f(model, "model");
        Intrinsics.f(state, "state");
        this.model = model;
        this.popularForms = new MutableLiveData<>();
    }
}
