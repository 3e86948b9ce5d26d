/*
 * Shows the confirmation step before account deletion, where the user either goes on to delete the
 * account or keeps it. The fragment builds its own view model, starts it once per fresh view with
 * the GDPR flag from its arguments, and redraws the explanatory text each time the view model's
 * CCPA text changes. In GDPR mode the text has a privacy-policy link and a second link that
 * switches the view model to CCPA mode and redraws. In CCPA mode the fetched text has its $LINK
 * marker replaced by the privacy-policy link. The delete button passes the current mode to the
 * host's MyAccountActions.
 */
package com.ixvizo.my_account.fragments.change_security_settings;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.DrataVoApplication;
import com.ixvizo.base.BaseViewModelFragment;
import com.ixvizo.base.DefaultViewModelFactory;
import com.ixvizo.my_account.AccountRepository;
import com.ixvizo.my_account.MyAccountActions;
import com.ixvizo.my_account.MyAccountNavigator;
import com.ixvizo.ui_elements.ToolbarNewDesign;
import com.dratavo.R;
import com.dratavo.common_uses.AppUtils;

import app.api.ApiRepository;

import app.prefs.UserPreferences;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.Unit;

import kotlin.text.StringsKt;

import kotlin.jvm.functions.Function0;

public final class MyAccountConfirmDeleteAccountFragmentNewDesign
        extends BaseViewModelFragment<MyAccountConfirmDeleteAccountViewModelNewDesign> {

    public static final Companion Companion = new Companion(null);

    private MyAccountActions onDeleteAccountListener;

    @Override
    public MyAccountConfirmDeleteAccountViewModelNewDesign createViewModel(Bundle bundle) {
        // The view model lives in this fragment's own store, so the factory and the new repository
        // built here are used only when no instance exists yet; later calls return the stored
        // instance.
        ViewModelStore viewModelStore = getViewModelStore();
        ApiRepository apiHelper = DrataVoApplication.appComponent.getApiHelper();
        UserPreferences userDataPreferenceHelper = DrataVoApplication.appComponent.getUserPreferences();
        ViewModelProvider viewModelProvider = new ViewModelProvider(viewModelStore, new DefaultViewModelFactory(new AccountRepository(apiHelper, userDataPreferenceHelper), this, bundle));
        ViewModel viewModel = viewModelProvider.get(MyAccountConfirmDeleteAccountViewModelNewDesign.class);
        return (MyAccountConfirmDeleteAccountViewModelNewDesign) viewModel;
    }

    @Override
    protected boolean isViewModelShared() {
        return false;
    }

    @Override
    public int layoutId() {
        return AppUtils.hasNewDesign(requireContext()) ?
                R.layout.fragment_delete_account_zero_step_new_design
                : R.layout.fragment_delete_account_zero_step_old_design;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A listener given through setOnDeleteAccountListener takes precedence and the host
        // context is only a fallback; a host that does not implement MyAccountActions leaves the
        // listener null.
        if (onDeleteAccountListener == null) {
            onDeleteAccountListener = context instanceof MyAccountActions ? (MyAccountActions) context : null;
        }
    }

    @Override
    public void onViewCreated(final View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // A null bundle means the view is new rather than restored, so the mode is set and the
        // CCPA text is fetched only then; after recreation the saved state already holds both.
        if (bundle == null) {
            MyAccountConfirmDeleteAccountViewModelNewDesign viewModel = getViewModel();
            Bundle arguments = getArguments();
            // With no arguments GDPR mode is assumed; with arguments but no such key, getBoolean
            // gives false, which selects CCPA mode.
            viewModel.onCreate(arguments == null ? true : arguments.getBoolean("IS_GDPR_KEY"));
        }
        ToolbarNewDesign toolbarNewDesign = (ToolbarNewDesign) view.findViewById(com.dratavo.R.id.toolbar);
        int backButtonIcon = AppUtils.hasNewDesign(requireContext())
                ? R.drawable.back_button_dark_new_design : R.drawable.cross;
        toolbarNewDesign.setNavigationIcon(backButtonIcon);
        toolbarNewDesign.setNavigationOnClickListener(view2 -> MyAccountNavigator.popBackStackOrExit(
                MyAccountConfirmDeleteAccountFragmentNewDesign.this));
        Button buttonDelete = (Button) view.findViewById(com.dratavo.R.id.buttonDelete);
        buttonDelete.setOnClickListener(v -> {
            trackGdprCcpaEvent("ma_delete_acc_btn");
            MyAccountActions myAccountActions = this.onDeleteAccountListener;
            // The event is tracked even when no listener is set; only the navigation is skipped.
            if (myAccountActions == null) return;
            myAccountActions.openDeleteAccount(getViewModel().isGdpr());
        });
        ((Button) view.findViewById(com.dratavo.R.id.buttonKeep)).setOnClickListener(v -> {
            MyAccountConfirmDeleteAccountFragmentNewDesign.this.trackGdprCcpaEvent("ma_keep_acc_btn");
            MyAccountNavigator.popBackStackOrExit(MyAccountConfirmDeleteAccountFragmentNewDesign.this);
        });
        // The text is drawn now from whatever state exists, then again each time the CCPA text is
        // stored, for example when the fetch finishes.
        showInfo(view);
        getViewModel().getCcpaTextLiveData().observe(getViewLifecycleOwner(), ccpaText -> showInfo(view));
    }

    private void showInfo(View view) {
        String clickForCcpa;
        String privacyPolicy = getString(R.string.delete_account_privacy_policy);
        // In CCPA mode the $LINK marker becomes the privacy-policy phrase padded with spaces, so
        // the span search below finds it; until the fetch stores text, the CCPA text is empty and
        // nothing is shown.
        String displayText = getViewModel().isGdpr() ? getString(R.string.delete_account_gdpr) : StringsKt.replace(getViewModel().getCcpaText(), "$LINK", " " + privacyPolicy + " ", false);
        SpannableString spannableString = new SpannableString(displayText);
        Function0<Unit> openPrivacyPolicy = new Function0<Unit>() {
            @Override
            public Unit invoke() {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse("https://www.formsapp.example/en/privacy_policy.htm"));
                MyAccountConfirmDeleteAccountFragmentNewDesign.this.startActivity(intent);
                return Unit.INSTANCE;
            }
        };
        // Every case-insensitive match of the privacy-policy phrase opens the policy page in a
        // browser view.
        setSpanClickListener(spannableString, displayText, privacyPolicy, openPrivacyPolicy);
        if (getViewModel().isGdpr()) {
            clickForCcpa = getString(R.string.delete_account_click_for_ccpa);
            // Switches the text to the CCPA variant
            Function0<Unit> switchToCcpa = new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    // The mode is stored in saved state before the redraw, so showInfo takes the
                    // CCPA branch and a later recreation stays in CCPA mode.
                    MyAccountConfirmDeleteAccountFragmentNewDesign.this.getViewModel().setGdpr(false);
                    MyAccountConfirmDeleteAccountFragmentNewDesign.this.showInfo(view);
                    return Unit.INSTANCE;
                }
            };
            setSpanClickListener(spannableString, displayText, clickForCcpa, switchToCcpa);
        }

        TextView textView = (TextView) view.findViewById(com.dratavo.R.id.displayText);
        textView.setText(spannableString);
        // LinkMovementMethod routes taps on the TextView to its ClickableSpan objects; without it
        // the links would not respond.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    // Makes each occurrence of linkStr in source clickable
    private void setSpanClickListener(SpannableString spannable, String source, String linkStr,
                                      final Function0<Unit> action) {
        // Matching ignores case and restarts one character after each hit, so overlapping matches
        // also get spans. Example: source "See Privacy Policy" with linkStr "privacy policy"
        // matches at index 4, giving a span over 4 to 18.
        for (int index = StringsKt.indexOf(source, linkStr, 0, true); index >= 0; index = StringsKt.indexOf(source, linkStr, index + 1, true)) {
            // SPAN_EXCLUSIVE_EXCLUSIVE, so text typed at either edge is not included in the link.
            spannable.setSpan(new MyAccountConfirmDeleteAccountFragmentNewDesign$CallbackClickableSpan(action), index, linkStr.length() + index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    public final void setOnDeleteAccountListener(MyAccountActions onDeleteAccountListener) {
        this.onDeleteAccountListener = onDeleteAccountListener;
    }

    private final void trackGdprCcpaEvent(String event) {
        MyAccountConfirmDeleteAccountViewModelNewDesign viewModel = getViewModel();
        Bundle bundle = new Bundle();
        // The item_name value records the mode at the time of the tap, either GDPR or CCPA.
        bundle.putString("item_name", getViewModel().isGdpr() ? "GDPR" : "CCPA");
        viewModel.trackEvent(event, bundle);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

}
