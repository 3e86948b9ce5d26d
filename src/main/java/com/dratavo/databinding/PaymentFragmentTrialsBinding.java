/*
 * Binds a layout whose root must be a ScrollView holding a RecyclerView with the recyclerview id,
 * its only bound child. bind checks that single child and throws a NullPointerException naming
 * R.id.recyclerview if it is absent; both inflate methods end in bind.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class PaymentFragmentTrialsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * The RecyclerView is bound without an adapter or layout manager; the caller sets both.
   */
  @NonNull
  public final RecyclerView recyclerview;

  private PaymentFragmentTrialsBinding(@NonNull ScrollView rootView,
      @NonNull RecyclerView recyclerview) {
    this.rootView = rootView;
    this.recyclerview = recyclerview;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentFragmentTrialsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentFragmentTrialsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the ScrollView root is what comes back; the parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.payment_fragment_trials, parent, false);
    // A non-null parent is required when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentFragmentTrialsBinding bind(@NonNull View rootView) {
    RecyclerView recyclerview = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recyclerview);
    if (recyclerview == null) {
      String missingId = rootView.getResources().getResourceName(R.id.recyclerview);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException if the root is not a ScrollView.
    return new PaymentFragmentTrialsBinding((ScrollView) rootView, recyclerview);
  }
}
