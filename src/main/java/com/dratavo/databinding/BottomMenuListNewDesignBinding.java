/*
 * Inflates or binds the bottom_menu_list_new_design layout and keeps typed references to its
 * LinearLayout root and eight child views. These are the buttonAction and buttonCancel buttons
 * with layoutAction, the native_share button, a RecyclerView, a title with its divider, and a
 * wrapper. Inflation always goes through bind, which looks the children up by ID in a fixed order
 * and builds the binding only when every one is found. On the first failed lookup it throws a
 * NullPointerException carrying that view's resource name.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class BottomMenuListNewDesignBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Holds the root view itself, so this field and getRoot return the same LinearLayout.
   */
  public final LinearLayout bottomMenuLayout;

  public final Button buttonAction;

  public final Button buttonCancel;

  public final LinearLayout layoutAction;

  public final AppCompatImageButton nativeShare;

  public final RecyclerView recycler;

  public final AppCompatTextView title;

  public final View titleDivider;

  public final LinearLayout wrapper;

  private BottomMenuListNewDesignBinding(LinearLayout rootView, LinearLayout bottomMenuLayout,
      Button buttonAction, Button buttonCancel, LinearLayout layoutAction,
      AppCompatImageButton nativeShare, RecyclerView recycler, AppCompatTextView title,
      View titleDivider, LinearLayout wrapper) {
    this.rootView = rootView;
    this.bottomMenuLayout = bottomMenuLayout;
    this.buttonAction = buttonAction;
    this.buttonCancel = buttonCancel;
    this.layoutAction = layoutAction;
    this.nativeShare = nativeShare;
    this.recycler = recycler;
    this.title = title;
    this.titleDivider = titleDivider;
    this.wrapper = wrapper;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static BottomMenuListNewDesignBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BottomMenuListNewDesignBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the inflated root rather than the parent.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.bottom_menu_list_new_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BottomMenuListNewDesignBinding bind(View rootView) {
    int id;
    // Each step writes id before searching, so a break leaves id on the failed view. If everything
    // through recycler is found but title is missing, the message uses R.id.title's resource name,
    // and titleDivider and wrapper are never searched.
    missingId: {
      LinearLayout bottomMenuLayout = (LinearLayout) rootView;

      id = R.id.buttonAction;
      Button buttonAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonAction == null) {
        break missingId;
      }

      id = R.id.buttonCancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.layoutAction;
      LinearLayout layoutAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutAction == null) {
        break missingId;
      }

      id = R.id.native_share;
      AppCompatImageButton nativeShare = ViewBindings.findChildViewById(rootView, id);
      if (nativeShare == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleDivider;
      View titleDivider = ViewBindings.findChildViewById(rootView, id);
      if (titleDivider == null) {
        break missingId;
      }

      id = R.id.wrapper;
      LinearLayout wrapper = ViewBindings.findChildViewById(rootView, id);
      if (wrapper == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. A root that is not a LinearLayout would
      // already have failed at the cast that set bottomMenuLayout.
      return new BottomMenuListNewDesignBinding((LinearLayout) rootView, bottomMenuLayout,
          buttonAction, buttonCancel, layoutAction, nativeShare, recycler, title, titleDivider,
          wrapper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
