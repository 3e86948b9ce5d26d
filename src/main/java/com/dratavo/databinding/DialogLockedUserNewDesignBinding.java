/*
 * Binds dialog_locked_user_new_design, a LinearLayout with two required buttons, to typed fields.
 * inflate creates the tree without attaching it, optionally adds it to the given parent, then
 * passes it to bind. bind resolves negative_button and then positive_button, and builds the
 * binding only if both exist.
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

public final class DialogLockedUserNewDesignBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button negativeButton;

  @NonNull
  public final Button positiveButton;

  private DialogLockedUserNewDesignBinding(@NonNull LinearLayout rootView,
      @NonNull Button negativeButton, @NonNull Button positiveButton) {
    this.rootView = rootView;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLockedUserNewDesignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLockedUserNewDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied here rather than by the inflater. The single-argument inflate
    // passes a null parent together with false, so it never reaches addView.
    View root = inflater.inflate(R.layout.dialog_locked_user_new_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLockedUserNewDesignBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.negative_button;
      Button negativeButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.positive_button;
      Button positiveButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      return new DialogLockedUserNewDesignBinding((LinearLayout) rootView, negativeButton,
          positiveButton);
    }
    // getResourceName turns the numeric id back into its package:type/name form for the message.
    // The failure is reported as a NullPointerException rather than a lookup-specific exception
    // type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
