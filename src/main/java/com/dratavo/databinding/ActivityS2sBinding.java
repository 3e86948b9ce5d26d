/*
 * Binds the views of the activity_s2s layout to typed fields, so callers reach them without
 * repeated lookups. Either inflate builds the view tree and hands its root to bind, or a caller
 * passes an existing root straight to bind; bind looks up each required child and builds the
 * object only when all of them are found.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;
import com.utils.view.UnscrollableViewPager;

public final class ActivityS2sBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final UnscrollableViewPager s2sViewPager;

  @NonNull
  public final TextView steps;

  @NonNull
  public final Toolbar toolbar;

  private ActivityS2sBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout parent,
      @NonNull UnscrollableViewPager s2sViewPager, @NonNull TextView steps,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.parent = parent;
    this.s2sViewPager = s2sViewPager;
    this.steps = steps;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityS2sBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // parent is the root itself cast to LinearLayout rather than a child lookup, so it can never
      // be missing; a root of another class throws ClassCastException here.
      LinearLayout parent = (LinearLayout) rootView;

      id = R.id.s2s_view_pager;
      UnscrollableViewPager s2sViewPager = ViewBindings.findChildViewById(rootView, id);
      if (s2sViewPager == null) {
        break missingId;
      }

      id = R.id.steps;
      TextView steps = ViewBindings.findChildViewById(rootView, id);
      if (steps == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityS2sBinding((LinearLayout) rootView, parent, s2sViewPager, steps, toolbar);
    }
    // Reached only through a break, with id still holding the lookup that failed; for example, a
    // layout without steps reports that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityS2sBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityS2sBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to true would return the parent instead of the new view, so
    // attaching is done by hand below and bind receives the inflated root; passing parent still
    // lets its layout parameters apply.
    View root = inflater.inflate(R.layout.activity_s2s, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
