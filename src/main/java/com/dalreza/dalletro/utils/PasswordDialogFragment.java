/*
 * Shows a password entry dialog that passes the typed password to onPositiveClick. showDialog
 * attaches a new instance synchronously. onCreateDialog inflates the layout, binds views with
 * ButterKnife, wires the close and confirm buttons and sizes the window, and onDestroyView
 * releases the binding. Confirm acts only once at least six characters are entered.
 */
package com.dalreza.dalletro.utils;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dratavo.R;
import com.dratavo.common_uses.dialog.AbstractDialog;
import com.dratavo.common_uses.utils.KeyboardUtils;
import com.dalreza.login_screen.other.WithoutSpacaTextWatcher;

public class PasswordDialogFragment extends AbstractDialog {

    public static final int ID = 12325;
    private static final String TAG = "password_dialog";

    @BindView(R.id.tvHeaderClose)
    View tvHeaderClose;

    @BindView(R.id.btnConfirm)
    View btnConfirm;

    @BindView(R.id.etPassword)
    EditText etPassword;

    private Unbinder bind;

    public PasswordDialogFragment() {
        super(ID);
    }

    public static void showDialog(Activity activity, FragmentManager fragmentManager) {
        if (activity.isFinishing()) return;
        PasswordDialogFragment dialogFragment = new PasswordDialogFragment();
        dialogFragment.showNow(fragmentManager, TAG);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity context = getActivity();
        // With no activity attached there is nothing to inflate from, so it falls back to the base
        // dialog and skips binding, which leaves bind null.
        if (context == null) {
            return super.onCreateDialog(savedInstanceState);
        }
        final AppCompatDialog appCompatDialog = new AppCompatDialog(context);
        final View dialogContent = LayoutInflater.from(context).inflate(R.layout.layout_password_l2f_dialog, null, false);
        appCompatDialog.setContentView(dialogContent);
        bind = ButterKnife.bind(this, dialogContent);
        tvHeaderClose.setOnClickListener((v) -> dismiss());
        // With fewer than six characters the click does nothing and shows no error. Otherwise it
        // hides the keyboard, hands over the password, then dismisses.
        btnConfirm.setOnClickListener((v) -> {
            if (isPasswordValid()) {
                KeyboardUtils.hideKeyboard(btnConfirm);
                onPositiveClick(etPassword.getText().toString());
                dismissAllowingStateLoss();
            }
        });
        etPassword.addTextChangedListener(new WithoutSpacaTextWatcher(etPassword));
        // Sets the width to 90% of the screen, for example 1080 px becomes 972, and keeps the
        // window's existing height so only the width changes.
        final int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.9);
        final int height = appCompatDialog.getWindow().getAttributes().height;
        appCompatDialog.getWindow().setLayout(width, height);
        return appCompatDialog;
    }

    private boolean isPasswordValid() {
        return etPassword.getText().length() >= 6;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Needed because bind stays null when onCreateDialog took the fallback path without
        // binding views.
        if (bind != null) {
            bind.unbind();
        }
    }
}
