/*
 * Binds the activity_payment_2 layout to typed fields. inflate builds the view tree and hands it
 * to bind, which looks up five required children by id and constructs the binding only when every
 * lookup succeeds. The root must be a ConstraintLayout. The private constructor sets the fields
 * once, so a binding reflects a single inflated tree. Callers either inflate a fresh tree or call
 * bind on a tree that already exists.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.dratavo.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityPayment2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSubscribe;

  @NonNull
  public final LinearLayout btnSubscribeTrial;

  @NonNull
  public final TextView restoreTextView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewpager;

  private ActivityPayment2Binding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSubscribe, @NonNull LinearLayout btnSubscribeTrial,
      @NonNull TextView restoreTextView, @NonNull TabLayout tabLayout,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.btnSubscribe = btnSubscribe;
    this.btnSubscribeTrial = btnSubscribeTrial;
    this.restoreTextView = restoreTextView;
    this.tabLayout = tabLayout;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayment2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayment2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the parent only supplies layout params. Attaching
    // happens below with addView, and a true flag with a null parent throws there.
    View root = inflater.inflate(R.layout.activity_payment_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayment2Binding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup jump straight to the error path while id still
    // holds the last id searched. The message therefore names the first missing view, e.g.
    // btnSubscribeTrial when btnSubscribe was found.
    missingId: {
      id = R.id.btnSubscribe;
      Button btnSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (btnSubscribe == null) {
        break missingId;
      }

      id = R.id.btnSubscribeTrial;
      LinearLayout btnSubscribeTrial = ViewBindings.findChildViewById(rootView, id);
      if (btnSubscribeTrial == null) {
        break missingId;
      }

      id = R.id.restoreTextView;
      TextView restoreTextView = ViewBindings.findChildViewById(rootView, id);
      if (restoreTextView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a ConstraintLayout, for
      // example when bind is given a view from a different layout.
      return new ActivityPayment2Binding((ConstraintLayout) rootView, btnSubscribe,
          btnSubscribeTrial, restoreTextView, tabLayout, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
