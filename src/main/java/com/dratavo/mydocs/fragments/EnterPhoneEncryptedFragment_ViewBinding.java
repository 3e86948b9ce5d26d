/*
 * Binds EnterPhoneEncryptedFragment's send button, content layout and phone field from the source
 * view. It sends debounced clicks on the send button to onSendClick. unbind nulls those fields and
 * removes the click listener. The fragment sets up the phone field's text watcher and editor
 * action itself, so nothing is attached to that field here. A second unbind throws
 * IllegalStateException.
 */
package com.dratavo.mydocs.fragments;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratavo.R;

public class EnterPhoneEncryptedFragment_ViewBinding implements Unbinder {
  private EnterPhoneEncryptedFragment target;

  /**
   * Kept so unbind can remove the click listener after the fragment's btnSend field is nulled.
   */
  private View btnSendView;

  public EnterPhoneEncryptedFragment_ViewBinding(final EnterPhoneEncryptedFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_lock_encrypted_send, "field 'btnSend' and method 'onSendClick'");
    target.btnSend = view;
    btnSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSendClick(clicked);
      }
    });
    target.contentLayout = Utils.findRequiredView(source, R.id.contentLayout, "field 'contentLayout'");
    // findRequiredViewAsType finds the view and checks that it is an EditText in one call.
    target.etPhoneD1 = Utils.findRequiredViewAsType(source, R.id.d1_et_lock_encrypted_phone, "field 'etPhoneD1'", EditText.class);
  }

  @Override
  public void unbind() {
    EnterPhoneEncryptedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so any later unbind call fails the null check.
    this.target = null;

    target.btnSend = null;
    target.contentLayout = null;
    target.etPhoneD1 = null;

    btnSendView.setOnClickListener(null);
    btnSendView = null;

  }
}
