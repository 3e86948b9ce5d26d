package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

/**
 * Holds the views of include_email_to, the recipient row of the email, fax and request forms:
 * the to_tv label and the to input, both required.
 */
public final class IncludeEmailToBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoCompleteTextView to;

  @NonNull
  public final TextView toTv;

  private IncludeEmailToBinding(@NonNull LinearLayout rootView,
      @NonNull AutoCompleteTextView to, @NonNull TextView toTv) {
    this.rootView = rootView;
    this.to = to;
    this.toTv = toTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeEmailToBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeEmailToBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; attachToParent true with a null parent throws on
    // addView.
    View root = inflater.inflate(R.layout.include_email_to, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeEmailToBinding bind(@NonNull View rootView) {
    int id;
    // The first view missing stops the lookups, and the message names only that one.
    missingId: {
      id = R.id.to;
      AutoCompleteTextView to = ViewBindings.findChildViewById(rootView, id);
      if (to == null) {
        break missingId;
      }

      id = R.id.to_tv;
      TextView toTv = ViewBindings.findChildViewById(rootView, id);
      if (toTv == null) {
        break missingId;
      }

      // An include passes the view found under its own id, which is the root of this layout.
      return new IncludeEmailToBinding((LinearLayout) rootView, to, toTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
