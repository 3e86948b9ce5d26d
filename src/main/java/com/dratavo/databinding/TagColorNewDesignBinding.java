/*
 * Binds tag_color_new_design, a FrameLayout root holding two ImageViews, tagCheck and tagColor.
 * inflate creates the tree and calls bind, which looks them up in that order. The first that is
 * absent stops the block, and its resource name goes into the thrown NullPointerException. When
 * both exist, the root is cast to FrameLayout and the private constructor stores all three.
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

public final class TagColorNewDesignBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView tagCheck;

  @NonNull
  public final ImageView tagColor;

  private TagColorNewDesignBinding(@NonNull FrameLayout rootView, @NonNull ImageView tagCheck,
      @NonNull ImageView tagColor) {
    this.rootView = rootView;
    this.tagCheck = tagCheck;
    this.tagColor = tagColor;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TagColorNewDesignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TagColorNewDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws at addView below.
    View root = inflater.inflate(R.layout.tag_color_new_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagColorNewDesignBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id reported below.
    int id;
    // Example: if tagCheck is missing, id stays the tagCheck id and tagColor is never searched.
    // Only the first missing view is reported, even when both are absent.
    missingId: {
      id = R.id.tagCheck;
      ImageView tagCheck = ViewBindings.findChildViewById(rootView, id);
      if (tagCheck == null) {
        break missingId;
      }

      id = R.id.tagColor;
      ImageView tagColor = ViewBindings.findChildViewById(rootView, id);
      if (tagColor == null) {
        break missingId;
      }

      return new TagColorNewDesignBinding((FrameLayout) rootView, tagCheck, tagColor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
