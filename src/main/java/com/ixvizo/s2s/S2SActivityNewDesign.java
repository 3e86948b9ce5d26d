/*
 * Screen where the user enters a signer's email and name and sends an envelope for the project
 * given by the "PROJECT_ID_KEY" extra. Each edit asks the view model to recheck whether sending is
 * allowed, and leaving the email field validates the address. The view model answers through
 * LiveData that drives the email error text and the send button's enabled state. The address-book
 * button opens AddressBookActivity through a launcher keyed by a request code, and a picked
 * recipient fills both fields. When the view model reports a successful send, the activity returns
 * RESULT_OK with a hint message added to its launch intent and finishes.
 */
package com.ixvizo.s2s;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import app.api.ApiRepository;
import com.dratavo.common_uses.data.UserDataPreferenceHelper;
import app.dialog2.ActivityResultKt;

import com.DrataVoApplication;
import com.ixvizo.base.ActivityBaseNewDesign;
import com.dratavo.R;
import com.dratavo.databinding.ActivityS2sNewDesignBinding;
import com.dalreza.addressbook.AddressBookActivity;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;

import com.ixvizo.LiveDataEventObserver;

import java.util.Map;

public class S2SActivityNewDesign extends ActivityBaseNewDesign<S2SViewModelNewDesign> {

    /**
     * Key into onActivityResultListeners; onAddressBookClicked passes the same code to
     * startActivityWithListeners.
     */
    private static final int REQUEST_ADDRESS_BOOK = 1;

    static {
        new Companion();
    }

    private ActivityS2sNewDesignBinding binding;
    private long projectId;

    /**
     * Created during construction, before onCreate runs; its callback fills the signer fields from
     * the picked recipient.
     */
    private final ActivityResultLauncher<Intent> addressBookLauncher =
            ActivityResultKt.registerActivityForResult(this, result -> onRecipientPicked(this, result));

    /**
     * Must stay declared after addressBookLauncher: field initializers run in source order, so if
     * it were declared earlier it would capture null.
     */
    @NonNull
    private final Map<Integer, ActivityResultLauncher<Intent>> onActivityResultListeners =
            MapsKt.mapOf(
                    TuplesKt.to(REQUEST_ADDRESS_BOOK, addressBookLauncher)
            );

    public static final class Companion {
        private Companion() {
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The transition is set after super.finish so this screen slides out to the right while
        // the one beneath stays still; onCreate uses the matching slide-in.
        overridePendingTransition(
                R.anim.new_design_no_animation,
                R.anim.new_design_exit_to_right
        );
    }

    @Override
    public Object getModel() {
        // Builds S2SModelNewDesign from the app component's API helper and user-preference helper.
        final ApiRepository apiHelper = DrataVoApplication.appComponent.getApiHelper();
        final UserDataPreferenceHelper userDataPreferenceHelper = DrataVoApplication.appComponent
                .getUserDataPreferenceHelper();
        return new S2SModelNewDesign(apiHelper, userDataPreferenceHelper);
    }

