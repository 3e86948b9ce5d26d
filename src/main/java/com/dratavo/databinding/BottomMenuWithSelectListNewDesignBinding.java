/*
 * Holds typed references to the views of the bottom_menu_with_select_list_new_design layout. Both
 * inflate overloads inflate the layout and pass the result to bind, which finds each required
 * child by id and builds the instance; bind can also be called directly on a view that is already
 * inflated. The root LinearLayout also serves as bottomMenuLayout. If any child is absent, bind
 * throws a NullPointerException naming the missing id.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class BottomMenuWithSelectListNewDesignBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView, because bind takes it by casting the root rather than by
   * looking up a child.
   */
  @NonNull
  public final LinearLayout bottomMenuLayout;

  @NonNull
  public final Button buttonAction;

  @NonNull
  public final LinearLayout layoutAction;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final LinearLayout wrapper;

  private BottomMenuWithSelectListNewDesignBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomMenuLayout, @NonNull Button buttonAction,
      @NonNull LinearLayout layoutAction, @NonNull RecyclerView recycler,
      @NonNull AppCompatTextView title, @NonNull LinearLayout wrapper) {
    this.rootView = rootView;
    this.bottomMenuLayout = bottomMenuLayout;
    this.buttonAction = buttonAction;
    this.layoutAction = layoutAction;
    this.recycler = recycler;
    this.title = title;
    this.wrapper = wrapper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomMenuWithSelectListNewDesignBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against any container, and the
    // view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomMenuWithSelectListNewDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout params and
    // addView below does the attaching. When attachToParent is true, parent must be non-null or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.bottom_menu_with_select_list_new_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomMenuWithSelectListNewDesignBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so when a break leaves this block, id still holds
    // the first missing view. Lookups run in field order, so if buttonAction and recycler are both
    // absent, the message names buttonAction.
    missingId: {
      LinearLayout bottomMenuLayout = (LinearLayout) rootView;

      id = R.id.buttonAction;
      Button buttonAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonAction == null) {
        break missingId;
      }

      id = R.id.layoutAction;
      LinearLayout layoutAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutAction == null) {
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

      id = R.id.wrapper;
      LinearLayout wrapper = ViewBindings.findChildViewById(rootView, id);
      if (wrapper == null) {
        break missingId;
      }

      return new BottomMenuWithSelectListNewDesignBinding((LinearLayout) rootView, bottomMenuLayout,
          buttonAction, layoutAction, recycler, title, wrapper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
