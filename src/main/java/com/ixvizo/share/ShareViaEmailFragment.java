/*
 * Runs the screen where the user types a recipient email and name and sends a share to them.
 * onViewCreated gets the view model from ShareViewModelNewDesign.Companion.create, wires the
 * buttons, the two text watchers and the email focus listener, and observes two LiveData values.
 * Every edit in either field asks the view model, through checkShareViaEmailIsEnabled, whether
 * sending is allowed. The answer comes back through getShareViaEmailIsAllowed to enable the send
 * button, and validation results come back through getEmailIsInvalid as field errors. The email is
 * validated when its field loses focus and whenever fillRecipient is called.
 */
package com.ixvizo.share;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.activity.ComponentActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ixvizo.ui_elements.InputNewDesign;
import com.dratavo.R;
import com.dratavo.databinding.FragmentShareViaEmailNewDesignBinding;
import com.dalreza.addressbook.AddressBookActivity;

import app.dialog2.ActivityResultKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * A simple {@link Fragment} subclass that shows the share via email
 */
public final class ShareViaEmailFragment extends Fragment {

    /**
     * Assigned in onCreateView and cleared in onDestroy. It is read only through getBinding, which
     * throws while it is null.
     */
    private FragmentShareViaEmailNewDesignBinding binding;

    static {
        // Builds a Companion and drops it. Companion has no members beyond its constructors.
        new Companion(null);
    }

    /**
     * Assigned in onViewCreated. Every listener reads it, so they all rely on onViewCreated having
     * run first.
     */
    private ShareViewModelNewDesign viewModel;

    /** ******************************* Listeners ************************************************ */

