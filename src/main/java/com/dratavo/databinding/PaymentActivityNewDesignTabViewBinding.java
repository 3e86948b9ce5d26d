/*
 * Binds a layout with a RelativeLayout root to four required children: a Guideline, the planName
 * and planPrice TextViews, and a ConstraintLayout under the title id. Both inflate methods end in
 * bind, which checks the children in a fixed order and throws on the first one missing, so a
 * returned instance never holds null.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class PaymentActivityNewDesignTabViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Guideline middleGuideline;

  @NonNull
  public final TextView planName;

  @NonNull
  public final TextView planPrice;

  /**
   * title is a ConstraintLayout, so it holds child views rather than text; text goes into planName
   * and planPrice.
   */
  @NonNull
  public final ConstraintLayout title;

  private PaymentActivityNewDesignTabViewBinding(@NonNull RelativeLayout rootView,
      @NonNull Guideline middleGuideline, @NonNull TextView planName, @NonNull TextView planPrice,
      @NonNull ConstraintLayout title) {
    this.rootView = rootView;
    this.middleGuideline = middleGuideline;
    this.planName = planName;
    this.planPrice = planPrice;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentActivityNewDesignTabViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentActivityNewDesignTabViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout root as the return value; a given parent only shapes its
    // layout params until addView below.
    View root = inflater.inflate(R.layout.payment_activity_new_design_tab_view, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentActivityNewDesignTabViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run middle_guideline, planName, planPrice, title, and id tracks the current one.
    // Example: if planName and title are both absent, the break at planName makes the exception
    // name planName and title is never looked up.
    missingId: {
      id = R.id.middle_guideline;
      Guideline middleGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (middleGuideline == null) {
        break missingId;
      }

      id = R.id.planName;
      TextView planName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (planName == null) {
        break missingId;
      }

      id = R.id.planPrice;
      TextView planPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (planPrice == null) {
        break missingId;
      }

      id = R.id.title;
      ConstraintLayout title = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a RelativeLayout.
      return new PaymentActivityNewDesignTabViewBinding((RelativeLayout) rootView, middleGuideline,
          planName, planPrice, title);
    }
    // Reached only after a break, so id names the first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
