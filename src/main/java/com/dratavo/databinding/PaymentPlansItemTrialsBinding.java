/*
 * Binds the views of the payment_plans_item_trials layout to typed final fields, with the same
 * twenty-one field names and view classes as PaymentPlansItemBinding, so code that fills one plan
 * entry can fill this one the same way. inflate creates the tree from the trials layout and
 * delegates to bind, which searches for twenty of the views by id and takes the root as the
 * twenty-first. A binding exists only if every search succeeded; otherwise bind throws, naming the
 * first id it could not find. getRoot returns the ConstraintLayout that the caller attaches or
 * shows.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

/**
 * Every field is final and set once in the constructor, so a binding keeps pointing at one
 * inflated tree; inflate again for a fresh copy.
 */
public final class PaymentPlansItemTrialsBinding implements ViewBinding {
  /**
   * Returned by getRoot as a ConstraintLayout, matching the cast bind applies to the root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView annualPayment;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final TextView bestValue;

  @NonNull
  public final ImageButton btnSelect;

  /**
   * Holds the root itself rather than a child, so constraint and getRoot() are the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout constraint;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout featuresContainer;

  @NonNull
  public final LinearLayout featuresList;

  @NonNull
  public final ImageView headphonesIcon;

  @NonNull
  public final RelativeLayout itemsContainer;

  /**
   * A ConstraintLayout found by items_container2, distinct from itemsContainer, which is a
   * RelativeLayout under items_container.
   */
  @NonNull
  public final ConstraintLayout itemsContainer2;

  @NonNull
  public final LinearLayout nameContainer;

  @NonNull
  public final TextView planNameTextView;

  @NonNull
  public final TextView planTitle1;

  @NonNull
  public final TextView planTitle2;

  @NonNull
  public final TextView priceAmountTextView;

  @NonNull
  public final TextView priceCurrencyTextView;

  @NonNull
  public final TextView pricePerUserTextView;

  @NonNull
  public final TextView pricePeriodTextView;

  @NonNull
  public final LinearLayout title2Container;

  @NonNull
  public final TextView usersTextView;

