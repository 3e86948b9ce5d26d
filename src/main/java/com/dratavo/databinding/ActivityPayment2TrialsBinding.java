/*
 * Wraps the layout R.layout.activity_payment_2_trials in typed references to its child views, so
 * callers need no view lookups of their own. A caller either inflates the layout through one of
 * the two inflate overloads, which both end in bind, or passes an already inflated root straight
 * to bind. bind looks up thirteen child views by resource ID and throws at the first one absent.
 * Otherwise it builds a holder whose public final fields point at those views and whose getRoot
 * returns the ConstraintLayout root.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.dratavo.R;
import com.dratavo.mydocs.view.SwitchLabeled;

/**
 * Instances come only from bind, since the constructor is private, and every field is assigned
 * once there and never reassigned.
 */
public final class ActivityPayment2TrialsBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot, so callers cannot replace the root the other
   * fields were found under.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSubscribe;

  @NonNull
  public final LinearLayout btnSubscribeTrial;

  @NonNull
  public final Guideline glLeft;

  @NonNull
  public final Guideline glRight;

  @NonNull
  public final TextView moneyExplain;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final TextView restoreTextView;

  @NonNull
  public final TextView startTrialTextView;

  @NonNull
  public final RelativeLayout subscribeContainer;

  @NonNull
  public final SwitchLabeled switchLabeled;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView trialPeriodTextView;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Stores references only; bind, its sole caller, has already checked every view argument for
   * null.
   */
  private ActivityPayment2TrialsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSubscribe, @NonNull LinearLayout btnSubscribeTrial,
      @NonNull Guideline glLeft, @NonNull Guideline glRight, @NonNull TextView moneyExplain,
      @NonNull TextView privacyPolicy, @NonNull TextView restoreTextView,
      @NonNull TextView startTrialTextView, @NonNull RelativeLayout subscribeContainer,
      @NonNull SwitchLabeled switchLabeled, @NonNull Toolbar toolbar,
      @NonNull TextView trialPeriodTextView, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.btnSubscribe = btnSubscribe;
    this.btnSubscribeTrial = btnSubscribeTrial;
    this.glLeft = glLeft;
    this.glRight = glRight;
    this.moneyExplain = moneyExplain;
    this.privacyPolicy = privacyPolicy;
    this.restoreTextView = restoreTextView;
    this.startTrialTextView = startTrialTextView;
    this.subscribeContainer = subscribeContainer;
    this.switchLabeled = switchLabeled;
    this.toolbar = toolbar;
    this.trialPeriodTextView = trialPeriodTextView;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the narrower ConstraintLayout type rather than the plain View the interface
    // declares, so callers can use layout-specific methods without a cast.
    return rootView;
  }

  @NonNull
  public static ActivityPayment2TrialsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the layout is inflated without parent layout
    // params and returned detached, for the caller to place somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayment2TrialsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent while passing false lets the inflater build layout params from parent without
    // attaching. With true, inflate would return parent instead of the layout's root, and bind
    // would then search the wrong view.
    View root = inflater.inflate(R.layout.activity_payment_2_trials, parent, false);
    // Precondition: attachToParent true needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayment2TrialsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported.
    int id;
    // Each failed lookup breaks out of the labeled block with id still holding the missing view's
    // ID, so one throw site after the block serves all thirteen checks. Only a full pass reaches
    // the return inside the block.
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

      id = R.id.glLeft;
      Guideline glLeft = ViewBindings.findChildViewById(rootView, id);
      if (glLeft == null) {
        break missingId;
      }

      id = R.id.glRight;
      Guideline glRight = ViewBindings.findChildViewById(rootView, id);
      if (glRight == null) {
        break missingId;
      }

      id = R.id.moneyExplain;
      TextView moneyExplain = ViewBindings.findChildViewById(rootView, id);
      if (moneyExplain == null) {
        break missingId;
      }

      // The resource ID is privacy_policy while the field is privacyPolicy; renaming the ID in the
      // layout means changing this line too.
      id = R.id.privacy_policy;
      TextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.restoreTextView;
      TextView restoreTextView = ViewBindings.findChildViewById(rootView, id);
      if (restoreTextView == null) {
        break missingId;
      }

      id = R.id.startTrialTextView;
      TextView startTrialTextView = ViewBindings.findChildViewById(rootView, id);
      if (startTrialTextView == null) {
        break missingId;
      }

      id = R.id.subscribeContainer;
      RelativeLayout subscribeContainer = ViewBindings.findChildViewById(rootView, id);
      if (subscribeContainer == null) {
        break missingId;
      }

      id = R.id.switchLabeled;
      SwitchLabeled switchLabeled = ViewBindings.findChildViewById(rootView, id);
      if (switchLabeled == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.trialPeriodTextView;
      TextView trialPeriodTextView = ViewBindings.findChildViewById(rootView, id);
      if (trialPeriodTextView == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here even when every view was found.
      return new ActivityPayment2TrialsBinding((ConstraintLayout) rootView, btnSubscribe,
          btnSubscribeTrial, glLeft, glRight, moneyExplain, privacyPolicy, restoreTextView,
          startTrialTextView, subscribeContainer, switchLabeled, toolbar, trialPeriodTextView,
          viewpager);
    }
    // Reached only through a break, so id is the first missing view's ID. Example: if btnSubscribe
    // and btnSubscribeTrial exist but glLeft does not, id is R.id.glLeft and getResourceName gives
    // its name in package:type/entry form, ending in id/glLeft.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers are not forced to handle it, and a layout that lacks a
    // required ID fails on its first bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
