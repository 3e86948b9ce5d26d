/*
 * Binds a login layout whose root is a FrameLayout and exposes its toolbar, view combiner and view
 * flipper as final fields. Either inflate the layout through inflate, which passes the new root to
 * bind, or call bind on a view that is already inflated. bind checks the three views in order and
 * throws on the first one it cannot find, so a returned instance never holds a null field.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvizo.ui_elements.ToolbarNewDesign;
import com.ixvizo.ui_elements.ViewCombinerLayout;
import com.ixvizo.ui_elements.ViewFlipperLayout;
import com.dratavo.R;

public final class ActivityLoginNewDesignBinding implements ViewBinding {
  /** The outermost layout */
  private final FrameLayout rootView;

  public final ToolbarNewDesign toolbar;

  public final ViewCombinerLayout viewCombiner;

  public final ViewFlipperLayout viewFlipper;

  private ActivityLoginNewDesignBinding(FrameLayout rootView, ToolbarNewDesign toolbar,
      ViewCombinerLayout viewCombiner, ViewFlipperLayout viewFlipper) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.viewCombiner = viewCombiner;
    this.viewFlipper = viewFlipper;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ActivityLoginNewDesignBinding bind(View rootView) {
    int id;
    // The labeled block lets any failed lookup jump to the error path with id still set to the ID
    // that was not found. For example, if toolbar resolves but view_combiner does not, the message
    // names view_combiner.
    missingId: {
      id = R.id.toolbar;
      ToolbarNewDesign toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_combiner;
      ViewCombinerLayout viewCombiner = ViewBindings.findChildViewById(rootView, id);
      if (viewCombiner == null) {
        break missingId;
      }

      id = R.id.view_flipper;
      ViewFlipperLayout viewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }

      // This throws ClassCastException if rootView is not a FrameLayout.
      return new ActivityLoginNewDesignBinding((FrameLayout) rootView, toolbar, viewCombiner,
          viewFlipper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ActivityLoginNewDesignBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityLoginNewDesignBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot set to false makes the call return the layout's own root rather
    // than parent, while parent still supplies layout params. Adding the view afterwards lets bind
    // work on that root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_login_new_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
