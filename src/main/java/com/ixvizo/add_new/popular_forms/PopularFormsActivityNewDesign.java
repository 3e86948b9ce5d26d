/*
 * Shows a list of popular forms and returns the one the user taps to the activity that started it.
 * onCreate asks the view model to load the list and feeds each posted list into a
 * FormsSearchAdapterNewDesign, which reports taps back through onFormChosen. The chosen id goes
 * back as the "POPULAR_FORM_ID_KEY" extra with RESULT_OK. getModel builds the model from the
 * application component's repositories, and Navigator builds the launch intent.
 */
package com.ixvizo.add_new.popular_forms;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiRepository;
import com.dalreza.data.AppDataManager;
import com.dratavo.common_uses.data.UserDataPreferenceHelper;
import app.ui2.DividerItemDecoration2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.DrataVoApplication;
import com.ixvizo.base.ActivityBaseNewDesign;
import com.dratavo.R;

import com.dratavo.mydocs.activity.top.data.TopFormsItem;

import kotlin.Lazy;
import kotlin.LazyKt;

import com.ixvizo.add_new.FormsSearchAdapterNewDesign;

import com.ixvizo.add_new.popular_forms.PopularFormsModelNewDesign;

import kotlin.jvm.functions.Function0;

public final class PopularFormsActivityNewDesign extends ActivityBaseNewDesign<PopularFormsViewModelNewDesign> implements FormsSearchAdapterNewDesign.FormsSearchClickListener {
    public static final Navigator Companion = new Navigator((DefaultConstructorMarker) null);
    /**
     * The toolbar is looked up once, on first use, and the result is cached. It must not be read
     * before setContentView, or the lookup finds nothing and null is cached.
     */
    private final Lazy toolbarLazy = LazyKt.lazy((Function0<Toolbar>) () -> (Toolbar) this.findViewById(R.id.toolbar));

    private final Toolbar getToolBar() {
        return (Toolbar) this.toolbarLazy.getValue();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Slides this screen in from the right, while the screen underneath uses the no-animation
        // resource.
        this.overridePendingTransition(R.anim.new_design_enter_from_right, R.anim.new_design_no_animation);
        this.setContentView(R.layout.activity_popular_forms_new_design);
        // Loading starts before the observer is attached. LiveData keeps the latest posted list,
        // so a result that arrives early is still delivered.
        this.getViewModel().loadPopularForms();
        RecyclerView recyclerView = (RecyclerView) this.findViewById(R.id.recyclerView);
        // The activity is passed as the click listener, so taps in the list arrive at
        // onFormChosen.
        final FormsSearchAdapterNewDesign adapter = new FormsSearchAdapterNewDesign(this);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration2(this, R.drawable.divider));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.subscribeToLifecycle(this.getViewModel().getPopularForms(),
                items -> adapter.setItems(items));
        this.setSupportActionBar(this.getToolBar());
        // The navigation button finishes without setting a result, so the caller gets
        // RESULT_CANCELED and no form id.
        this.getToolBar().setNavigationOnClickListener(it -> this.finish());
    }

    @Override
    public void onFormChosen(TopFormsItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intent intent = new Intent();
        intent.putExtra("POPULAR_FORM_ID_KEY", String.valueOf(item.getFormId()));
        this.setResult(Activity.RESULT_OK, intent);
        this.finish();
    }

    @Override
    public void finish() {
        // Every exit, including onFormChosen and the toolbar button, passes through here, so the
        // slide-out animation is played each time.
        super.finish();
        this.overridePendingTransition(R.anim.new_design_no_animation, R.anim.new_design_exit_to_right);
    }

    @Override
    public Object getModel() {
        // Each of the three application component dependencies is checked for null before the
        // model is built.
        ApiRepository apiRepository = DrataVoApplication.appComponent.getApiHelper();
        Intrinsics.checkNotNullExpressionValue(apiRepository, "appComponent.apiHelper");
        UserDataPreferenceHelper userPreferences = DrataVoApplication.appComponent.getUserDataPreferenceHelper();
        Intrinsics.checkNotNullExpressionValue(userPreferences, "appComponent.userDataPreferenceHelper");
        AppDataManager myDocsRepository = DrataVoApplication.appComponent.getAppDataManager();
        Intrinsics.checkNotNullExpressionValue(myDocsRepository, "appComponent.appDataManager");
        return new PopularFormsModelNewDesign(apiRepository, userPreferences, myDocsRepository);
    }

    public static final class Navigator {
        private Navigator() {
        }

        public Navigator(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns an explicit intent for this activity. Starting it for a result lets the caller
         * read the chosen form id.
         */
        public final Intent createIntent(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            return new Intent(context, PopularFormsActivityNewDesign.class);
        }
    }
}
