/*
 * Binds the share_recipient_item_shimmer_list layout, whose root is the shimmer library's
 * ShimmerFrameLayout. It exposes four children that reuse IDs from the recipient item layout:
 * delete, email, name and settings. Both inflate overloads inflate the layout unattached and call
 * bind. bind returns a binding only if all four children exist, and otherwise throws a
 * NullPointerException naming the first one missing.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.dratavo.R;

public final class ShareRecipientItemShimmerListBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final TextView email;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView settings;

  /**
   * Private; only bind constructs instances, after all four views are found.
   */
  private ShareRecipientItemShimmerListBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull ImageView delete, @NonNull TextView email, @NonNull TextView name,
      @NonNull ImageView settings) {
    this.rootView = rootView;
    this.delete = delete;
    this.email = email;
    this.name = name;
    this.settings = settings;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareRecipientItemShimmerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareRecipientItemShimmerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the shimmer root, not parent.
    View root = inflater.inflate(R.layout.share_recipient_item_shimmer_list, parent, false);
    // parent must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareRecipientItemShimmerListBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each break leaves id at the ID that failed, which the error path then names.
    missingId: {
      id = R.id.delete;
      ImageView delete = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.settings;
      ImageView settings = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ShimmerFrameLayout.
      return new ShareRecipientItemShimmerListBinding((ShimmerFrameLayout) rootView, delete, email,
          name, settings);
    }
    // Example: if delete and email exist but name does not, id is R.id.name and the message ends
    // with its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
