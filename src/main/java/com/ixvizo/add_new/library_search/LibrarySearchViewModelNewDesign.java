/*
 * Backs a library search screen. getForms checks the query, runs the model's search as an RxJava
 * stream while the base class loader is shown, and posts the returned items to formsList for the
 * view to observe. searchState lives in the SavedStateHandle under SEARCH_STATE_KEY, so its value
 * survives recreation.
 */
package com.ixvizo.add_new.library_search;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.ixvizo.base.ViewModelBaseNewDesignImpl;
import com.dratavo.R;

import io.reactivex.disposables.Disposable;

import java.util.List;

import com.ixvizo.LiveDataEvent;

public final class LibrarySearchViewModelNewDesign extends ViewModelBaseNewDesignImpl {
    private final LibrarySearchModelNewDesign model;
    /**
     * Holds the latest result list. It has no value until the first search completes, and each
     * successful search replaces it whole.
     */
    private final MutableLiveData<List<PdfLibraryQueryResultItem>> formsList;
    private MutableLiveData<LibrarySearchState> searchState;
    public static final String SEARCH_STATE_KEY = "SEARCH_STATE";
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    public LibrarySearchViewModelNewDesign(LibrarySearchModelNewDesign model, Bundle savedInstanceState, SavedStateHandle state) {
        super(savedInstanceState, state);
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(state, "state");
        this.model = model;
        this.formsList = new MutableLiveData<>();
        // getLiveData returns the handle's stored value if there is one, and otherwise seeds it
        // with UNDEFINED, so a restored screen gets its previous search state back.
        MutableLiveData<LibrarySearchState> searchStateLiveData = state.getLiveData(SEARCH_STATE_KEY, LibrarySearchState.UNDEFINED);
        Intrinsics.checkNotNullExpressionValue(searchStateLiveData, "state.getLiveData(\n     …archState.UNDEFINED\n    )");
        this.searchState = searchStateLiveData;
    }

    public final void getForms(String search) {
        Intrinsics.checkNotNullParameter(search, "search");
        // Only the zero-length string is rejected and starts no request. A query of spaces is
        // still sent to the model.
        boolean isEmpty = search.length() == 0;
        if (isEmpty) {
            getErrorMessage().postValue(new LiveDataEvent<>(this.getString(R.string.empty_search_alert)));
        } else {
            // The loader appears on subscription and is hidden in doFinally, which runs on
            // success, error or disposal, so it cannot stay visible after a failure. Errors go to
            // processError.
            Disposable disposable = this.model.getSearchList(search)
                    .doOnSubscribe(subscription -> showLoader())
                    .doFinally(() -> hideLoader())
                    .subscribe(data -> formsList.postValue(data.getItems()), e -> processError(e));
            getCompositeDisposable().add(disposable);
        }
    }

    public final MutableLiveData<List<PdfLibraryQueryResultItem>> getFormsList() {
        return this.formsList;
    }

    public final LibrarySearchModelNewDesign getModel() {
        return this.model;
    }

    public final MutableLiveData<LibrarySearchState> getSearchState() {
        return this.searchState;
    }

    /**
     * The passed object replaces the handle-backed one read in the constructor, and observers of
     * the old object keep watching that old object.
     */
    public final void setSearchState(MutableLiveData<LibrarySearchState> searchState) {
        Intrinsics.checkNotNullParameter(searchState, "<set-?>");
        this.searchState = searchState;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
