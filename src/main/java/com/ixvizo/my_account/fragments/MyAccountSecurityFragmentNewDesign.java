/*
 * Renders the account security screen. On view creation it asks its view model to check
 * delete-account availability, the encrypted folder state and HIPAA permission, then subscribes to
 * LiveData streams whose values show or hide sections, set labels and attach click handlers. User
 * actions either go back into the view model (the delete check, the HIPAA toggle), whose answers
 * arrive through those same streams, or open other fragments and activities. A lazily built
 * CheckPermissionViewModel, separate from the main view model, supplies the permission observable
 * plus its own loader and error streams.
 */
package com.ixvizo.my_account.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.DrataVoApplication;
import com.ixvizo.base.BaseViewModelFragment;
import com.ixvizo.base.DefaultViewModelFactory;
import com.ixvizo.base.ScreenViewModel;
import com.ixvizo.encrypted_folder.EncryptedFolderActivityNewDesign;
import com.ixvizo.my_account.AccountRepository;
import com.ixvizo.my_account.MyAccountNavigator;
import com.ixvizo.my_account.fragments.change_security_settings.MyAccountChangeGrantAccessFragmentNewDesign;
import com.ixvizo.my_account.fragments.change_security_settings.MyAccountConfirmDeleteAccountFragmentNewDesign;
import com.ixvizo.permission.CheckPermissionViewModel;
import com.ixvizo.ui_elements.InputNewDesign;
import com.ixvizo.ui_elements.ToolbarNewDesign;
import com.dratavo.R;
import com.dratavo.common_uses.data.entity.UserInfo;

import app.dialog2.ActivityResultKt;
import app.api.ApiRepository;
import com.ixvizo.LiveDataEventObserver;
import com.ixvizo.ui_elements.InputNewDesignKt;
import com.dalreza.my_account.model.data.GrantAccess;
import app.prefs.UserPreferences;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.NoSuchElementException;

public final class MyAccountSecurityFragmentNewDesign extends BaseViewModelFragment<MyAccountSecurityViewModelNewDesign> {

    /**
     * Built on the first call to getCheckPermissionViewModel, with this fragment as the
     * ViewModelStoreOwner, so the instance is scoped to this fragment rather than to the activity.
     */
    private final Lazy checkPermissionViewModelLazy = LazyKt.lazy(new Function0<CheckPermissionViewModel>() {
        @Override
        public final CheckPermissionViewModel invoke() {
            ViewModel viewModel = new ViewModelProvider(MyAccountSecurityFragmentNewDesign.this, new DefaultViewModelFactory(null, MyAccountSecurityFragmentNewDesign.this, null)).get(CheckPermissionViewModel.class);
            Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(this, \u2026ionViewModel::class.java)");
            return (CheckPermissionViewModel) viewModel;
        }
    });

    @Override
    public Object getModel() {
        // Builds a new AccountRepository from the app-wide component's API helper and user
        // preferences. Each checkNotNullExpressionValue throws NullPointerException if the
        // component returns null.
        ApiRepository apiRepository = DrataVoApplication.appComponent.getApiHelper();
        Intrinsics.checkNotNullExpressionValue(apiRepository, "appComponent.apiHelper");
        UserPreferences userPreferences = DrataVoApplication.appComponent.getUserPreferences();
        Intrinsics.checkNotNullExpressionValue(userPreferences, "appComponent.userDataPreferenceHelper");
        return new AccountRepository(apiRepository, userPreferences);
    }

    @Override
    protected boolean isViewModelShared() {
        return false;
    }

