/*
 * Binds the auto logout entry layout, exposing an icon, a text view and the root under a second
 * name. inflate loads auto_logout_item and delegates to bind, which resolves icon and textview by
 * id and takes root directly from rootView.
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

public final class AutoLogoutItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView icon;

  /**
   * Refers to the same LinearLayoutCompat object as rootView and getRoot, not to a child view.
   */
  @NonNull
  public final LinearLayoutCompat root;

  @NonNull
  public final TextView textview;

  private AutoLogoutItemBinding(@NonNull LinearLayoutCompat rootView, @NonNull ImageView icon,
      @NonNull LinearLayoutCompat root, @NonNull TextView textview) {
    this.rootView = rootView;
    this.icon = icon;
    this.root = root;
    this.textview = textview;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoLogoutItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoLogoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.auto_logout_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoLogoutItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // The root is cast between the two lookups without touching id, so a missing textview still
    // reports textview's id and a missing icon reports icon's.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayoutCompat, which can only happen
      // after icon has been found.
      LinearLayoutCompat root = (LinearLayoutCompat) rootView;

      id = R.id.textview;
      TextView textview = ViewBindings.findChildViewById(rootView, id);
      if (textview == null) {
        break missingId;
      }

      return new AutoLogoutItemBinding((LinearLayoutCompat) rootView, icon, root, textview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
