/*
 * Sends a template request to MyDocsTemplateRepository and reports the outcome to the activity
 * through createTemplateLiveData. createTemplate subscribes to the repository call with the given
 * don't-show flag, project id and action. On success it posts true only when the action was
 * "submit". On failure it passes the throwable to the base class's processError and posts nothing,
 * so the activity does not finish by this path.
 */
package com.ixvizo.my_docs;

import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;

import com.ixvizo.base.ViewModelBaseNewDesignImpl;
import com.dratavo.common_uses.data.entity.Response;

import app.ui3.SingleLiveEvent;

import kotlin.jvm.internal.Intrinsics;

public final class TemplateSuggestionViewModel extends ViewModelBaseNewDesignImpl {
    private final MyDocsTemplateRepository model;
    private final SingleLiveEvent<Boolean> createTemplateLiveData;

    public TemplateSuggestionViewModel(final MyDocsTemplateRepository model, final Bundle bundle, final SavedStateHandle state) {
        super(bundle, state);
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(state, "state");

        this.model = model;
        this.createTemplateLiveData = new SingleLiveEvent<>();
    }

    public final void createTemplate(final boolean dontShowAgain, final String projectId, final String action) {
        Intrinsics.checkNotNullParameter(projectId, "projectId");
        Intrinsics.checkNotNullParameter(action, "action");

        // The response body is not read; only the action string decides the posted value.
        this.model.createTemplate(dontShowAgain, projectId, action)
                .subscribe(response -> onTemplateResponse(this, action, response)
                        , t -> onTemplateError(this, t));
    }

    public final SingleLiveEvent<Boolean> getCreateTemplateLiveData() {
        return this.createTemplateLiveData;
    }

    public final MyDocsTemplateRepository getModel() {
        return this.model;
    }

    private static final void onTemplateResponse(final TemplateSuggestionViewModel viewModel, final String action, final Response response) {
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        Intrinsics.checkNotNullParameter(action, "$action");
        // For example, action "work_on_doc" posts false and "submit" posts true. postValue is
        // used, so the callback may run on any thread.
        viewModel.createTemplateLiveData.postValue("submit".equals(action));
    }

    private static final void onTemplateError(final TemplateSuggestionViewModel viewModel, final Throwable throwable) {
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        viewModel.processError(throwable);
    }
}
