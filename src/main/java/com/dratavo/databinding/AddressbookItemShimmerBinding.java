/*
 * Binds the shimmer placeholder variant of the address book row, holding its email and name text
 * views. The inflate overloads load addressbook_item_shimmer and hand the root to bind, which is
 * also the entry point for a view inflated elsewhere. Unlike the full row there is no icon lookup,
 * so only two ids must be present.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class AddressbookItemShimmerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView recipientEmail;

  @NonNull
  public final TextView recipientName;

  private AddressbookItemShimmerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView recipientEmail, @NonNull TextView recipientName) {
    this.rootView = rootView;
    this.recipientEmail = recipientEmail;
    this.recipientName = recipientName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressbookItemShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent while keeping the inflater's attach flag false gives the root layout parameters
   * from parent; addView then attaches it only on request, which fails if parent is null.
   */
  @NonNull
  public static AddressbookItemShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.addressbook_item_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressbookItemShimmerBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Breaking out of this block skips the constructor and falls through to the exception below,
    // with id still set to the lookup that failed.
    missingId: {
      id = R.id.recipient_email;
      TextView recipientEmail = ViewBindings.findChildViewById(rootView, id);
      if (recipientEmail == null) {
        break missingId;
      }

      id = R.id.recipient_name;
      TextView recipientName = ViewBindings.findChildViewById(rootView, id);
      if (recipientName == null) {
        break missingId;
      }

      return new AddressbookItemShimmerBinding((LinearLayout) rootView, recipientEmail,
          recipientName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
