/*
 * Binds one right-menu item: a LinearLayout root holding a LottieAnimationView with id icon and a
 * TextView with id title. inflate builds R.layout.right_menu_item, and bind looks up the two
 * children in that order, throwing on the first one missing. itemContainer is the root view
 * itself, not a separate child.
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

import com.airbnb.lottie.LottieAnimationView;
import com.dratavo.R;

public final class RightMenuItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A Lottie view, so the icon can play a Lottie animation rather than only show a static image.
   */
  @NonNull
  public final LottieAnimationView icon;

  @NonNull
  public final LinearLayout itemContainer;

  @NonNull
  public final TextView title;

  private RightMenuItemBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView icon, @NonNull LinearLayout itemContainer,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.itemContainer = itemContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RightMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RightMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.right_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RightMenuItemBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id below.
    int id;
    missingId: {
      id = R.id.icon;
      LottieAnimationView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The root is reused as itemContainer without a lookup. The same reference reaches the
      // constructor twice, as rootView and as itemContainer.
      LinearLayout itemContainer = (LinearLayout) rootView;

      id = R.id.title;
      // Example: if icon is found but title is not, id is R.id.title when the break fires, so the
      // message names title.
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new RightMenuItemBinding((LinearLayout) rootView, icon, itemContainer, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
