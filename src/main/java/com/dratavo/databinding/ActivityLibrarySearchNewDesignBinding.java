/*
 * Holds the LinearLayout root and three required children of the
 * activity_library_search_new_design layout: a FrameLayout, an InputNewDesign and an androidx
 * Toolbar. Inflation always ends in bind, which finds container, inputSearch and toolbar in that
 * order. It builds the binding only when all three exist, and otherwise throws a
 * NullPointerException naming the first missing id.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvizo.ui_elements.InputNewDesign;
import com.dratavo.R;

public final class ActivityLibrarySearchNewDesignBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final InputNewDesign inputSearch;

  /**
   * Typed as androidx Toolbar, while the L2f new-design binding reads the same R.id.toolbar as
   * ToolbarNewDesign. Each layout must supply the type its own binding expects.
   */
  @NonNull
  public final Toolbar toolbar;

  private ActivityLibrarySearchNewDesignBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout container, @NonNull InputNewDesign inputSearch,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.inputSearch = inputSearch;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLibrarySearchNewDesignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLibrarySearchNewDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; addView attaches it afterwards, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_library_search_new_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLibrarySearchNewDesignBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.inputSearch;
      InputNewDesign inputSearch = ViewBindings.findChildViewById(rootView, id);
      if (inputSearch == null) {
        break missingId;
      }

      // A view with this id that is not a Toolbar makes this assignment throw ClassCastException
      // rather than reach the missing-view branch.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityLibrarySearchNewDesignBinding((LinearLayout) rootView, container,
          inputSearch, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
