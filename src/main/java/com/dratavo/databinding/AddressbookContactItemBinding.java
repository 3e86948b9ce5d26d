/*
 * Binds a contact row of the address book, a ConstraintLayout with an avatar, a choose-button
 * text, and the recipient's email and name. inflate builds the layout and delegates to bind. bind
 * resolves the four children and builds the binding only when all are present, so callers can use
 * every field without null checks.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class AddressbookContactItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView avatar;

  public final TextView buttonChoose;

  public final TextView recipientEmail;

  public final TextView recipientName;

  private AddressbookContactItemBinding(ConstraintLayout rootView,
      ImageView avatar, TextView buttonChoose,
      TextView recipientEmail, TextView recipientName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.buttonChoose = buttonChoose;
    this.recipientEmail = recipientEmail;
    this.recipientName = recipientName;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static AddressbookContactItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent with attachToParent false lets LayoutInflater build layout params for the
   * root from it without adding the root; true adds it through addView.
   */
  public static AddressbookContactItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.addressbook_contact_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AddressbookContactItemBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Ids are checked in the order avatar, buttonChoose, recipientEmail, recipientName; if
    // recipientEmail and recipientName are both absent, the exception names only recipientEmail.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.buttonChoose;
      TextView buttonChoose = ViewBindings.findChildViewById(rootView, id);
      if (buttonChoose == null) {
        break missingId;
      }

      id = R.id.recipientEmail;
      TextView recipientEmail = ViewBindings.findChildViewById(rootView, id);
      if (recipientEmail == null) {
        break missingId;
      }

      id = R.id.recipientName;
      TextView recipientName = ViewBindings.findChildViewById(rootView, id);
      if (recipientName == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the top element of the layout is not a
      // ConstraintLayout.
      return new AddressbookContactItemBinding((ConstraintLayout) rootView, avatar, buttonChoose,
          recipientEmail, recipientName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
