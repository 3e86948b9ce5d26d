/*
 * Binds the hint_overlay_new_design layout, a FrameLayout root holding a HintCircleIndicator, two
 * ImageViews and three TextViews, and exposes those children as public final fields. Views come
 * either from inflate, which creates the tree from the layout and optionally adds it to a parent,
 * or from an existing view passed to bind. bind resolves each child by ID and either builds the
 * binding with every field set or throws.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;
import com.dalreza.hint.view.HintCircleIndicator;

public final class HintOverlayNewDesignBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final HintCircleIndicator circleIndicator;

  public final ImageView extraShape;

  public final TextView next;

  public final TextView previous;

  /**
   * This is an ImageView, unlike the TextView used for skip in HintOverlayBinding, so code that
   * sets text on it will not compile.
   */
  public final ImageView skip;

  public final TextView text1;

  public final TextView text2;

  private HintOverlayNewDesignBinding(FrameLayout rootView,
      HintCircleIndicator circleIndicator, ImageView extraShape,
      TextView next, TextView previous, ImageView skip,
      TextView text1, TextView text2) {
    this.rootView = rootView;
    this.circleIndicator = circleIndicator;
    this.extraShape = extraShape;
    this.next = next;
    this.previous = previous;
    this.skip = skip;
    this.text1 = text1;
    this.text2 = text2;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static HintOverlayNewDesignBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HintOverlayNewDesignBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value equal to the layout root; parent, if given, still
    // supplies layout params for it.
    View root = inflater.inflate(R.layout.hint_overlay_new_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HintOverlayNewDesignBinding bind(View rootView) {
    // Looks up each required child; the first one missing is reported by its ID.
    int id;
    // There are seven required lookups. extra_shape is checked right after circle_indicator, so
    // its absence is reported before any problem with the TextViews or skip.
    missingId: {
      id = R.id.circle_indicator;
      HintCircleIndicator circleIndicator = ViewBindings.findChildViewById(rootView, id);
      if (circleIndicator == null) {
        break missingId;
      }

      id = R.id.extra_shape;
      ImageView extraShape = ViewBindings.findChildViewById(rootView, id);
      if (extraShape == null) {
        break missingId;
      }

      id = R.id.next;
      TextView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.previous;
      TextView previous = ViewBindings.findChildViewById(rootView, id);
      if (previous == null) {
        break missingId;
      }

      id = R.id.skip;
      ImageView skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a FrameLayout.
      return new HintOverlayNewDesignBinding((FrameLayout) rootView, circleIndicator, extraShape,
          next, previous, skip, text1, text2);
    }
    // Holds the ID from the last lookup attempted, for example R.id.extra_shape when only
    // circle_indicator was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