  /**
   * Private: instances come only from bind, after all twenty lookups have returned non-null views.
   */
  private PaymentPlansItemTrialsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView annualPayment, @NonNull ImageView arrowIcon, @NonNull TextView bestValue,
      @NonNull ImageButton btnSelect, @NonNull ConstraintLayout constraint, @NonNull View divider,
      @NonNull LinearLayout featuresContainer, @NonNull LinearLayout featuresList,
      @NonNull ImageView headphonesIcon, @NonNull RelativeLayout itemsContainer,
      @NonNull ConstraintLayout itemsContainer2, @NonNull LinearLayout nameContainer,
      @NonNull TextView planNameTextView, @NonNull TextView planTitle1,
      @NonNull TextView planTitle2, @NonNull TextView priceAmountTextView,
      @NonNull TextView priceCurrencyTextView, @NonNull TextView pricePerUserTextView,
      @NonNull TextView pricePeriodTextView, @NonNull LinearLayout title2Container,
      @NonNull TextView usersTextView) {
    this.rootView = rootView;
    this.annualPayment = annualPayment;
    this.arrowIcon = arrowIcon;
    this.bestValue = bestValue;
    this.btnSelect = btnSelect;
    this.constraint = constraint;
    this.divider = divider;
    this.featuresContainer = featuresContainer;
    this.featuresList = featuresList;
    this.headphonesIcon = headphonesIcon;
    this.itemsContainer = itemsContainer;
    this.itemsContainer2 = itemsContainer2;
    this.nameContainer = nameContainer;
    this.planNameTextView = planNameTextView;
    this.planTitle1 = planTitle1;
    this.planTitle2 = planTitle2;
    this.priceAmountTextView = priceAmountTextView;
    this.priceCurrencyTextView = priceCurrencyTextView;
    this.pricePerUserTextView = pricePerUserTextView;
    this.pricePeriodTextView = pricePeriodTextView;
    this.title2Container = title2Container;
    this.usersTextView = usersTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate(inflater, null, false): the result is detached, and the root gets no
   * layout params from its XML attributes.
   */
  @NonNull
  public static PaymentPlansItemTrialsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to inflate only so it can create matching layout params; attaching is done
   * separately so that bind gets the inflated root rather than the parent.
   */
  @NonNull
  public static PaymentPlansItemTrialsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.payment_plans_item_trials, parent, false);
    // When true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects a ConstraintLayout root holding children with all twenty ids; a root of another class
   * fails at the cast with ClassCastException, and a child of the wrong class fails when its
   * lookup result is assigned.
   */
  @NonNull
  public static PaymentPlansItemTrialsBinding bind(@NonNull View rootView) {
    // Stops at the first missing required view; id then names it in the exception.
    int id;
    // Checks run in field order, so when several views are absent the reported one is whichever
    // comes first here, e.g. btnSelect before usersTextView.
    missingId: {
      id = R.id.annualPayment;
      TextView annualPayment = ViewBindings.findChildViewById(rootView, id);
      if (annualPayment == null) {
        break missingId;
      }

      id = R.id.arrowIcon;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.best_value;
      TextView bestValue = ViewBindings.findChildViewById(rootView, id);
      if (bestValue == null) {
        break missingId;
      }

      id = R.id.btnSelect;
      ImageButton btnSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnSelect == null) {
        break missingId;
      }

      // No lookup and no check here: the root itself fills this field, and its cast only runs once
      // annualPayment, arrowIcon, best_value and btnSelect are found.
      ConstraintLayout constraint = (ConstraintLayout) rootView;

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.featuresContainer;
      LinearLayout featuresContainer = ViewBindings.findChildViewById(rootView, id);
      if (featuresContainer == null) {
        break missingId;
      }

      id = R.id.featuresList;
      LinearLayout featuresList = ViewBindings.findChildViewById(rootView, id);
      if (featuresList == null) {
        break missingId;
      }

      id = R.id.headphonesIcon;
      ImageView headphonesIcon = ViewBindings.findChildViewById(rootView, id);
      if (headphonesIcon == null) {
        break missingId;
      }

      id = R.id.items_container;
      RelativeLayout itemsContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemsContainer == null) {
        break missingId;
      }

      id = R.id.items_container2;
      ConstraintLayout itemsContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (itemsContainer2 == null) {
        break missingId;
      }

      id = R.id.nameContainer;
      LinearLayout nameContainer = ViewBindings.findChildViewById(rootView, id);
      if (nameContainer == null) {
        break missingId;
      }

      id = R.id.planNameTextView;
      TextView planNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (planNameTextView == null) {
        break missingId;
      }

      id = R.id.planTitle1;
      TextView planTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (planTitle1 == null) {
        break missingId;
      }

      id = R.id.planTitle2;
      TextView planTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (planTitle2 == null) {
        break missingId;
      }

      id = R.id.priceAmountTextView;
      TextView priceAmountTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceAmountTextView == null) {
        break missingId;
      }

      id = R.id.priceCurrencyTextView;
      TextView priceCurrencyTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceCurrencyTextView == null) {
        break missingId;
      }

      id = R.id.pricePerUserTextView;
      TextView pricePerUserTextView = ViewBindings.findChildViewById(rootView, id);
      if (pricePerUserTextView == null) {
        break missingId;
      }

      id = R.id.pricePeriodTextView;
      TextView pricePeriodTextView = ViewBindings.findChildViewById(rootView, id);
      if (pricePeriodTextView == null) {
        break missingId;
      }

      id = R.id.title2Container;
      LinearLayout title2Container = ViewBindings.findChildViewById(rootView, id);
      if (title2Container == null) {
        break missingId;
      }

      id = R.id.usersTextView;
      TextView usersTextView = ViewBindings.findChildViewById(rootView, id);
      if (usersTextView == null) {
        break missingId;
      }

      // All local views are non-null at this point, since any null would have broken out of the
      // block above.
      return new PaymentPlansItemTrialsBinding((ConstraintLayout) rootView, annualPayment,
          arrowIcon, bestValue, btnSelect, constraint, divider, featuresContainer, featuresList,
          headphonesIcon, itemsContainer, itemsContainer2, nameContainer, planNameTextView,
          planTitle1, planTitle2, priceAmountTextView, priceCurrencyTextView, pricePerUserTextView,
          pricePeriodTextView, title2Container, usersTextView);
    }
    // Only a break reaches this line; id still holds the last id tried, which getResourceName
    // turns into a name like package:id/title2Container for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers of inflate or bind are not forced to catch it; a layout
    // that drops a required view fails on the first bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
