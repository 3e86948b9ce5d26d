/*
 * Runs the multi-step encrypted-folder flow inside one screen. On first creation it seeds the
 * shared view model's state from the launch intent, then observes that state and either finishes
 * with RESULT_OK or swaps in the fragment for the current step. Each step fragment changes the
 * same state, and that change drives the next swap. IntentFactory builds the two kinds of launch
 * intent: a normal one carrying a start state and folder JSON, and a password-change one that
 * carries only a flag.
 */
package com.ixvizo.encrypted_folder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.ixvizo.base.ActivityBaseNewDesign;
import com.ixvizo.base.BaseViewModelFragment;
import com.dratavo.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EncryptedFolderActivityNewDesign extends ActivityBaseNewDesign<EncryptedFolderViewModelNewDesign> {

    /**
     * Callers build launch intents through this static instance, e.g.
     * companion.createIntent(context, state, json).
     */
    public static final EncryptedFolderActivityNewDesign.IntentFactory companion =
            new EncryptedFolderActivityNewDesign.IntentFactory(null);
    /**
     * Reads the intent extra on first use, which happens in onCreate once the launch intent is
     * attached, and caches it, so a later setIntent would not change the mode.
     */
    private final Lazy passwordChangeFlag = LazyKt.lazy(new EncryptedFolderActivityNewDesign.PasswordChangeFlagSupplier());

    @Override
    public void finish() {
        // Every exit path runs through here, including the success finish and the toolbar back
        // arrow, so the screen always slides out to the right while the screen beneath appears
        // without animation.
        super.finish();
        overridePendingTransition(R.anim.new_design_no_animation, R.anim.new_design_exit_to_right);
    }

    @Override
    public Object getModel() {
        return EncryptedFolderModelNewDesign.Companion.getInstance();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_encrypted_folder_new_design);
        // Seeding happens only on a fresh start, so recreating the activity does not reset the
        // flow to its launch state.
        if (savedInstanceState == null) {
            if (isForPasswordChange()) {
                // Password-change mode always starts at phone entry and ignores any
                // ENCRYPTED_STATE extra.
                getViewModel().initViewModel("RESET_PASSWORD");
            } else {
                String encryptedState = getIntent().getStringExtra("ENCRYPTED_STATE");
                // With no extra in normal mode, initViewModel is not called and the view model
                // keeps whatever state it already holds.
                if (encryptedState != null) {
                    getViewModel().initViewModel(encryptedState);
                }
            }
        }

        subscribeToLifecycle(getViewModel().getEncryptedState(), state -> {
            Intrinsics.checkNotNullParameter(this, "this$0");
            if (state != null) {
                // The goal state depends on the mode: a normal launch finishes on "OPEN", and
                // password-change mode finishes on "CLOSED". In password-change mode "OPEN" does
                // not finish; it falls to the default branch and shows phone entry.
                if (Intrinsics.areEqual(state, "OPEN") && !isForPasswordChange() || Intrinsics.areEqual(state, "CLOSED") && isForPasswordChange()) {
                    // Returns the launch intent as result data, so the caller gets back the extras
                    // it sent, such as FOLDER_JSON.
                    setResult(Activity.RESULT_OK, getIntent());
                    finish();
                } else {
                    BaseViewModelFragment fragment;
                    // Any state not listed here, including "OPEN" in password-change mode, gets
                    // the phone-entry fragment.
                    switch (state) {
                        case "CLOSED":
                            fragment = new EncryptedFolderEnterPasswordFragmentNewDesign();
                            break;
                        case "VERIFY_CODE":
                            fragment = EncryptedFolderVerifyCodeFragmentNewDesign.Companion.newInstance(getViewModel().getPhoneNumber());
                            break;
                        case "SET":
                            fragment = new EncryptedFolderSetPasswordFragmentNewDesign();
                            break;
                        case "RESET_PASSWORD":
                            fragment = new EncryptedFolderEnterPhoneFragmentNewDesign();
                            break;
                        default:
                            fragment = new EncryptedFolderEnterPhoneFragmentNewDesign();
                            break;
                    }

                    // Fragments are tagged by class name. A repeated emission of the same state,
                    // for example after rotation, leaves the existing fragment and its input in
                    // place. The new instance built above is simply dropped.
                    if (getSupportFragmentManager().findFragmentByTag(fragment.getClass().getName()) == null) {
                        getSupportFragmentManager().beginTransaction()
                                .replace(R.id.fragment_container, fragment, fragment.getClass().getName()).commit();
                    }
                }
            }
        });

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Leaving through the navigation icon sets no result, so the caller receives Android's
        // default RESULT_CANCELED.
        toolbar.setNavigationOnClickListener(view -> {
            Intrinsics.checkNotNullParameter(this, "this$0");
            finish();
        });
    }

    private boolean isForPasswordChange() {
        return ((Boolean) this.passwordChangeFlag.getValue()).booleanValue();
    }

    public static final class IntentFactory {
        private IntentFactory() {
        }

        /**
         * Carries only the flag. With no ENCRYPTED_STATE, onCreate starts from RESET_PASSWORD.
         */
        public final Intent createPasswordChangeIntent(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intent intent = new Intent(context, EncryptedFolderActivityNewDesign.class);
            intent.putExtra("IS_FOR_PASSWORD_CHANGE", true);
            return intent;
        }

        /**
         * encryptedState should be one of the states the observer in onCreate handles. The intent,
         * including folderJson, comes back to the caller in the result when the flow succeeds.
         */
        public final Intent createIntent(Context context, String encryptedState, String folderJson) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(encryptedState, "encryptedState");
            Intrinsics.checkNotNullParameter(folderJson, "folderJson");
            Intent intent = new Intent(context, EncryptedFolderActivityNewDesign.class);
            intent.putExtra("ENCRYPTED_STATE", encryptedState);
            intent.putExtra("FOLDER_JSON", folderJson);
            return intent;
        }

        /**
         * Delegates to the private constructor; it exists so the static companion field can be
         * created.
         */
        public IntentFactory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    private final class PasswordChangeFlagSupplier extends Lambda<Boolean> implements Function0<Boolean> {
        PasswordChangeFlagSupplier() {
            super(0);
        }

        @Override
        public final Boolean invoke() {
            // A missing extra yields false, so intents from createIntent run in normal unlock
            // mode.
            return getIntent().getBooleanExtra("IS_FOR_PASSWORD_CHANGE", false);
        }
    }
}
