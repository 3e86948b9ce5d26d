/*
 * Binds the activity_s2s_auth_options layout: a LinearLayout root holding an ImageView at close, a
 * Toolbar and an UnscrollableViewPager. inflate produces the views, and bind finds the three
 * children in that order. bind returns the binding only when all three exist; otherwise it throws
 * a NullPointerException naming the first missing id.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;
import com.utils.view.UnscrollableViewPager;

public final class ActivityS2sAuthOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final UnscrollableViewPager viewPager;

  /**
   * Private; the three fields are set once and are non-null, because bind checks each one before
   * calling here.
   */
  private ActivityS2sAuthOptionsBinding(@NonNull LinearLayout rootView, @NonNull ImageView close,
      @NonNull Toolbar toolbar, @NonNull UnscrollableViewPager viewPager) {
    this.rootView = rootView;
    this.close = close;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityS2sAuthOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityS2sAuthOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; when attachToParent is true, parent must be non-null
    // for the addView below.
    View root = inflater.inflate(R.layout.activity_s2s_auth_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityS2sAuthOptionsBinding bind(@NonNull View rootView) {
    int id;
    // After a break, id holds the failed lookup; for example, it is R.id.view_pager when the pager
    // is the only absent view.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, R.id.close);
      if (close == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      UnscrollableViewPager viewPager = ViewBindings.findChildViewById(rootView, R.id.view_pager);
      if (viewPager == null) {
        break missingId;
      }

      // The LinearLayout cast runs last and throws ClassCastException for any other root type.
      return new ActivityS2sAuthOptionsBinding((LinearLayout) rootView, close, toolbar, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
