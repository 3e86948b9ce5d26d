/*
 * Inflates the payment support layout and keeps references to its badge, footer and text views.
 * Both inflate overloads end in bind, which looks up each child by id and throws on the first
 * missing required view. The three supportFeatureTextView fields are fetched without a null check,
 * so any of them may be null. getRoot returns the same view that bind was given.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class ActivityPaymentSupportBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final View footerSupportList;

  public final ImageView imageBadge;

  /**
   * This field and the next two may be null, because bind stores them whether or not the views
   * exist.
   */
  public final TextView supportFeatureTextView1;

  public final TextView supportFeatureTextView2;

  public final TextView supportFeatureTextView3;

  public final TextView textMoneyBack;

  /**
   * Private, so only bind creates instances after it has checked footerSupportList, imageBadge and
   * textMoneyBack.
   */
  private ActivityPaymentSupportBinding(ConstraintLayout rootView,
      View footerSupportList, ImageView imageBadge,
      TextView supportFeatureTextView1, TextView supportFeatureTextView2,
      TextView supportFeatureTextView3, TextView textMoneyBack) {
    this.rootView = rootView;
    this.footerSupportList = footerSupportList;
    this.imageBadge = imageBadge;
    this.supportFeatureTextView1 = supportFeatureTextView1;
    this.supportFeatureTextView2 = supportFeatureTextView2;
    this.supportFeatureTextView3 = supportFeatureTextView3;
    this.textMoneyBack = textMoneyBack;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityPaymentSupportBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityPaymentSupportBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root rather than parent;
    // attaching is done by hand just below, which requires a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_payment_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout root; a missing required child produces an exception naming that
   * child's resource.
   */
  public static ActivityPaymentSupportBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.footerSupportList;
      View footerSupportList = ViewBindings.findChildViewById(rootView, id);
      if (footerSupportList == null) {
        break missingId;
      }

      id = R.id.imageBadge;
      ImageView imageBadge = ViewBindings.findChildViewById(rootView, id);
      if (imageBadge == null) {
        break missingId;
      }

      // Optional views: may be absent in some layout variants
      TextView supportFeatureTextView1 = ViewBindings.findChildViewById(rootView,
          R.id.supportFeatureTextView1);

      TextView supportFeatureTextView2 = ViewBindings.findChildViewById(rootView,
          R.id.supportFeatureTextView2);

      TextView supportFeatureTextView3 = ViewBindings.findChildViewById(rootView,
          R.id.supportFeatureTextView3);

      // The three optional lookups above leave id holding imageBadge's id, so it must be
      // reassigned before this check or a failure would name the wrong view.
      id = R.id.textMoneyBack;
      TextView textMoneyBack = ViewBindings.findChildViewById(rootView, id);
      if (textMoneyBack == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityPaymentSupportBinding((ConstraintLayout) rootView, footerSupportList,
          imageBadge, supportFeatureTextView1, supportFeatureTextView2, supportFeatureTextView3,
          textMoneyBack);
    }
    // Reached only by a break, when id is the first required view that was not found under
    // rootView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
