/*
 * Wraps a layout whose root is itself a BulletTextView, so the binding has no child fields and
 * getRoot is its only view access. inflate creates the view and hands it to bind, which only
 * checks for null and casts.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.dratavo.R;
import com.dratavo.mydocs.view.BulletTextView;

public final class ItemPaymentSupportFeatureBinding implements ViewBinding {
  private final BulletTextView rootView;

  private ItemPaymentSupportFeatureBinding(BulletTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  public BulletTextView getRoot() {
    return rootView;
  }

  public static ItemPaymentSupportFeatureBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemPaymentSupportFeatureBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_payment_support_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * No child lookups happen here. A null view throws NullPointerException with the message
   * rootView, and a view that is not a BulletTextView fails the cast.
   */
  public static ItemPaymentSupportFeatureBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemPaymentSupportFeatureBinding((BulletTextView) rootView);
  }
}
