/*
 * Binds the share_via_email_status_item layout: a ConstraintLayout root with an avatar image and
 * four text views for a recipient's email, name, role and a choose button. inflate creates the
 * view tree and passes the root to bind. bind looks up each child by ID in a fixed order and
 * either builds the binding with all five or throws naming the first ID it could not find. Every
 * field is final and non-null once constructed.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class ShareViaEmailStatusItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView buttonChoose;

  @NonNull
  public final TextView recipientEmail;

  @NonNull
  public final TextView recipientName;

  @NonNull
  public final TextView recipientRole;

  private ShareViaEmailStatusItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatar, @NonNull TextView buttonChoose, @NonNull TextView recipientEmail,
      @NonNull TextView recipientName, @NonNull TextView recipientRole) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.buttonChoose = buttonChoose;
    this.recipientEmail = recipientEmail;
    this.recipientName = recipientName;
    this.recipientRole = recipientRole;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareViaEmailStatusItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareViaEmailStatusItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.share_via_email_status_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareViaEmailStatusItemBinding bind(@NonNull View rootView) {
    // Keeps the ID being looked up so a missing view can be reported by name.
    int id;
    // Each lookup sets id first, so when a break leaves this block, id still holds the ID that
    // failed. For example, if avatar is found but buttonChoose is not, the error names
    // buttonChoose and the later three are never searched.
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

      id = R.id.recipientRole;
      TextView recipientRole = ViewBindings.findChildViewById(rootView, id);
      if (recipientRole == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The cast assumes the layout's root is a
      // ConstraintLayout.
      return new ShareViaEmailStatusItemBinding((ConstraintLayout) rootView, avatar, buttonChoose,
          recipientEmail, recipientName, recipientRole);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message reads
    // as a resource name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
