/*
 * Binds the upgrade_plan_banner_new_design layout, a FrameLayout root with a required close button
 * and image holder. bind finds the two ids in that order and throws naming the first one absent.
 * inflate creates the layout unattached, adds it to the parent on request and hands it to bind.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class UpgradePlanBannerNewDesignBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView imageHolder;

  /**
   * Private, so instances come only from bind with both views found.
   */
  private UpgradePlanBannerNewDesignBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView closeButton, @NonNull ImageView imageHolder) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.imageHolder = imageHolder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpgradePlanBannerNewDesignBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      // close_button is checked first; a layout missing both views reports close_button.
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.image_holder;
      ImageView imageHolder = ViewBindings.findChildViewById(rootView, id);
      if (imageHolder == null) {
        break missingId;
      }

      // The cast follows the lookups, so a wrong root type throws ClassCastException only after
      // both ids were found.
      return new UpgradePlanBannerNewDesignBinding((FrameLayout) rootView, closeButton, imageHolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static UpgradePlanBannerNewDesignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpgradePlanBannerNewDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachToParent true needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.upgrade_plan_banner_new_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
