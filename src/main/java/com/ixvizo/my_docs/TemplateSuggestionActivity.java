/*
 * Screen whose project id arrives as the PROJECT_ID_KEY extra, which IntentFactory.createIntent
 * puts there. onCreate inflates the view binding, wires the skip, close and create buttons, and
 * observes the view model's createTemplateLiveData before showing the layout. Skip and close both
 * send the "work_on_doc" action and create sends "submit", each with the current don't-show switch
 * state. When the view model posts a result, the activity sets its result, echoing its own intent,
 * and finishes.
 */
package com.ixvizo.my_docs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixvizo.base.ActivityBaseNewDesign;
import com.dratavo.databinding.ActivityTemplateSuggestionBinding;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * <p>
 * Suggests creating a template for the project passed in the intent.
 * <p>
 */
public final class TemplateSuggestionActivity extends ActivityBaseNewDesign<TemplateSuggestionViewModel> {

    /**
     * Static entry point for building the launch intent, used as
     * TemplateSuggestionActivity.Companion.createIntent(context, projectId).
     */
    public static final IntentFactory Companion = new IntentFactory(null);
    public ActivityTemplateSuggestionBinding binding;

    @Override
    public Object getModel() {
        return MyDocsTemplateRepository.FACTORY.create();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityTemplateSuggestionBinding binding = ActivityTemplateSuggestionBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(layoutInflater)");
        // The binding must be stored before the listener lines below, because getBinding throws
        // while the field is still null.
        setBinding(binding);

        getBinding().skip.setOnClickListener(view -> onSkipClicked(this, view));
        getBinding().close.setOnClickListener(view -> onCloseClicked(this, view));
        getBinding().create.setOnClickListener(view -> onCreateClicked(this, view));

        // Observing before the layout is shown means a result posted by the view model can close
        // the screen at any time after this point.
        subscribeToLifecycle(getViewModel().getCreateTemplateLiveData(), success -> {
            onTemplateCreated(this, success);
        });

        setContentView(getBinding().getRoot());
    }

    private static final void onTemplateCreated(final TemplateSuggestionActivity activity, Boolean success) {
        Intrinsics.checkNotNullParameter(activity, "this$0");

        // Only Boolean.TRUE gives RESULT_OK; false or null gives RESULT_CANCELED. The view model
        // posts true only for "submit", so the create button yields RESULT_OK, while skip and
        // close yield RESULT_CANCELED.
        activity.setResult(Intrinsics.areEqual(success, Boolean.TRUE) ? Activity.RESULT_OK : Activity.RESULT_CANCELED, activity.getIntent());
        activity.finish();
    }

    private static final void onSkipClicked(final TemplateSuggestionActivity activity, final View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");

        // Skip still makes a server call with "work_on_doc", so the switch state is recorded even
        // when the user declines.
        activity.createWorkOnDocTemplate();
    }

    private static final void onCloseClicked(final TemplateSuggestionActivity activity, final View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");

        // Same request as skip; closing is not a silent dismiss, and the screen finishes only
        // after the view model reports back.
        activity.createWorkOnDocTemplate();
    }

    private static final void onCreateClicked(final TemplateSuggestionActivity activity, final View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");

        activity.submitTemplate();
    }

    public final void createWorkOnDocTemplate() {
        String projectId = getIntent().getStringExtra("PROJECT_ID_KEY");
        // Throws if the extra is missing, so the activity must be started with an intent from
        // IntentFactory.createIntent.
        Intrinsics.checkNotNull(projectId);
        getViewModel().createTemplate(
                getBinding().dontShowSwitch.isChecked(),
                projectId,
                "work_on_doc"
        );
    }

    public final void submitTemplate() {
        String projectId = getIntent().getStringExtra("PROJECT_ID_KEY");
        Intrinsics.checkNotNull(projectId);
        getViewModel().createTemplate(
                getBinding().dontShowSwitch.isChecked(),
                projectId,
                "submit"
        );
    }

    public final ActivityTemplateSuggestionBinding getBinding() {
        ActivityTemplateSuggestionBinding binding = this.binding;
        if (binding != null) {
            return binding;
        }
        // This call throws, so the following return null is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    public final void setBinding(ActivityTemplateSuggestionBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "<set-?>");
        this.binding = binding;
    }

    public static final class IntentFactory {
        private IntentFactory() {
        }

        /**
         * Delegates to the private constructor and ignores the marker; Companion passes null.
         */
        public IntentFactory(final DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final Intent createIntent(final Context context, final String projectId) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(projectId, "projectId");

            Intent intent = new Intent(context, TemplateSuggestionActivity.class);
            intent.putExtra("PROJECT_ID_KEY", projectId);
            return intent;
        }
    }
}
