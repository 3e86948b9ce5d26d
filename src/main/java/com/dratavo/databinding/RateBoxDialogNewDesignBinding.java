/*
 * Binds the rate_box_dialog_new_design layout, exposing a buttons container, a later button, a
 * FrameLayout loader, a rate control typed as TextView and a RatingBarNewDesign. Both inflate
 * overloads feed bind, which looks up the five children in order and throws on the first absent
 * one. Every returned binding therefore has all five fields non-null.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvizo.rate_box.RatingBarNewDesign;
import com.dratavo.R;

public final class RateBoxDialogNewDesignBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final LinearLayout buttonsContainer;

  public final Button laterButton;

  public final FrameLayout loader;

  /**
   * Declared as TextView, so the view with this id need only be a TextView or subclass, not a
   * Button like laterButton.
   */
  public final TextView rateButton;

  public final RatingBarNewDesign ratingBar;

  private RateBoxDialogNewDesignBinding(FrameLayout rootView,
      LinearLayout buttonsContainer, Button laterButton,
      FrameLayout loader, TextView rateButton,
      RatingBarNewDesign ratingBar) {
    this.rootView = rootView;
    this.buttonsContainer = buttonsContainer;
    this.laterButton = laterButton;
    this.loader = loader;
    this.rateButton = rateButton;
    this.ratingBar = ratingBar;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static RateBoxDialogNewDesignBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RateBoxDialogNewDesignBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is created unattached; the parent only lends layout params until addView below,
    // which runs only for attachToParent true.
    View root = inflater.inflate(R.layout.rate_box_dialog_new_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RateBoxDialogNewDesignBinding bind(View rootView) {
    int id;
    // Order is buttons_container, later_button, loader, rate_button, rating_bar. If the first
    // three resolve and rate_button is missing, id holds R.id.rate_button at the break, the rating
    // bar is never searched, and the exception names rate_button.
    missingId: {
      id = R.id.buttons_container;
      LinearLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.later_button;
      Button laterButton = ViewBindings.findChildViewById(rootView, id);
      if (laterButton == null) {
        break missingId;
      }

      id = R.id.loader;
      FrameLayout loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.rate_button;
      TextView rateButton = ViewBindings.findChildViewById(rootView, id);
      if (rateButton == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      RatingBarNewDesign ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      // The root cast expects a FrameLayout, matching the return type of getRoot.
      return new RateBoxDialogNewDesignBinding((FrameLayout) rootView, buttonsContainer,
          laterButton, loader, rateButton, ratingBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
