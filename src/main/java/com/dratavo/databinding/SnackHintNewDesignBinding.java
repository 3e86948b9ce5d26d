/*
 * Binds the snack_hint_new_design layout: a LinearLayoutCompat root with a message TextView and a
 * startIcon ImageView. The root itself is also exposed as snackLayout, so getRoot and snackLayout
 * return the same object. bind resolves message, casts the root, then resolves startIcon, and
 * throws naming the first missing ID. inflate inflates and calls bind.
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

public final class SnackHintNewDesignBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView message;

  @NonNull
  public final LinearLayoutCompat snackLayout;

  @NonNull
  public final ImageView startIcon;

  private SnackHintNewDesignBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView message, @NonNull LinearLayoutCompat snackLayout,
      @NonNull ImageView startIcon) {
    this.rootView = rootView;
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
  public static SnackHintNewDesignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnackHintNewDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.snack_hint_new_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnackHintNewDesignBinding bind(@NonNull View rootView) {
    // Keeps the ID being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // No lookup is done for snackLayout because it is the root. If the root is not a
      // LinearLayoutCompat, this cast throws ClassCastException after message was found but before
      // startIcon is searched.
      LinearLayoutCompat snackLayout = (LinearLayoutCompat) rootView;

      // Reassigning id here means a missing startIcon is reported by its own name, not by
      // message's.
      id = R.id.startIcon;
      ImageView startIcon = ViewBindings.findChildViewById(rootView, id);
      if (startIcon == null) {
        break missingId;
      }

      // The root is cast again for the rootView field; both casts yield the same reference.
      return new SnackHintNewDesignBinding((LinearLayoutCompat) rootView, message, snackLayout,
          startIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
