/*
 * Shows a non-cancelable dialog where the user enters an email address, optionally prefilled from
 * newInstance's argument. A text watcher enables the send button only while the text matches the
 * platform email pattern. Send hands the text and this dialog's id to onPositiveClick, then
 * dismisses.
 */
package com.dratavo.common_uses.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.textfield.TextInputEditText;
import com.dratavo.R;

public class ErsdGetCopyDialog extends AbstractDialog {
    public static final String TAG = "ersdGetCopyDialog";
    private static final String EMAIL_KEY = "emailKey";
    /**
     * Passed both to the base constructor and to onPositiveClick, so receivers can tell this
     * dialog's result apart.
     */
    public static final int ERSD_GET_COPY_DIALOG_ID = 202;

    private AppCompatButton cancelButton;
    private AppCompatButton sendButton;
    private TextInputEditText editText;

    /**
     * Keeps the possibly null email in the fragment arguments, which the framework restores after
     * recreation, unlike plain fields.
     */
    public static final ErsdGetCopyDialog newInstance(@Nullable String emailFromProfile) {
        ErsdGetCopyDialog fragment = new ErsdGetCopyDialog();
        Bundle bundle = new Bundle();
        bundle.putString(EMAIL_KEY, emailFromProfile);
        fragment.setArguments(bundle);
        return fragment;
    }

    public ErsdGetCopyDialog() {
        super(ERSD_GET_COPY_DIALOG_ID);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable final android.os.Bundle savedInstanceState) {

        final AppCompatDialog dialog = new AppCompatDialog(getActivity(),R.style.Theme_MyDialog);

        if (dialog.getWindow() != null) {
            dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            // Must run before setContentView below, because the platform rejects feature requests
            // once content has been added.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        dialog.setContentView(R.layout.dialog_ersd_get_copy);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        cancelButton = dialog.findViewById(R.id.cancel_button);
        sendButton = dialog.findViewById(R.id.send_button);
        editText = dialog.findViewById(R.id.enter_email_edittext);

        editText.addTextChangedListener(emailWatcher);

        // prefill  email if have from user profile
        if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString(EMAIL_KEY))) {
            editText.setText(getArguments().getString(EMAIL_KEY));
        }

        cancelButton.setOnClickListener(view -> dismissAllowingStateLoss());
        sendButton.setOnClickListener(view -> {
            // Only emptiness is checked here; the pattern check lives in the watcher, which keeps
            // the button disabled for invalid text.
            if (!TextUtils.isEmpty(editText.getText())) {
                onPositiveClick(editText.getText().toString(), ERSD_GET_COPY_DIALOG_ID);
                dismissAllowingStateLoss();
            }
        });

        if (dialog.getWindow() != null) {
            // Converts 370 dp to pixels with the screen density, for example 740 px at density
            // 2.0.
            dialog.getWindow().getAttributes().width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 370, getContext().getResources().getDisplayMetrics());
        }

        return dialog;
    }

    /**
     * Reads sendButton, so it relies on onCreateDialog assigning the button before the watcher is
     * attached.
     */
    private TextWatcher emailWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            // validation
            sendButton.setEnabled(android.util.Patterns.EMAIL_ADDRESS.matcher(charSequence).matches());
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the watcher that onCreateDialog registered.
        editText.removeTextChangedListener(emailWatcher);
    }
}
