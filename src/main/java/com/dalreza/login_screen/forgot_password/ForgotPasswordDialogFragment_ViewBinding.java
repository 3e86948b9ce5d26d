/*
 * Finds the dialog's views in the given layout, stores them on the fragment and routes
 * restore-button clicks to onClickRestore until unbind is called.
 */
package com.dalreza.login_screen.forgot_password;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratavo.R;

/**
 * Binds ForgotPasswordDialogFragment's e-mail field and restore button, and unbind releases them.
 */
public class ForgotPasswordDialogFragment_ViewBinding implements Unbinder {
  private ForgotPasswordDialogFragment target;

  private View viewRestore;

  @UiThread
  public ForgotPasswordDialogFragment_ViewBinding(final ForgotPasswordDialogFragment target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if the layout has no view with this id or the view is not an
    // EditText. The constructor therefore fails early on a mismatched layout.
    target.emailField = Utils.findRequiredViewAsType(source, R.id.forgot_password_dialog_edittext_email, "field 'emailField'", EditText.class);
    view = Utils.findRequiredView(source, R.id.forgot_password_dialog_button_restore, "field 'proceedButton' and method 'onClickRestore'");
    target.proceedButton = Utils.castView(view, R.id.forgot_password_dialog_button_restore, "field 'proceedButton'", Button.class);
    viewRestore = view;
    // The debouncing listener drops clicks that come in before the previous one has been handled,
    // so a double tap calls onClickRestore only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRestore(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgotPasswordDialogFragment target = this.target;
    // A second unbind throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailField = null;
    target.proceedButton = null;

    // Clearing the listener drops the view's reference to the fragment.
    viewRestore.setOnClickListener(null);
    viewRestore = null;
  }
}
