/*
 * Binds an upgrade banner layout with a background image and price and title texts over a
 * FrameLayout root. Inflation loads blue_upgrade_now_banner and routes the root to bind, which
 * looks up background, price and title in that order and builds the instance only when all three
 * are found.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class BlueUpgradeNowBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView title;

  private BlueUpgradeNowBannerBinding(@NonNull FrameLayout rootView, @NonNull ImageView background,
      @NonNull TextView price, @NonNull TextView title) {
    this.rootView = rootView;
    this.background = background;
    this.price = price;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlueUpgradeNowBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach forced false so that parent only supplies layout parameters; addView
   * attaches the root afterwards when asked, which requires a non-null parent.
   */
  @NonNull
  public static BlueUpgradeNowBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.blue_upgrade_now_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlueUpgradeNowBannerBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // A banner missing price breaks out with id set to R.id.price, title is skipped, and the
    // message names price.
    missingId: {
      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other root type makes this cast throw
      // ClassCastException.
      return new BlueUpgradeNowBannerBinding((FrameLayout) rootView, background, price, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
