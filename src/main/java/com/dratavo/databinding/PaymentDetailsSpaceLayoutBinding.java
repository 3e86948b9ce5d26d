/*
 * Binds a layout whose RelativeLayout root must contain one view with the feature id. With a
 * single required child, bind checks it directly and throws a NullPointerException naming
 * R.id.feature when it is missing, instead of tracking a changing id.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class PaymentDetailsSpaceLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed only as View, so any kind of view under that id is accepted; callers cast it if they
   * need more.
   */
  @NonNull
  public final View feature;

  private PaymentDetailsSpaceLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull View feature) {
    this.rootView = rootView;
    this.feature = feature;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentDetailsSpaceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentDetailsSpaceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the layout root is returned; the parent only supplies layout params
    // unless attachToParent adds it.
    View root = inflater.inflate(R.layout.payment_details_space_layout, parent, false);
    // attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentDetailsSpaceLayoutBinding bind(@NonNull View rootView) {
    View feature = ViewBindings.findChildViewById(rootView, R.id.feature);
    if (feature == null) {
      String missingId = rootView.getResources().getResourceName(R.id.feature);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Only a RelativeLayout root passes this cast; any other root type throws ClassCastException.
    return new PaymentDetailsSpaceLayoutBinding((RelativeLayout) rootView, feature);
  }
}
