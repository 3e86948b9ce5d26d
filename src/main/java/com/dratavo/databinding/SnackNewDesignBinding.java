/*
 * Wraps the snack_new_design layout, a LinearLayoutCompat root holding a start icon, a message
 * text and an end icon, so callers reach those views through typed final fields instead of
 * repeated lookups. Either inflate overload creates the view tree and then hands it to bind. bind
 * is the single place that resolves child views and builds the instance through the private
 * constructor. It checks the children in a fixed order and throws on the first one absent, so a
 * returned binding always has every field set; snackLayout and the root are the same object.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class SnackNewDesignBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView endIcon;

  @NonNull
  public final TextView message;

  @NonNull
  public final LinearLayoutCompat snackLayout;

  @NonNull
  public final ImageView startIcon;

  private SnackNewDesignBinding(@NonNull LinearLayoutCompat rootView, @NonNull ImageView endIcon,
      @NonNull TextView message, @NonNull LinearLayoutCompat snackLayout,
      @NonNull ImageView startIcon) {
    this.rootView = rootView;
    this.endIcon = endIcon;
    this.message = message;
    this.snackLayout = snackLayout;
    this.startIcon = startIcon;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static SnackNewDesignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnackNewDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the root gets layout params sized for it, but attaches nothing yet.
    // Attaching is done below only when asked, and then parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.snack_new_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnackNewDesignBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id reported below.
    int id;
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

      LinearLayoutCompat snackLayout = (LinearLayoutCompat) rootView;

      id = R.id.startIcon;
      ImageView startIcon = ViewBindings.findChildViewById(rootView, id);
      if (startIcon == null) {
        break missingId;
      }

      return new SnackNewDesignBinding((LinearLayoutCompat) rootView, endIcon, message, snackLayout,
          startIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
