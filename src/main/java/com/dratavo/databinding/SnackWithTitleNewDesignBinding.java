/*
 * Binds the snack_with_title_new_design layout, a LinearLayout root with start and end icons, a
 * title and a message, exposing each child as a typed final field. Both inflate overloads build
 * the view tree and pass it to bind. bind looks up the four children by id, stops at the first
 * missing one and throws with its resource name; otherwise it calls the private constructor.
 * snackLayout is the root cast to LinearLayout rather than a looked-up child, so it is the same
 * object getRoot returns.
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

public final class SnackWithTitleNewDesignBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView endIcon;

  @NonNull
  public final TextView message;

  @NonNull
  public final LinearLayout snackLayout;

  @NonNull
  public final ImageView startIcon;

  @NonNull
  public final TextView title;

  private SnackWithTitleNewDesignBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView endIcon, @NonNull TextView message, @NonNull LinearLayout snackLayout,
      @NonNull ImageView startIcon, @NonNull TextView title) {
    this.rootView = rootView;
    this.endIcon = endIcon;
    this.message = message;
    this.snackLayout = snackLayout;
    this.startIcon = startIcon;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SnackWithTitleNewDesignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnackWithTitleNewDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled after inflation rather than by the inflater; with true, parent
    // must not be null since addView is called on it directly.
    View root = inflater.inflate(R.layout.snack_with_title_new_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnackWithTitleNewDesignBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id reported below.
    int id;
    // Example: a layout that has endIcon and message but no startIcon exits here with id holding
    // the startIcon id. The title is then never searched, and the message names startIcon.
    missingId: {
      id = R.id.endIcon;
      ImageView endIcon = ViewBindings.findChildViewById(rootView, id);
      if (endIcon == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      LinearLayout snackLayout = (LinearLayout) rootView;

      id = R.id.startIcon;
      ImageView startIcon = ViewBindings.findChildViewById(rootView, id);
      if (startIcon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new SnackWithTitleNewDesignBinding((LinearLayout) rootView, endIcon, message,
          snackLayout, startIcon, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
