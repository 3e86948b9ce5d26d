/*
 * Inflates the payment screen layout and holds direct references to its child views, so callers
 * can reach them without repeated id lookups. Both inflate overloads funnel into bind. bind looks
 * up each child by its R.id constant and stops at the first required view that is absent.
 * afterTrialTextContainer and spacer are looked up without a check, so those two fields can be
 * null. Instances are immutable after construction, and getRoot hands back the same root that bind
 * received.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.dratavo.R;

public final class ActivityPaymentNewDesignBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; getRoot returns this exact object, which is
   * what callers hand to setContentView or add to a hierarchy.
   */
  private final ConstraintLayout rootView;

  public final TextView afterTrialDivider;

  public final TextView afterTrialPeriod;

  public final TextView afterTrialPrice;

  /**
   * Can be null: bind does not require this view, so code using it must null-check it.
   */
  public final LinearLayout afterTrialTextContainer;

  public final LinearLayout annualButton;

  public final TextView annualButtonPrice;

  public final TextView annualButtonText;

  public final TextView annualPricePerMonth2TextView;

  public final TextView annualPricePerMonth2TextViewTrial;

  public final TextView annualPricePerMonthTextView;

  public final TextView annualPricePerMonthTextViewTrial;

  public final RelativeLayout annualSwitchItem;

  public final View bottomDivider;

  public final AppCompatImageButton btnClose;

  public final TextView buttonTrialTopText;

  public final Guideline buttonsMiddleGuideline;

  public final RelativeLayout currentSubscription;

  public final TextView discountTextView;

  public final RecyclerView featuresRecycler;

  public final ImageView greenIcon;

  public final RelativeLayout header;

  public final LinearLayout monthButton;

  public final TextView monthButtonPrice;

  public final TextView monthButtonText;

  public final TextView monthSwitchItem;

  public final LinearLayout priceOnly;

  public final LinearLayout priceOnlyTrial;

  public final TextView privacyPolicy;

  public final TextView restore;

  public final NestedScrollView scrollContainer;

  /**
   * Can be null for the same reason as afterTrialTextContainer; bind accepts a layout without a
   * spacer.
   */
  public final View spacer;

  public final LinearLayout startTrialContainer;

  public final TextView subscriptionNameTextView;

  public final TextView subscriptionTypeTextView;

  public final LinearLayout switchLabeled;

  public final LinearLayout tabContainer;

  public final TextView tabHeader;

  public final TabLayout tabLayout;

  public final TextView toolbarTitle;

  /**
   * Private, so bind is the only way to build one; every argument except afterTrialTextContainer
   * and spacer has already been checked as non-null by bind.
   */
  private ActivityPaymentNewDesignBinding(ConstraintLayout rootView,
      TextView afterTrialDivider, TextView afterTrialPeriod,
      TextView afterTrialPrice, LinearLayout afterTrialTextContainer,
      LinearLayout annualButton, TextView annualButtonPrice,
      TextView annualButtonText, TextView annualPricePerMonth2TextView,
      TextView annualPricePerMonth2TextViewTrial,
      TextView annualPricePerMonthTextView,
      TextView annualPricePerMonthTextViewTrial,
      RelativeLayout annualSwitchItem, View bottomDivider,
      AppCompatImageButton btnClose, TextView buttonTrialTopText,
      Guideline buttonsMiddleGuideline, RelativeLayout currentSubscription,
      TextView discountTextView, RecyclerView featuresRecycler,
      ImageView greenIcon, RelativeLayout header,
      LinearLayout monthButton, TextView monthButtonPrice,
      TextView monthButtonText, TextView monthSwitchItem,
      LinearLayout priceOnly, LinearLayout priceOnlyTrial,
      TextView privacyPolicy, TextView restore,
      NestedScrollView scrollContainer, View spacer,
      LinearLayout startTrialContainer, TextView subscriptionNameTextView,
      TextView subscriptionTypeTextView, LinearLayout switchLabeled,
      LinearLayout tabContainer, TextView tabHeader,
      TabLayout tabLayout, TextView toolbarTitle) {
    this.rootView = rootView;
    this.afterTrialDivider = afterTrialDivider;
    this.afterTrialPeriod = afterTrialPeriod;
    this.afterTrialPrice = afterTrialPrice;
    this.afterTrialTextContainer = afterTrialTextContainer;
    this.annualButton = annualButton;
    this.annualButtonPrice = annualButtonPrice;
    this.annualButtonText = annualButtonText;
    this.annualPricePerMonth2TextView = annualPricePerMonth2TextView;
    this.annualPricePerMonth2TextViewTrial = annualPricePerMonth2TextViewTrial;
    this.annualPricePerMonthTextView = annualPricePerMonthTextView;
    this.annualPricePerMonthTextViewTrial = annualPricePerMonthTextViewTrial;
    this.annualSwitchItem = annualSwitchItem;
    this.bottomDivider = bottomDivider;
    this.btnClose = btnClose;
    this.buttonTrialTopText = buttonTrialTopText;
    this.buttonsMiddleGuideline = buttonsMiddleGuideline;
    this.currentSubscription = currentSubscription;
    this.discountTextView = discountTextView;
    this.featuresRecycler = featuresRecycler;
    this.greenIcon = greenIcon;
    this.header = header;
    this.monthButton = monthButton;
    this.monthButtonPrice = monthButtonPrice;
    this.monthButtonText = monthButtonText;
    this.monthSwitchItem = monthSwitchItem;
    this.priceOnly = priceOnly;
    this.priceOnlyTrial = priceOnlyTrial;
    this.privacyPolicy = privacyPolicy;
    this.restore = restore;
    this.scrollContainer = scrollContainer;
    this.spacer = spacer;
    this.startTrialContainer = startTrialContainer;
    this.subscriptionNameTextView = subscriptionNameTextView;
    this.subscriptionTypeTextView = subscriptionTypeTextView;
    this.switchLabeled = switchLabeled;
    this.tabContainer = tabContainer;
    this.tabHeader = tabHeader;
    this.tabLayout = tabLayout;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no ViewGroup from which to build LayoutParams for the root,
   * so the root's layout_ attributes are not applied until the caller attaches it somewhere.
   */
  public static ActivityPaymentNewDesignBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityPaymentNewDesignBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching is wanted; with true, LayoutInflater
    // returns the parent instead of the inflated root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.activity_payment_new_design, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because this call dereferences
      // it; the one-argument overload avoids this by passing false.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves every child view under rootView by id and returns a populated binding, or throws if a
   * required child is missing; rootView must be the root of this layout, not one of its
   * descendants.
   */
  public static ActivityPaymentNewDesignBinding bind(View rootView) {
    // Holds the id of the most recent required lookup, so after a break it names the view that was
    // not found.
    int id;
    // A break out of this labeled block skips the constructor call and lands on the throw below;
    // the label and the later local String share a name but live in separate Java namespaces.
    missingId: {
      id = R.id.afterTrialDivider;
      // findChildViewById returns null when no view with this id exists under rootView; that null
      // is what triggers the break.
      TextView afterTrialDivider = ViewBindings.findChildViewById(rootView, id);
      if (afterTrialDivider == null) {
        break missingId;
      }

      id = R.id.afterTrialPeriod;
      TextView afterTrialPeriod = ViewBindings.findChildViewById(rootView, id);
      if (afterTrialPeriod == null) {
        break missingId;
      }

      id = R.id.afterTrialPrice;
      TextView afterTrialPrice = ViewBindings.findChildViewById(rootView, id);
      if (afterTrialPrice == null) {
        break missingId;
      }

      // Optional view: may be absent in some layout variants
      LinearLayout afterTrialTextContainer = ViewBindings.findChildViewById(rootView,
          R.id.afterTrialTextContainer);

      // id is set again here because the optional afterTrialTextContainer lookup above left it
      // unchanged; if that view were made required without its own id assignment, a failure would
      // wrongly report afterTrialPrice.
      id = R.id.annualButton;
      LinearLayout annualButton = ViewBindings.findChildViewById(rootView, id);
      if (annualButton == null) {
        break missingId;
      }

      id = R.id.annualButtonPrice;
      TextView annualButtonPrice = ViewBindings.findChildViewById(rootView, id);
      if (annualButtonPrice == null) {
        break missingId;
      }

      id = R.id.annualButtonText;
      TextView annualButtonText = ViewBindings.findChildViewById(rootView, id);
      if (annualButtonText == null) {
        break missingId;
      }

      id = R.id.annualPricePerMonth2TextView;
      TextView annualPricePerMonth2TextView = ViewBindings.findChildViewById(rootView, id);
      if (annualPricePerMonth2TextView == null) {
        break missingId;
      }

      id = R.id.annualPricePerMonth2TextViewTrial;
      TextView annualPricePerMonth2TextViewTrial = ViewBindings.findChildViewById(rootView, id);
      if (annualPricePerMonth2TextViewTrial == null) {
        break missingId;
      }

      id = R.id.annualPricePerMonthTextView;
      TextView annualPricePerMonthTextView = ViewBindings.findChildViewById(rootView, id);
      if (annualPricePerMonthTextView == null) {
        break missingId;
      }

      id = R.id.annualPricePerMonthTextViewTrial;
      TextView annualPricePerMonthTextViewTrial = ViewBindings.findChildViewById(rootView, id);
      if (annualPricePerMonthTextViewTrial == null) {
        break missingId;
      }

      id = R.id.annualSwitchItem;
      RelativeLayout annualSwitchItem = ViewBindings.findChildViewById(rootView, id);
      if (annualSwitchItem == null) {
        break missingId;
      }

      // The resource ids keep the layout's snake_case names, while the fields use camelCase, so
      // bottom_divider is stored in bottomDivider.
      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.btnClose;
      AppCompatImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.buttonTrialTopText;
      TextView buttonTrialTopText = ViewBindings.findChildViewById(rootView, id);
      if (buttonTrialTopText == null) {
        break missingId;
      }

      id = R.id.buttons_middle_guideline;
      Guideline buttonsMiddleGuideline = ViewBindings.findChildViewById(rootView, id);
      if (buttonsMiddleGuideline == null) {
        break missingId;
      }

      id = R.id.currentSubscription;
      RelativeLayout currentSubscription = ViewBindings.findChildViewById(rootView, id);
      if (currentSubscription == null) {
        break missingId;
      }

      id = R.id.discountTextView;
      TextView discountTextView = ViewBindings.findChildViewById(rootView, id);
      if (discountTextView == null) {
        break missingId;
      }

      id = R.id.featuresRecycler;
      RecyclerView featuresRecycler = ViewBindings.findChildViewById(rootView, id);
      if (featuresRecycler == null) {
        break missingId;
      }

      id = R.id.greenIcon;
      ImageView greenIcon = ViewBindings.findChildViewById(rootView, id);
      if (greenIcon == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.monthButton;
      LinearLayout monthButton = ViewBindings.findChildViewById(rootView, id);
      if (monthButton == null) {
        break missingId;
      }

      id = R.id.monthButtonPrice;
      TextView monthButtonPrice = ViewBindings.findChildViewById(rootView, id);
      if (monthButtonPrice == null) {
        break missingId;
      }

      id = R.id.monthButtonText;
      TextView monthButtonText = ViewBindings.findChildViewById(rootView, id);
      if (monthButtonText == null) {
        break missingId;
      }

      id = R.id.monthSwitchItem;
      TextView monthSwitchItem = ViewBindings.findChildViewById(rootView, id);
      if (monthSwitchItem == null) {
        break missingId;
      }

      id = R.id.price_only;
      LinearLayout priceOnly = ViewBindings.findChildViewById(rootView, id);
      if (priceOnly == null) {
        break missingId;
      }

      id = R.id.price_only_trial;
      LinearLayout priceOnlyTrial = ViewBindings.findChildViewById(rootView, id);
      if (priceOnlyTrial == null) {
        break missingId;
      }

      id = R.id.privacy_policy;
      TextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.restore;
      TextView restore = ViewBindings.findChildViewById(rootView, id);
      if (restore == null) {
        break missingId;
      }

      id = R.id.scrollContainer;
      NestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      // Optional view: may be absent in some layout variants
      View spacer = ViewBindings.findChildViewById(rootView, R.id.spacer);

      // As with afterTrialTextContainer, the optional spacer lookup above never touches id, so
      // this assignment is what keeps a later failure message pointing at the right view.
      id = R.id.startTrialContainer;
      LinearLayout startTrialContainer = ViewBindings.findChildViewById(rootView, id);
      if (startTrialContainer == null) {
        break missingId;
      }

      id = R.id.subscriptionNameTextView;
      TextView subscriptionNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionNameTextView == null) {
        break missingId;
      }

      id = R.id.subscriptionTypeTextView;
      TextView subscriptionTypeTextView = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionTypeTextView == null) {
        break missingId;
      }

      id = R.id.switchLabeled;
      LinearLayout switchLabeled = ViewBindings.findChildViewById(rootView, id);
      if (switchLabeled == null) {
        break missingId;
      }

      id = R.id.tabContainer;
      LinearLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      id = R.id.tabHeader;
      TextView tabHeader = ViewBindings.findChildViewById(rootView, id);
      if (tabHeader == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Reached only when every required lookup succeeded; the cast throws ClassCastException if
      // the layout's root is not a ConstraintLayout, and the argument order must match the
      // constructor exactly, because many neighbouring parameters share the TextView type and a
      // swap would still compile.
      return new ActivityPaymentNewDesignBinding((ConstraintLayout) rootView, afterTrialDivider,
          afterTrialPeriod, afterTrialPrice, afterTrialTextContainer, annualButton,
          annualButtonPrice, annualButtonText, annualPricePerMonth2TextView,
          annualPricePerMonth2TextViewTrial, annualPricePerMonthTextView,
          annualPricePerMonthTextViewTrial, annualSwitchItem, bottomDivider, btnClose,
          buttonTrialTopText, buttonsMiddleGuideline, currentSubscription, discountTextView,
          featuresRecycler, greenIcon, header, monthButton, monthButtonPrice, monthButtonText,
          monthSwitchItem, priceOnly, priceOnlyTrial, privacyPolicy, restore, scrollContainer,
          spacer, startTrialContainer, subscriptionNameTextView, subscriptionTypeTextView,
          switchLabeled, tabContainer, tabHeader, tabLayout, toolbarTitle);
    }
    // Runs only after a break, with id still set to the failed lookup; for example, if header were
    // absent, every check before it passes and the message ends with that id's resource name in
    // package:id/header form.
    String missingId = rootView.getResources().getResourceName(id);
    // Surfaces as a NullPointerException at bind time rather than later, when a field would be
    // dereferenced.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
