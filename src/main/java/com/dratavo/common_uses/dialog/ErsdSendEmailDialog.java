/*
 * Shows a non-cancelable confirmation that a copy was emailed, and names the address from
 * newInstance's argument in the subtitle when one is given. Its only button reports a null payload
 * with this dialog's id to onPositiveClick and then dismisses.
 */
package com.dratavo.common_uses.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatButton;

import com.dratavo.R;

public class ErsdSendEmailDialog extends AbstractDialog {
    public static final int ERSD_EMAIL_SENT_DIALOG_ID = 201;
    public static final String TAG = "ersdSendEmailDialog";

    private static final String EMAIL_KEY = "emailKey";

    /**
     * The email is kept in the fragment arguments so it is available again after the fragment is
     * recreated.
     */
    public static final ErsdSendEmailDialog newInstance(@Nullable String emailFromProfile) {
        ErsdSendEmailDialog fragment = new ErsdSendEmailDialog();
        Bundle bundle = new Bundle();
        bundle.putString(EMAIL_KEY, emailFromProfile);
        fragment.setArguments(bundle);
        return fragment;
    }

    public ErsdSendEmailDialog() {
        super(ERSD_EMAIL_SENT_DIALOG_ID);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable final android.os.Bundle savedInstanceState) {

        final AppCompatDialog dialog = new AppCompatDialog(getActivity(),R.style.full_screen_dialog);
        if (dialog.getWindow() != null) {
            // Requested before setContentView, as the platform requires for window features.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        dialog.setContentView(R.layout.dialog_ersd_email_sent);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        final AppCompatButton okButton = dialog.findViewById(R.id.okay_button);
        // The listener is only wired when the layout contains the button.
        if (okButton != null) {
            okButton.setOnClickListener(view -> {
                onPositiveClick(null, ERSD_EMAIL_SENT_DIALOG_ID);
                dismissAllowingStateLoss();
            });
        }

        // prefill  email if have from user profile
        if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString(EMAIL_KEY)) && dialog.findViewById(R.id.subtitle) != null) {
            TextView subtitle = dialog.findViewById(R.id.subtitle);
            subtitle.setText(Html.fromHtml(getString(R.string.a_copy_of_ersd_was_sent_x1s, getArguments().getString(EMAIL_KEY))));
        }

        if (dialog.getWindow() != null) {
            float dimensionDp;
            // Width depends on a boolean resource: 370 dp on large screens and 330 dp otherwise,
            // for example 660 px at density 2.0 in the smaller case.
            if (getResources().getBoolean(R.bool.large_screen)) {
                dimensionDp = 370;
            } else {
                dimensionDp = 330;
            }
            dialog.getWindow().getAttributes().width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dimensionDp, getContext().getResources().getDisplayMetrics());
        }

        return dialog;
    }
}
