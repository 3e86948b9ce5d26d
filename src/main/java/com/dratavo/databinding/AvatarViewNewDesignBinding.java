/*
 * Binds the avatar widget layout: an add button, a CardView holding the photo, a loader, and a
 * shimmer placeholder in its own CardView and ShimmerFrameLayout. Callers inflate through the
 * overloads or hand an existing root to bind, which resolves all seven children in declaration
 * order. Construction happens only after every lookup succeeds, so each field is non-null in any
 * instance, and the first missing id stops the search and is named in a NullPointerException. The
 * root is a FrameLayout, and the two CardView fields are separate children found by their own ids.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.ixvizo.ui_elements.LoaderNewDesign;
import com.dratavo.R;

public final class AvatarViewNewDesignBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button addButton;

  @NonNull
  public final CardView avatarLayout;

  @NonNull
  public final ImageView photoAvatarView;

  /**
   * The view registered under progress must be a LoaderNewDesign or a subclass, or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final LoaderNewDesign progress;

  @NonNull
  public final CardView shimmerLayout;

  @NonNull
  public final ImageView shimmerPlaceholder;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  private AvatarViewNewDesignBinding(@NonNull FrameLayout rootView, @NonNull Button addButton,
      @NonNull CardView avatarLayout, @NonNull ImageView photoAvatarView,
      @NonNull LoaderNewDesign progress, @NonNull CardView shimmerLayout,
      @NonNull ImageView shimmerPlaceholder,
      @NonNull ShimmerFrameLayout shimmerViewContainer) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.avatarLayout = avatarLayout;
    this.photoAvatarView = photoAvatarView;
    this.progress = progress;
    this.shimmerLayout = shimmerLayout;
    this.shimmerPlaceholder = shimmerPlaceholder;
    this.shimmerViewContainer = shimmerViewContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvatarViewNewDesignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent lends layout parameters while the inflater keeps the view detached; addView then
   * attaches it only when attachToParent is true, and fails on a null parent.
   */
  @NonNull
  public static AvatarViewNewDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.avatar_view_new_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvatarViewNewDesignBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // The seven lookups run in sequence; if progress and shimmer_placeholder are both absent, the
    // search stops at progress, the fourth lookup, so shimmer_placeholder's absence is not
    // reported until progress is present.
    missingId: {
      id = R.id.add_button;
      Button addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.avatarLayout;
      CardView avatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = R.id.photo_avatar_view;
      ImageView photoAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (photoAvatarView == null) {
        break missingId;
      }

      id = R.id.progress;
      LoaderNewDesign progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      CardView shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.shimmer_placeholder;
      ImageView shimmerPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (shimmerPlaceholder == null) {
        break missingId;
      }

      id = R.id.shimmer_view_container;
      ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      return new AvatarViewNewDesignBinding((FrameLayout) rootView, addButton, avatarLayout,
          photoAvatarView, progress, shimmerLayout, shimmerPlaceholder, shimmerViewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
