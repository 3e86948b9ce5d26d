/*
 * Wraps one inflated address book row and exposes its email text, icon and name text as typed
 * fields. Callers either use the inflate overloads, which end in bind, or pass an already inflated
 * row straight to bind. bind resolves each child by id and builds the instance only when all three
 * are found, so every public field is non-null in any instance.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class AddressbookItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView recipientEmail;

  @NonNull
  public final ImageView recipientIcon;

  @NonNull
  public final TextView recipientName;

  private AddressbookItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView recipientEmail, @NonNull ImageView recipientIcon,
      @NonNull TextView recipientName) {
    this.rootView = rootView;
    this.recipientEmail = recipientEmail;
    this.recipientIcon = recipientIcon;
    this.recipientName = recipientName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressbookItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater with attach forced false so that parent only supplies layout
   * parameters, then attaches by hand; parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static AddressbookItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.addressbook_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressbookItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // id always holds the last id tried, so a break leaves the missing one in place; a row lacking
    // recipient_icon breaks there with id equal to R.id.recipient_icon, and recipient_name is
    // never looked up.
    missingId: {
      id = R.id.recipient_email;
      TextView recipientEmail = ViewBindings.findChildViewById(rootView, id);
      if (recipientEmail == null) {
        break missingId;
      }

      id = R.id.recipient_icon;
      ImageView recipientIcon = ViewBindings.findChildViewById(rootView, id);
      if (recipientIcon == null) {
        break missingId;
      }

      id = R.id.recipient_name;
      TextView recipientName = ViewBindings.findChildViewById(rootView, id);
      if (recipientName == null) {
        break missingId;
      }

      return new AddressbookItemBinding((LinearLayout) rootView, recipientEmail, recipientIcon,
          recipientName);
    }
    // getResourceName turns the numeric id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
