/*
 * Binds the add-project-request layout, a ScrollView with close and send icons, a content layout,
 * an email message field and an included email-to block. bind finds each view by id, wraps the
 * included block's root in its own IncludeEmailToBinding, and constructs the outer binding only
 * after every lookup has succeeded. inflate creates the layout and delegates to bind, so both
 * paths share the same checks.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class AddProjectRequestBinding implements ViewBinding {
  private final ScrollView rootView;

  public final ImageView close;

  public final LinearLayout contentLayout;

  /**
   * A nested binding rather than a view: its views are reached through this object, and its root
   * is the view with id dropDownAnchor.
   */
  public final IncludeEmailToBinding dropDownAnchor;

  public final EditText emailMessage;

  public final ImageView sendEmail;

  private AddProjectRequestBinding(ScrollView rootView, ImageView close,
      LinearLayout contentLayout, IncludeEmailToBinding dropDownAnchor,
      EditText emailMessage, ImageView sendEmail) {
    this.rootView = rootView;
    this.close = close;
    this.contentLayout = contentLayout;
    this.dropDownAnchor = dropDownAnchor;
    this.emailMessage = emailMessage;
    this.sendEmail = sendEmail;
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  public static AddProjectRequestBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AddProjectRequestBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.add_project_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AddProjectRequestBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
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

      id = R.id.dropDownAnchor;
      // Looked up first as a plain View, so a missing include is reported by its own id here
      // before any nested binding is attempted.
      View dropDownAnchor = ViewBindings.findChildViewById(rootView, id);
      if (dropDownAnchor == null) {
        break missingId;
      }
      // Runs only after dropDownAnchor is found and before email_message and send_email are looked
      // up; anything the nested bind throws leaves the outer binding unbuilt.
      IncludeEmailToBinding binding_dropDownAnchor = IncludeEmailToBinding.bind(dropDownAnchor);

      id = R.id.email_message;
      EditText emailMessage = ViewBindings.findChildViewById(rootView, id);
      if (emailMessage == null) {
        break missingId;
      }

      id = R.id.send_email;
      ImageView sendEmail = ViewBindings.findChildViewById(rootView, id);
      if (sendEmail == null) {
        break missingId;
      }

      return new AddProjectRequestBinding((ScrollView) rootView, close, contentLayout,
          binding_dropDownAnchor, emailMessage, sendEmail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
