/*
 * Binds the hint_overlay layout, which holds a HintCircleIndicator, TextViews for next, previous
 * and skip, and two more TextViews. The inflate overloads create the view tree and pass it to
 * bind. bind resolves every child in a fixed order and then constructs the binding, so an instance
 * exists only when all six children were found.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;
import com.dalreza.hint.view.HintCircleIndicator;

public final class HintOverlayBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final HintCircleIndicator circleIndicator;

  public final TextView next;

  public final TextView previous;

  public final TextView skip;

  public final TextView text1;

  public final TextView text2;

  private HintOverlayBinding(RelativeLayout rootView,
      HintCircleIndicator circleIndicator, TextView next,
      TextView previous, TextView skip, TextView text1,
      TextView text2) {
    this.rootView = rootView;
    this.circleIndicator = circleIndicator;
    this.next = next;
    this.previous = previous;
    this.skip = skip;
    this.text1 = text1;
    this.text2 = text2;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static HintOverlayBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HintOverlayBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hint_overlay, parent, false);
    // When attachToParent is true, parent must be non-null. The view is added after inflation so
    // that root stays the layout's own root, which bind expects.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HintOverlayBinding bind(View rootView) {
    // Looks up each required child; the first one missing is reported by its ID.
    int id;
    // Lookup order is circle_indicator, next, previous, skip, text1, text2; when several are
    // absent, the first in this order is the one reported.
    missingId: {
      id = R.id.circle_indicator;
      HintCircleIndicator circleIndicator = ViewBindings.findChildViewById(rootView, id);
      if (circleIndicator == null) {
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
      TextView skip = ViewBindings.findChildViewById(rootView, id);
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

      return new HintOverlayBinding((RelativeLayout) rootView, circleIndicator, next, previous,
          skip, text1, text2);
    }
    // For example, if text1 exists but text2 does not, id is R.id.text2 here. getResourceName
    // throws Resources.NotFoundException instead if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