    @Override // com.ixvizo.base.BaseViewModelFragment
    public int layoutId() {
        return R.layout.fragment_my_account_security_new_design;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwarded on every resume, not only the first, so the view model is told each time the
        // screen becomes active again.
        getViewModel().onResume();
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Issues the three checks whose results are delivered through the LiveData subscriptions
        // registered below.
        getViewModel().checkIfDeleteAccountEnabled();
        getViewModel().checkEncryptedFolderState();
        // The permission observable comes from the separate permission view model and is handed to
        // the main view model, linking the two.
        getViewModel().checkPermission(getCheckPermissionViewModel().getCheckPermissionObservable("MY_ACCOUNT_HIPAA", ""));
        ((ToolbarNewDesign) view.findViewById(R.id.toolbar)).setNavigationOnClickListener(clicked -> goBack(this, clicked));
        // A tap does not navigate directly. It starts a check in the view model, and navigation
        // waits for the getAccountCouldBeDeleted result observed below.
        view.findViewById(R.id.delete_account_section).setOnClickListener(clicked -> onDeleteAccountClicked(this, clicked));
        // Only an explicit TRUE opens the confirmation fragment, placed in android.R.id.content,
        // the activity's root content container. FALSE or null do nothing.
        subscribeToLifecycle(getViewModel().getAccountCouldBeDeleted(), (Observer) new LiveDataEventObserver<>(new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean couldBeDeleted) {
                if (Intrinsics.areEqual(couldBeDeleted, Boolean.TRUE)) {
                    FragmentActivity activity = MyAccountSecurityFragmentNewDesign.this.requireActivity();
                    Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                    MyAccountNavigator.showFragment(activity, new MyAccountConfirmDeleteAccountFragmentNewDesign(), android.R.id.content, false);
                }
                return Unit.INSTANCE;
            }
        }));
        subscribeToLifecycle(getViewModel().getEncryptedFolderState(), (Observer) new LiveDataEventObserver<>(new Function1<String, Unit>() {
            @Override
            public Unit invoke(String folderState) {
                // A null state is ignored. "OPEN" and "CLOSED" both mean the folder already
                // exists, so the button offers a password change. Any other string is treated as
                // needing setup and is passed through to the setup intent.
                if (folderState != null) {
                    if (Intrinsics.areEqual(folderState, "OPEN") || Intrinsics.areEqual(folderState, "CLOSED")) {
                        MyAccountSecurityFragmentNewDesign.this.encryptedFolderCreated();
                    } else {
                        MyAccountSecurityFragmentNewDesign.this.encryptedFolderNeedsSetup(folderState);
                    }
                }
                return Unit.INSTANCE;
            }
        }));
        subscribeToLifecycle(getViewModel().isDeleteAccountEnabled(), (Observer) new LiveDataEventObserver<>(new DeleteAccountVisibilityObserver(view)));
        // Transformations.map derives a LiveData that applies UserInfoMapper to each value emitted
        // by getUserInfoAndSku.
        LiveData<UserInfo> userInfoData = Transformations.map(getViewModel().getUserInfoAndSku(), new UserInfoMapper());
        Intrinsics.checkNotNullExpressionValue(userInfoData, "Transformations.map(this) { transform(it) }");
        // A plain observer rather than an event wrapper, so each emitted UserInfo rebinds the
        // HIPAA switch.
        subscribeToLifecycle(userInfoData, userInfo -> showHippaSetting(view, this, userInfo));
        subscribeToLifecycle(getViewModel().getGrantAccess(), grantAccess -> showGrantAccess(view, this, grantAccess));
        subscribeToLifecycle(getCheckPermissionViewModel().getLoader(), (Observer) new LiveDataEventObserver<>(new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean loading) {
                // Unboxing the Boolean requires a non-null value. True shows the loading
                // indicator, and false dismisses it.
                if (loading) {
                    MyAccountSecurityFragmentNewDesign.this.showLoading();
                } else {
                    MyAccountSecurityFragmentNewDesign.this.dismissLoading();
                }
                return Unit.INSTANCE;
            }
        }));
        subscribeToLifecycle(getViewModel().getHippaState(), hippaAvailable -> setHippaAvailable(view, this, hippaAvailable));
        subscribeToLifecycle(getCheckPermissionViewModel().getErrorMessage(), (Observer) new LiveDataEventObserver<>(new Function1<Object, Unit>() {
            @Override
            public Unit invoke(Object error) {
                // The error value must be non-null. checkNotNullParameter throws before onError is
                // reached otherwise.
                Intrinsics.checkNotNullParameter(error, "it");
                MyAccountSecurityFragmentNewDesign.this.onError(error);
                return Unit.INSTANCE;
            }
        }));
    }

    private static final void goBack(MyAccountSecurityFragmentNewDesign fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Leaves the screen through the activity's back handling, the same path as the system back
        // button.
        fragment.requireActivity().onBackPressed();
    }

    private static final void onDeleteAccountClicked(MyAccountSecurityFragmentNewDesign fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.getViewModel().checkIfAccountCouldBeDeleted();
    }

    /**
     * Reflects the stored HIPAA setting on the switch and routes later user changes to the view
     * model.
     */
    private static final void showHippaSetting(View view, MyAccountSecurityFragmentNewDesign fragment, UserInfo userInfo) {
        Intrinsics.checkNotNullParameter(view, "$view");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        SwitchCompat switchCompat = (SwitchCompat) view.findViewById(R.id.hippa_switcher);
        Integer hipaa = userInfo.getUserSettings().hipaa;
        boolean hippaOn = true;
        // Only a stored value of exactly 1 checks the switch. For example, null gives unchecked
        // and 0 gives unchecked.
        if (hipaa == null || hipaa.intValue() != 1) {
            hippaOn = false;
        }
        // The checked state is set before the listener is attached. On the first binding no
        // listener exists yet, so the initial state does not trigger toggleHippa.
        switchCompat.setChecked(hippaOn);
        switchCompat.setOnCheckedChangeListener((compoundButton, checked) -> onHippaSwitched(fragment, compoundButton, checked));
    }

    private static final void onHippaSwitched(MyAccountSecurityFragmentNewDesign fragment, CompoundButton compoundButton, boolean checked) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.getViewModel().toggleHippa(checked);
    }

    /**
     * Shows the name of the currently active access type and makes the section open the change
     * screen.
     */
    private static final void showGrantAccess(View view, MyAccountSecurityFragmentNewDesign fragment, AccountRepository.AccessStatus grantAccess) {
        Intrinsics.checkNotNullParameter(view, "$view");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Nothing is shown until a status arrives, so a null emission leaves the section
        // untouched.
        if (grantAccess == null) {
            return;
        }
        InputNewDesign grantAccessSection = (InputNewDesign) view.findViewById(R.id.grant_access_section);
        for (GrantAccess currentItem : grantAccess.getTypes()) {
            // Matches on the string form of the active value. For example, an active value of 2
            // selects the type whose key is "2".
            if (Intrinsics.areEqual(currentItem.key, String.valueOf(grantAccess.getActive()))) {
                Intrinsics.checkNotNullExpressionValue(grantAccessSection, "");
                String name = currentItem.name;
                Intrinsics.checkNotNullExpressionValue(name, "currentItem.name");
                // Capitalises the display name by replacing its first character with the
                // upper-case form, for example "view" becomes "View". The name must be non-empty,
                // because charAt(0) throws on an empty string.
                InputNewDesignKt.setInputText(grantAccessSection, StringsKt.replace(name, currentItem.name.charAt(0), Character.toUpperCase(currentItem.name.charAt(0)), false));
                // The listener captures the matched item and the whole status, so the change
                // screen gets the current name and every available type.
                grantAccessSection.setOnClickListener(clicked -> openGrantAccessChange(fragment, currentItem, grantAccess, clicked));
                return;
            }
        }
        // Reached only when no type key matches the active value, so a status without a matching
        // type crashes here instead of leaving the section blank.
        throw new NoSuchElementException("Collection contains no element matching the predicate.");
    }

    private static final void openGrantAccessChange(MyAccountSecurityFragmentNewDesign fragment, GrantAccess currentItem, AccountRepository.AccessStatus grantAccess, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(currentItem, "$currentItem");
        FragmentActivity activity = fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        String name = currentItem.name;
        Intrinsics.checkNotNullExpressionValue(name, "currentItem.name");
        // Opens the change fragment over the activity content, seeded with the current type name
        // and the full list of types.
        MyAccountNavigator.showFragment(activity, MyAccountChangeGrantAccessFragmentNewDesign.Companion.newInstance(name, grantAccess.getTypes()), android.R.id.content, false);
    }

    private static final void setHippaAvailable(View view, MyAccountSecurityFragmentNewDesign fragment, Boolean hippaAvailable) {
        View.OnTouchListener onTouchListener;
        Intrinsics.checkNotNullParameter(view, "$view");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        SwitchCompat switchCompat = (SwitchCompat) view.findViewById(R.id.hippa_switcher);
        // When HIPAA is unavailable, a touch listener intercepts the switch. Because it consumes
        // every touch, the switch cannot be toggled by the user. When HIPAA is available, the
        // listener is cleared and normal switching returns.
        if (!hippaAvailable.booleanValue()) {
            onTouchListener = (touched, motionEvent) -> showHippaDialogOnRelease(fragment, touched, motionEvent);
        } else {
            onTouchListener = null;
        }
        switchCompat.setOnTouchListener(onTouchListener);
    }

    private static final boolean showHippaDialogOnRelease(MyAccountSecurityFragmentNewDesign fragment, View view, MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Only ACTION_UP and ACTION_CANCEL open the dialog, so it opens once per gesture and not
        // again on every move event.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            // Only ACTION_UP or ACTION_CANCEL opens the dialog, so one touch gesture opens it
            // once.
            fragment.showHippaDialog();
        }
        // Returning true for every event, including DOWN and MOVE, consumes the whole gesture, so
        // the switch never changes state.
        return true;
    }

    private final void showHippaDialog() {
        // Shown through the child fragment manager, so the dialog belongs to this fragment rather
        // than to the activity.
        HippaNotAvailableDialog.Launcher launcher = HippaNotAvailableDialog.launcher;
        FragmentManager childFragmentManager = getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
        launcher.show(childFragmentManager);
    }

    private final CheckPermissionViewModel getCheckPermissionViewModel() {
        // The first call triggers the lazy construction. Later calls return the same instance.
        return (CheckPermissionViewModel) this.checkPermissionViewModelLazy.getValue();
    }

    private final void encryptedFolderNeedsSetup(String folderState) {
        // The same button is shared with encryptedFolderCreated. Whichever state arrives last sets
        // its label and click handler.
        TextView textView = (TextView) requireView().findViewById(R.id.ecnrypted_folder_password_btn);
        textView.setVisibility(View.VISIBLE);
        textView.setText(R.string.create_underline);
        // The folder state is captured here, so the setup screen receives the exact state string
        // that was observed.
        textView.setOnClickListener(clicked -> openEncryptedFolderSetup(this, folderState, clicked));
    }

    private static final void openEncryptedFolderSetup(MyAccountSecurityFragmentNewDesign fragment, String folderState, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(folderState, "$folderState");
        // Records an analytics event before launching the encrypted folder setup activity.
        ScreenViewModel.ScreenViewModelDefaults.trackEvent(fragment.getViewModel(), "ma_create_encrypted_btn", null, 2, null);
        FragmentActivity activity = fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        EncryptedFolderActivityNewDesign.IntentFactory intentFactory = EncryptedFolderActivityNewDesign.companion;
        FragmentActivity intentContext = fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(intentContext, "requireActivity()");
        // Launched with request code 1, the same code used for the password-change launch below.
        ActivityResultKt.startActivityWithListeners(activity, intentFactory.createIntent(intentContext, folderState, ""), 1);
    }

    private final void encryptedFolderCreated() {
        TextView textView = (TextView) requireView().findViewById(R.id.ecnrypted_folder_password_btn);
        textView.setVisibility(View.VISIBLE);
        // Same button as the setup path, now labelled for a password change. setOnClickListener
        // replaces any setup handler attached earlier.
        textView.setText(R.string.change_underline);
        textView.setOnClickListener(clicked -> openEncryptedFolderPasswordChange(this, clicked));
    }

    private static final void openEncryptedFolderPasswordChange(MyAccountSecurityFragmentNewDesign fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Records a separate analytics event, so change taps are counted apart from create taps.
        ScreenViewModel.ScreenViewModelDefaults.trackEvent(fragment.getViewModel(), "ma_change_encrypted_btn", null, 2, null);
        FragmentActivity activity = fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        EncryptedFolderActivityNewDesign.IntentFactory intentFactory = EncryptedFolderActivityNewDesign.companion;
        FragmentActivity intentContext = fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(intentContext, "requireActivity()");
        // Opens the password-change flow. Unlike setup, it is not given a folder state.
        ActivityResultKt.startActivityWithListeners(activity, intentFactory.createPasswordChangeIntent(intentContext), 1);
    }
}
