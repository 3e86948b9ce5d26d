/*
 * Binds the add-project-from-email layout, keeping typed references to the add-to-contacts row,
 * close icon, content layout, copy button and personal email field. inflate builds the layout from
 * R.layout.add_project_get_from_email and delegates to bind. bind resolves the five ids in order
 * under the LinearLayout root and builds the binding only after all of them are found, so each
 * public field is non-null in a returned binding.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class AddProjectGetFromEmailBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout addToContacts;

  public final ImageView close;

  public final LinearLayout contentLayout;

  public final Button copy;

  public final EditText personalEmail;

  private AddProjectGetFromEmailBinding(LinearLayout rootView,
      LinearLayout addToContacts, ImageView close,
      LinearLayout contentLayout, Button copy,
      EditText personalEmail) {
    this.rootView = rootView;
    this.addToContacts = addToContacts;
    this.close = close;
    this.contentLayout = contentLayout;
    this.copy = copy;
    this.personalEmail = personalEmail;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static AddProjectGetFromEmailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to the inflater keeps attaching under this method's control; the root is added
   * to parent only when attachToParent is true.
   */
  public static AddProjectGetFromEmailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.add_project_get_from_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AddProjectGetFromEmailBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // The labeled block gives every failed lookup one exit; id is set just before each lookup, so
    // on exit it holds the id of the view that was absent.
    missingId: {
      id = R.id.addToContacts;
      LinearLayout addToContacts = ViewBindings.findChildViewById(rootView, id);
      if (addToContacts == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.copy;
      Button copy = ViewBindings.findChildViewById(rootView, id);
      if (copy == null) {
        break missingId;
      }

      id = R.id.personal_email;
      EditText personalEmail = ViewBindings.findChildViewById(rootView, id);
      if (personalEmail == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here; a root of another type throws ClassCastException
      // even though every child was found.
      return new AddProjectGetFromEmailBinding((LinearLayout) rootView, addToContacts, close,
          contentLayout, copy, personalEmail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
