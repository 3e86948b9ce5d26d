/*
 * Wraps a layout whose root is a single BulletTextView with no child lookups. Both inflate
 * overloads end in bind, which rejects null and casts the root.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dratavo.R;
import com.dratavo.mydocs.view.BulletTextView;

import java.util.Objects;

public final class ItemPaymentPlanFeatureBinding implements ViewBinding {
  @NonNull
  private final BulletTextView rootView;

  private ItemPaymentPlanFeatureBinding(@NonNull BulletTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public BulletTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentPlanFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentPlanFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so bind gets the BulletTextView rather than the parent. A non-null parent
    // is required when attachToParent is true.
    View root = inflater.inflate(R.layout.item_payment_plan_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentPlanFeatureBinding bind(@NonNull View rootView) {
    // A null rootView fails here with the message "rootView" instead of inside the cast.
    Objects.requireNonNull(rootView, "rootView");

    // A root of any type other than BulletTextView throws a ClassCastException.
    return new ItemPaymentPlanFeatureBinding((BulletTextView) rootView);
  }
}
