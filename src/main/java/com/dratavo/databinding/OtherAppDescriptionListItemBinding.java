/*
 * Wraps the other_app_description_list_item view tree: a LinearLayout root with one required
 * TextView. A view is produced by inflating the layout or supplied by the caller, and either way
 * it passes through bind. bind checks that the TextView exists before building the object.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class OtherAppDescriptionListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  private OtherAppDescriptionListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView description) {
    this.rootView = rootView;
    this.description = description;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Exactly one lookup is made. A missing description breaks out of the labeled block, and the
   * shared code after it reports the id by name. A root that is not a LinearLayout makes the cast
   * throw ClassCastException instead.
   */
  @NonNull
  public static OtherAppDescriptionListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      TextView description = ViewBindings.findChildViewById(rootView, R.id.description);
      if (description == null) {
        id = R.id.description;
        break missingId;
      }

      return new OtherAppDescriptionListItemBinding((LinearLayout) rootView, description);
    }
    // Converting the id to its resource name gives a readable message instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static OtherAppDescriptionListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root carries no parent-generated layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtherAppDescriptionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is true, the root is added by addView
    // below, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.other_app_description_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
