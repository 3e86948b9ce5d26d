/*
 * ButterKnife binding that looks up the four required views in the inflated layout when
 * constructed and assigns them to the fragment's fields. unbind() nulls those fields and the
 * stored target.
 */
package com.dalreza.addressbook.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratavo.R;

public class ContactsFragment_ViewBinding implements Unbinder {
  private ContactsFragment target;

  @UiThread
  public ContactsFragment_ViewBinding(ContactsFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, and the quoted
    // name appears in that error.
    target.shimmer = Utils.findRequiredViewAsType(source, R.id.shimmer, "field 'shimmer'", RecyclerView.class);
    target.contacts = Utils.findRequiredViewAsType(source, R.id.contacts, "field 'contacts'", RecyclerView.class);
    target.emptyAddressBook = Utils.findRequiredViewAsType(source, R.id.empty_adressbook, "field 'emptyAddressBook'", LinearLayout.class);
    target.emptySearch = Utils.findRequiredViewAsType(source, R.id.empty_search, "field 'emptySearch'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactsFragment target = this.target;
    // A second unbind() throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shimmer = null;
    target.contacts = null;
    target.emptyAddressBook = null;
    target.emptySearch = null;
  }
}
