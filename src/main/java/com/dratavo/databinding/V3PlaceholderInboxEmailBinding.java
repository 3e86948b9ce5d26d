/*
 * Wraps the v3_placeholder_inbox_email layout, exposing its root LinearLayout, a copy button and
 * an email text field. The inflate overloads build the tree and pass it to bind. bind resolves
 * both children before constructing the holder, so a returned holder always has every field set.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class V3PlaceholderInboxEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button copy;

  @NonNull
  public final EditText email;

  private V3PlaceholderInboxEmailBinding(@NonNull LinearLayout rootView, @NonNull Button copy,
      @NonNull EditText email) {
    this.rootView = rootView;
    this.copy = copy;
    this.email = email;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V3PlaceholderInboxEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V3PlaceholderInboxEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached, with parent only shaping layout params. When attachToParent
    // is true, parent must be non-null or addView below fails.
    View root = inflater.inflate(R.layout.v3_placeholder_inbox_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V3PlaceholderInboxEmailBinding bind(@NonNull View rootView) {
    int id;
    // copy is looked up before email, so when both are missing the exception names copy's ID.
    missingId: {
      id = R.id.copy;
      Button copy = ViewBindings.findChildViewById(rootView, id);
      if (copy == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new V3PlaceholderInboxEmailBinding((LinearLayout) rootView, copy, email);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
