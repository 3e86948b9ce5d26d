/*
 * Binds the fingerprint dialog's views to its fields and routes cancel-button clicks to
 * onClickCancel through a debouncing listener. The constructor looks up each required view in the
 * inflated layout and fails if a view is missing or has the wrong type. unbind clears the fields
 * and the click listener and may run only once; a second call throws IllegalStateException.
 */
package com.dalreza.login_screen.finger_print;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratavo.R;

public class FingerprintDialogFragment_ViewBinding implements Unbinder {
  private FingerprintDialogFragment target;

  private View view7f0a0180;

  @UiThread
  public FingerprintDialogFragment_ViewBinding(final FingerprintDialogFragment target, View source) {
    this.target = target;

    View view;
    target.fingerprintStatusTextView = Utils.findRequiredViewAsType(source, R.id.fingerprint_status_textview, "field 'fingerprintStatusTextView'", TextView.class);
    view = Utils.findRequiredView(source, androidx.appcompat.R.id.cancel_button, "field 'cancelButton' and method 'onClickCancel'");
    target.cancelButton = Utils.castView(view, androidx.appcompat.R.id.cancel_button, "field 'cancelButton'", TextView.class);
    // The clicked view is kept so unbind can remove its listener.
    view7f0a0180 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCancel(v);
      }
    });
  }

  @Override
  public void unbind() {
    FingerprintDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fingerprintStatusTextView = null;
    target.cancelButton = null;

    view7f0a0180.setOnClickListener(null);
    view7f0a0180 = null;
  }
}