    private static final void onRecipientEmailFocusChanged(ShareViaEmailFragment fragment, View view, boolean hasFocus) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Validation runs only when focus leaves the field, so no error appears while the user is
        // typing. The result reaches showEmailError through the getEmailIsInvalid observer.
        if (!hasFocus) {
            fragment.viewModel.validateEMail(fragment.getBinding().inputRecipientEmail.getEditText().getText().toString());
        }
    }

    /**
     * Called for each value of getEmailIsInvalid. It then rechecks the send button, because a
     * change in the error can change whether sending is allowed.
     */
    private static final void showEmailError(ShareViaEmailFragment fragment, String error) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.getBinding().inputRecipientEmail.setError(error);
        fragment.updateSendButtonState();
    }

    private static final void setSendButtonEnabled(ShareViaEmailFragment fragment, Boolean isAllowed) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Button button = fragment.getBinding().buttonSend;
        // isAllowed is boxed, so a null value from the LiveData throws here before it is unboxed.
        Intrinsics.checkNotNullExpressionValue(isAllowed, "isAllowed");
        button.setEnabled(isAllowed.booleanValue());
    }

    private final FragmentShareViaEmailNewDesignBinding getBinding() {
        FragmentShareViaEmailNewDesignBinding binding = this.binding;
        // Throws when used before onCreateView or after onDestroy.
        Intrinsics.checkNotNull(binding);
        return binding;
    }

    private static final void onCancelClicked(ShareViaEmailFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        ComponentActivity activity = fragment.getActivity();
        // Does nothing once the fragment is detached from its activity.
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    private static final void onSendClicked(ShareViaEmailFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Passes the email first and the name second. Nothing here reacts to the result of the
        // share.
        fragment.viewModel.shareViaEmail(fragment.getBinding().inputRecipientEmail.getEditText().getText().toString(), fragment.getBinding().inputRecipientName.getEditText().getText().toString());
    }

    private static final void onAddressBookClicked(ShareViaEmailFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intent newIntent = AddressBookActivity.newIntent(fragment.requireContext());
        FragmentActivity requireActivity = fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        Intrinsics.checkNotNullExpressionValue(newIntent, "intent");
        // Opens the address book with request code 1 through the listener-based launcher rather
        // than the fragment's own result API.
        ActivityResultKt.startActivityWithListeners(requireActivity, newIntent, 1);
    }

    /**
     * Public static so the anonymous TextWatcher in onViewCreated can reach the private field.
     */
    public static final ShareViewModelNewDesign getViewModel(ShareViaEmailFragment fragment) {
        return fragment.viewModel;
    }

    public static final void onInputChanged(ShareViaEmailFragment fragment) {
        fragment.updateSendButtonState();
    }

    public ShareViaEmailFragment() {
        // Supplies the layout id to Fragment, but onCreateView overrides it and inflates the same
        // screen through the binding.
        super(R.layout.fragment_share_via_email_new_design);
    }

    private final void updateSendButtonState() {
        // Sends the current text of both fields. The view model replies through
        // getShareViaEmailIsAllowed, which setSendButtonEnabled applies to the button.
        viewModel.checkShareViaEmailIsEnabled(this.getBinding().inputRecipientEmail.getEditText().getText().toString(), this.getBinding().inputRecipientName.getEditText().getText().toString());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager attaches the returned root to the
        // container itself.
        this.binding = FragmentShareViaEmailNewDesignBinding.inflate(inflater, container, false);
        ConstraintLayout root = this.getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.binding = null;
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        ShareViewModelNewDesign.Companion companion = ShareViewModelNewDesign.Companion;
        FragmentActivity requireActivity = this.requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        // A new view model is created on each onViewCreated, using the saved state so it can be
        // restored.
        viewModel = companion.create(requireActivity, savedInstanceState);
        getBinding().buttonCancel.setOnClickListener(v -> onCancelClicked(this, v));
        getBinding().buttonSend.setOnClickListener(v -> onSendClicked(this, v));
        InputNewDesign recipientEmailInput = getBinding().inputRecipientEmail;
        // Clears any click listener already on the end button before the address-book handler is
        // installed through the input's own setter.
        recipientEmailInput.getEndButton().setOnClickListener(null);
        recipientEmailInput.setOnEndButtonClickListener(v -> onAddressBookClicked(this, v));
        recipientEmailInput.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ShareViewModelNewDesign shareViewModel = ShareViaEmailFragment.getViewModel(ShareViaEmailFragment.this);
                // Throws an uninitialized-property exception if a text change arrives before
                // viewModel is assigned.
                if (shareViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    shareViewModel = null;
                }
                // editing the address clears the previous validation error
                shareViewModel.getEmailIsInvalid().setValue("");
                // Setting the error value also runs showEmailError, which rechecks the button too,
                // so each keystroke triggers the enable check twice.
                ShareViaEmailFragment.onInputChanged(ShareViaEmailFragment.this);
            }
        });
        recipientEmailInput.setOnEditTextFocusChangeListener((v, hasFocus) -> onRecipientEmailFocusChanged(this, v, hasFocus));
        // Both observers are tied to the view's lifecycle, so they stop delivering once the view
        // is destroyed.
        viewModel.getEmailIsInvalid().observe(getViewLifecycleOwner(), error -> showEmailError(this, error));
        viewModel.getShareViaEmailIsAllowed().observe(getViewLifecycleOwner(), isAllowed -> setSendButtonEnabled(this, isAllowed));
        getBinding().inputRecipientName.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A change to the name only rechecks the send button and never triggers email
                // validation.
                ShareViaEmailFragment.onInputChanged(ShareViaEmailFragment.this);
            }
        });
    }

    public final void fillRecipient(String address, String name) {
        // setText fires the text watchers, which clear the email error and recheck the send
        // button.
        getBinding().inputRecipientEmail.getEditText().setText(address);
        getBinding().inputRecipientName.getEditText().setText(name);
        getBinding().groupLayout.requestFocus();
        // Validates explicitly rather than relying on a focus change, since the email field may
        // never have held focus.
        viewModel.validateEMail(getBinding().inputRecipientEmail.getEditText().getText().toString());
    }

    /**
     * Has no state or methods. The public constructor takes a marker argument and only delegates
     * to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
