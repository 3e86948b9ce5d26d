/*
 * Holds typed references to two buttons, the faxNumber text field and its container inside the
 * v3_placeholder_fax_request layout, whose root is a LinearLayout. Either inflate overload builds
 * the view tree and hands it to bind. bind looks up each child by ID and builds the holder only
 * once all four are found. A caller that already has the view can call bind directly, and because
 * the fields are final and set only by the private constructor, a returned holder never points at
 * a partial tree.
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

public final class V3PlaceholderFaxRequestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button2;

  @NonNull
  public final Button copy;

  @NonNull
  public final EditText faxNumber;

  @NonNull
  public final LinearLayout faxNumberContainer;

  private V3PlaceholderFaxRequestBinding(@NonNull LinearLayout rootView, @NonNull Button button2,
      @NonNull Button copy, @NonNull EditText faxNumber,
      @NonNull LinearLayout faxNumberContainer) {
    this.rootView = rootView;
    this.button2 = button2;
    this.copy = copy;
    this.faxNumber = faxNumber;
    this.faxNumberContainer = faxNumberContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V3PlaceholderFaxRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V3PlaceholderFaxRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, so parent, when given, only supplies layout
    // params. Attaching is done by addView below, which means parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.v3_placeholder_fax_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V3PlaceholderFaxRequestBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup, so a break leaves it on the first child that was
    // missing. For example, if copy and fax_number are both absent, the search stops at copy and
    // the message names that ID.
    missingId: {
      id = R.id.button2;
      Button button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.copy;
      Button copy = ViewBindings.findChildViewById(rootView, id);
      if (copy == null) {
        break missingId;
      }

      id = R.id.fax_number;
      EditText faxNumber = ViewBindings.findChildViewById(rootView, id);
      if (faxNumber == null) {
        break missingId;
      }

      id = R.id.fax_number_container;
      LinearLayout faxNumberContainer = ViewBindings.findChildViewById(rootView, id);
      if (faxNumberContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a LinearLayout.
      return new V3PlaceholderFaxRequestBinding((LinearLayout) rootView, button2, copy, faxNumber,
          faxNumberContainer);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
