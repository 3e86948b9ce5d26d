/*
 * Binds a LinearLayout root holding a ToolbarNewDesign toolbar and a FrameLayout container.
 * inflate builds R.layout.root_with_toolbar_new_design, and bind finds container first and toolbar
 * second, so if both are missing the error names container. A returned binding has both children
 * set.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvizo.ui_elements.ToolbarNewDesign;
import com.dratavo.R;

public final class RootWithToolbarNewDesignBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The FrameLayout found by id container. This binding only exposes it and adds nothing to it.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ToolbarNewDesign toolbar;

  private RootWithToolbarNewDesignBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout container, @NonNull ToolbarNewDesign toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RootWithToolbarNewDesignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RootWithToolbarNewDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.root_with_toolbar_new_design, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RootWithToolbarNewDesignBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id below.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ToolbarNewDesign toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast runs only after both lookups succeed. A root that is not a LinearLayout
      // throws ClassCastException instead of the missing-view error.
      return new RootWithToolbarNewDesignBinding((LinearLayout) rootView, container, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
