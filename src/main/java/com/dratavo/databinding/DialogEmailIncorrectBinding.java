/*
 * Binds the incorrect-email dialog layout, a LinearLayout root holding a button with ID ready and
 * a message text. Either inflate overload inflates the layout and calls bind, which checks the two
 * children in order. bind builds the binding only when both are found; otherwise it throws a
 * NullPointerException naming the first absent ID.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class DialogEmailIncorrectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button ready;

  @NonNull
  public final TextView tvMessage;

  private DialogEmailIncorrectBinding(@NonNull LinearLayout rootView, @NonNull Button ready,
      @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.ready = ready;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEmailIncorrectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEmailIncorrectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout parameters here; attaching happens below when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_email_incorrect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEmailIncorrectBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A null lookup breaks past the return inside this block, with id naming the view that was
    // searched for.
    missingId: {
      id = R.id.ready;
      Button ready = ViewBindings.findChildViewById(rootView, R.id.ready);
      if (ready == null) {
        break missingId;
      }

      id = R.id.tv_message;
      // The message view is checked second, so it is reported only when ready was found; if both
      // are absent the message names ready.
      TextView tvMessage = ViewBindings.findChildViewById(rootView, R.id.tv_message);
      if (tvMessage == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException after both lookups
      // have succeeded.
      return new DialogEmailIncorrectBinding((LinearLayout) rootView, ready, tvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