    @Override
    public Map<Integer, ActivityResultLauncher<Intent>> getOnActivityResultListeners() {
        return onActivityResultListeners;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(
                R.anim.new_design_enter_from_right,
                R.anim.new_design_no_animation
        );

        binding = ActivityS2sNewDesignBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.buttonCancel.setOnClickListener(view -> onBackClicked(S2SActivityNewDesign.this));
        binding.buttonSend.setOnClickListener(view -> onSendClicked(S2SActivityNewDesign.this));

        subscribeToLifecycle(
                getViewModel().getEventEnvelopWasSuccessfullySent(),
                new LiveDataEventObserver(
                        new Function1<Boolean, Unit>() {
                            @Override
                            public Unit invoke(Boolean envelopeWasSuccessfullySent) {
                                // Acts only on true events: the success text is put into the
                                // activity's own launch intent, and that intent is returned as the
                                // result, so the caller gets the original extras plus
                                // HINT_MESSAGE.
                                if (envelopeWasSuccessfullySent) {
                                    getIntent().putExtra(
                                            "HINT_MESSAGE",
                                            getString(R.string.s2s_success_message)
                                    );
                                    S2SActivityNewDesign.this.setResult(RESULT_OK, getIntent());
                                    S2SActivityNewDesign.this.finish();
                                }
                                return Unit.INSTANCE;
                            }
                        }
                )
        );
        // Each error string, including the empty string set while typing, goes to the email field
        // and triggers a recheck of the send button.
        subscribeToLifecycle(
                getViewModel().getEmailIsInvalid(),
                error -> showEmailError(S2SActivityNewDesign.this, error)
        );
        subscribeToLifecycle(
                getViewModel().getSendingIsAllowed(),
                isAllowed -> updateSendEnabled(S2SActivityNewDesign.this, isAllowed)
        );

        binding.inputSignerEmail.getEditText().addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s,
                                              int start,
                                              int before,
                                              int count) {
                        // setValue dispatches at once to active observers, so showEmailError
                        // empties the message before the send state is rechecked.
                        getViewModel().getEmailIsInvalid().setValue("");
                        onEmailOrNameChanged(S2SActivityNewDesign.this);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                }
        );
        binding.inputSignerEmail.setOnEditTextFocusChangeListener(
                (v, hasFocus) -> onEmailFocusChanged(S2SActivityNewDesign.this, v, hasFocus)
        );
        binding.inputSignerName.getEditText().addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start,
                                                  int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start,
                                              int before, int count) {
                        onEmailOrNameChanged(S2SActivityNewDesign.this);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                }
        );
        binding.inputSignerEmail.setOnEndButtonClickListener(
                view -> onAddressBookClicked(S2SActivityNewDesign.this)
        );

        // Defaults to 0 when the extra is absent; it is read only when Send is pressed.
        projectId = getIntent().getLongExtra("PROJECT_ID_KEY", 0);

        // The toolbar's navigation icon calls finish directly, while the cancel button goes
        // through onBackPressed.
        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(view -> onCloseClicked(S2SActivityNewDesign.this));
    }

    /**
     * Passes the current text of both fields, email first; the answer comes back through
     * getSendingIsAllowed to updateSendEnabled.
     */
    private void refreshSendButton() {
        getViewModel().checkSendingIsEnabled(
                binding.inputSignerEmail.getEditText().getText().toString(),
                binding.inputSignerName.getEditText().getText().toString()
        );
    }

    private static S2SViewModelNewDesign viewModelOf(S2SActivityNewDesign activity) {
        return activity.getViewModel();
    }

    private static void onAddressBookClicked(S2SActivityNewDesign activity) {
        final Intent intent = AddressBookActivity.newIntent(activity);
        ActivityResultKt.startActivityWithListeners(activity, intent, REQUEST_ADDRESS_BOOK);
    }

    private static void onBackClicked(S2SActivityNewDesign activity) {
        activity.onBackPressed();
    }

    private static void onCloseClicked(S2SActivityNewDesign activity) {
        activity.finish();
    }

    private static void onEmailFocusChanged(
            S2SActivityNewDesign activity,
            View v,
            boolean hasFocus
    ) {
        // Validates only when focus leaves the email field, so the address is not flagged while it
        // is still being typed.
        if (!hasFocus) {
            viewModelOf(activity).validateEMail(
                    activity.binding.inputSignerEmail.getEditText().getText().toString()
            );
        }
    }

    private static void onEmailOrNameChanged(S2SActivityNewDesign activity) {
        activity.refreshSendButton();
    }

    private static void onRecipientPicked(S2SActivityNewDesign activity, ActivityResult result) {
        // Other result codes leave the fields untouched. With no result data, both fields are set
        // to null, which clears them. Setting the text fires the TextWatchers, which clear the
        // email error and recheck the send button.
        if (result.getResultCode() == RESULT_OK) {
            activity.binding.inputSignerEmail.getEditText().setText(
                    result.getData() == null ?
                            null : result.getData().getStringExtra("RECIPIENT_EMAIL_KEY")
            );
            activity.binding.inputSignerName.getEditText().setText(
                    result.getData() == null ?
                            null : result.getData().getStringExtra("RECIPIENT_NAME_KEY")
            );
            // Moves focus to the layout; if the email field had focus, this fires
            // onEmailFocusChanged and validates the picked address.
            activity.binding.groupLayout.requestFocus();
        }
    }

    private static void onSendClicked(S2SActivityNewDesign activity) {
        // The arguments are the project id, the name, then the email, an order unlike
        // checkSendingIsEnabled, which takes the email first.
        activity.getViewModel().sendEnvelope(
                activity.projectId,
                activity.binding.inputSignerName.getEditText().getText().toString(),
                activity.binding.inputSignerEmail.getEditText().getText().toString()
                );
    }

    private static void showEmailError(S2SActivityNewDesign activity, String mailError) {
        activity.binding.inputSignerEmail.setError(mailError);
        activity.refreshSendButton();
    }

    private static void updateSendEnabled(
            S2SActivityNewDesign activity,
            Boolean isAllowed
    ) {
        // Driven only by the view model's getSendingIsAllowed LiveData.
        activity.binding.buttonSend.setEnabled(isAllowed);
    }
}
