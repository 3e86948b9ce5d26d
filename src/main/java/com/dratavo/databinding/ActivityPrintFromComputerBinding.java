/*
 * Builds an object that holds typed references to the views of the activity_print_from_computer
 * layout. The inflate overloads turn that layout into views and pass its root to bind. bind looks
 * up an ImageView at back, three TextViews and a LinearLayout at send_link by id, and stores each
 * in a public final field. It checks the children in a fixed order and stops at the first absent
 * one, which it reports by resource name.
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

public final class ActivityPrintFromComputerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView email;

  @NonNull
  public final TextView link;

  @NonNull
  public final LinearLayout sendLink;

  /**
   * Private; bind calls it only after every lookup succeeds, so each field is non-null for the
   * object's lifetime.
   */
  private ActivityPrintFromComputerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView back, @NonNull TextView description, @NonNull TextView email,
      @NonNull TextView link, @NonNull LinearLayout sendLink) {
    this.rootView = rootView;
    this.back = back;
    this.description = description;
    this.email = email;
    this.link = link;
    this.sendLink = sendLink;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrintFromComputerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrintFromComputerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root here; addView below does, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_print_from_computer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrintFromComputerBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the absent view; if email is
    // missing, id holds R.id.email and link and send_link are never checked.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, R.id.back);
      if (back == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, R.id.description);
      if (description == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, R.id.email);
      if (email == null) {
        break missingId;
      }

      id = R.id.link;
      TextView link = ViewBindings.findChildViewById(rootView, R.id.link);
      if (link == null) {
        break missingId;
      }

      id = R.id.send_link;
      LinearLayout sendLink = ViewBindings.findChildViewById(rootView, R.id.send_link);
      if (sendLink == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a LinearLayout throws ClassCastException only
      // after all five children were found.
      return new ActivityPrintFromComputerBinding((LinearLayout) rootView, back, description,
          email, link, sendLink);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
