/*
 * Binds the activity_addressbook_actions_new_design layout: a LinearLayout root with a button and
 * a LinearLayout that are both required. bind looks them up by id. It either returns an instance
 * holding both views or throws a NullPointerException naming the first one it could not find.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class ActivityAddressbookActionsNewDesignBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonAddNewContact;

  @NonNull
  public final LinearLayout layoutActionButton;

  /**
   * Private, so the only way to get an instance is through bind.
   */
  private ActivityAddressbookActionsNewDesignBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonAddNewContact, @NonNull LinearLayout layoutActionButton) {
    this.rootView = rootView;
    this.buttonAddNewContact = buttonAddNewContact;
    this.layoutActionButton = layoutActionButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddressbookActionsNewDesignBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so the root's layout params are not built for any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddressbookActionsNewDesignBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root itself; parent is still used to create matching
    // layout params.
    View root = inflater.inflate(R.layout.activity_addressbook_actions_new_design, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddressbookActionsNewDesignBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // If both views are missing, only buttonAddNewContact is reported, since it is checked
      // first.
      id = R.id.buttonAddNewContact;
      Button buttonAddNewContact = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddNewContact == null) {
        break missingId;
      }

      id = R.id.layoutActionButton;
      LinearLayout layoutActionButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionButton == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a root of another type throws ClassCastException here.
      return new ActivityAddressbookActionsNewDesignBinding((LinearLayout) rootView,
          buttonAddNewContact, layoutActionButton);
    }
    // Turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
