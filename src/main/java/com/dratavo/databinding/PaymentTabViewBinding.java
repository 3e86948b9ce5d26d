/*
 * Binds the payment_tab_view layout, a RelativeLayout holding two text views, to typed final
 * fields. inflate builds the tree and calls bind, which looks up discountTextView then
 * titleTextView by id and builds the binding only when both exist.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class PaymentTabViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView discountTextView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Private; bind is the only caller, and it passes views it has already null-checked.
   */
  private PaymentTabViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView discountTextView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.discountTextView = discountTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentTabViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentTabViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the inflated root; when attachToParent is true the
    // root is appended to parent, which then must not be null.
    View root = inflater.inflate(R.layout.payment_tab_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentTabViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing required view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.discountTextView;
      TextView discountTextView = ViewBindings.findChildViewById(rootView, id);
      if (discountTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException unless the tree's top view is a
      // RelativeLayout.
      return new PaymentTabViewBinding((RelativeLayout) rootView, discountTextView, titleTextView);
    }
    // getResourceName expands id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
