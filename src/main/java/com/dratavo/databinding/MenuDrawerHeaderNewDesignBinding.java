/*
 * Binds the drawer-header layout, a LinearLayoutCompat root holding one upgrade-plan banner.
 * inflate builds R.layout.menu_drawer_header_new_design, optionally adds it to a parent, and
 * passes the root to bind. bind requires the payment_banner child and otherwise throws a
 * NullPointerException naming that id.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvizo.ui_elements.UpgradePlanBannerNewDesign;
import com.dratavo.R;

public final class MenuDrawerHeaderNewDesignBinding implements ViewBinding {
  /**
   * getRoot returns this as a LinearLayoutCompat, so callers need no cast.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final UpgradePlanBannerNewDesign paymentBanner;

  private MenuDrawerHeaderNewDesignBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull UpgradePlanBannerNewDesign paymentBanner) {
    this.rootView = rootView;
    this.paymentBanner = paymentBanner;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuDrawerHeaderNewDesignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuDrawerHeaderNewDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.menu_drawer_header_new_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuDrawerHeaderNewDesignBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // With a single lookup, payment_banner is the only id that can reach the error message below.
    missingId: {
      id = R.id.payment_banner;
      UpgradePlanBannerNewDesign paymentBanner = ViewBindings.findChildViewById(rootView, id);
      if (paymentBanner == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat, or this cast throws ClassCastException.
      return new MenuDrawerHeaderNewDesignBinding((LinearLayoutCompat) rootView, paymentBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
