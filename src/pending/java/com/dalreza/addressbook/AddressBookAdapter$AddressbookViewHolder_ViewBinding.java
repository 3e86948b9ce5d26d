/*
 * Binds the recipient name, email and icon views of an AddressbookViewHolder from its item view,
 * and clears them again on unbind.
 */
package com.dalreza.addressbook;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratavo.R;
import com.dalreza.addressbook.AddressBookAdapter.AddressbookViewHolder;

public class AddressBookAdapter$AddressbookViewHolder_ViewBinding implements Unbinder {

  private AddressbookViewHolder target;

  @UiThread
  public AddressBookAdapter$AddressbookViewHolder_ViewBinding(AddressbookViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // field name is used in that error message.
    target.recipientName = Utils.findRequiredViewAsType(source, R.id.recipient_name, "field 'recipientName'", TextView.class);
    target.recipientEmail = Utils.findRequiredViewAsType(source, R.id.recipient_email, "field 'recipientEmail'", TextView.class);
    target.recipientIcon = Utils.findRequiredViewAsType(source, R.id.recipient_icon, "field 'recipientIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    AddressbookViewHolder target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recipientName = null;
    target.recipientEmail = null;
    target.recipientIcon = null;
  }
}
