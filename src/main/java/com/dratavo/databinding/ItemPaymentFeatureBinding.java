/*
 * Wraps a layout whose root is a single BulletTextView with no looked-up children. The inflate
 * overloads create that view and pass it to bind, which only checks for null and casts.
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

public final class ItemPaymentFeatureBinding implements ViewBinding {
  @NonNull
  private final BulletTextView rootView;

  private ItemPaymentFeatureBinding(@NonNull BulletTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public BulletTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives the BulletTextView and not the parent. attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_payment_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentFeatureBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView" before the cast is attempted.
    Objects.requireNonNull(rootView, "rootView");

    // Throws a ClassCastException if the root is not a BulletTextView.
    return new ItemPaymentFeatureBinding((BulletTextView) rootView);
  }
}
