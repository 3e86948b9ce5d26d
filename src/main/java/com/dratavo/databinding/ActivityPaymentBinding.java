/*
 * Wraps the layout R.layout.activity_payment in typed references to its twenty child views, one of
 * which is itself a nested binding for an included layout. The two inflate overloads both inflate
 * the layout and hand its root to bind; bind can also be called directly on a root that is already
 * inflated. bind checks each ID in a fixed order and throws on the first that is absent. On
 * success it builds a holder whose public final fields point at the found views and whose getRoot
 * returns the ConstraintLayout root.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;
import com.dratavo.mydocs.view.ViewPagerFitted;
import com.viewpagerindicator.CirclePageIndicator;

/**
 * The constructor is private, so bind is the only way to obtain an instance, and each field is set
 * once there.
 */
public final class ActivityPaymentBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot; bind supplies it by casting the given view to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSubscribe;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View btnSubscribeFill;

  @NonNull
  public final ListView footerFeaturesList;

  @NonNull
  public final TextView footerTitle;

  @NonNull
  public final Guideline glLeft;

  @NonNull
  public final Guideline glRight;

  @NonNull
  public final CirclePageIndicator indicator;

  @NonNull
  public final TextView instruction;

  @NonNull
  public final ImageView logoAccredited;

  @NonNull
  public final ImageView logoApproved;

  @NonNull
  public final ImageView logoSecurity;

  @NonNull
  public final ImageView logoVerified;

  @NonNull
  public final ViewPagerFitted pager;

  @NonNull
  public final TextView restoreTextView;

  @NonNull
  public final ScrollView scrollView2;

  @NonNull
  public final TextView subscrInfo;

  @NonNull
  public final TextView subscrTitle;

  /**
   * Holds a binding object rather than a view: bind finds the included layout's root by the
   * supportInclude ID and wraps it with ActivityPaymentSupportBinding.bind, so its children are
   * reached through this object's own fields.
   */
  @NonNull
  public final ActivityPaymentSupportBinding supportInclude;

  @NonNull
  public final TextView textFreeCloud;

  @NonNull
  public final TextView title;

  /**
   * Only assigns references; bind has already null-checked every view argument and built the
   * nested binding before calling it.
   */
  private ActivityPaymentBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSubscribe,
      @NonNull View btnSubscribeFill, @NonNull ListView footerFeaturesList,
      @NonNull TextView footerTitle, @NonNull Guideline glLeft, @NonNull Guideline glRight,
      @NonNull CirclePageIndicator indicator, @NonNull TextView instruction,
      @NonNull ImageView logoAccredited, @NonNull ImageView logoApproved,
      @NonNull ImageView logoSecurity, @NonNull ImageView logoVerified,
      @NonNull ViewPagerFitted pager, @NonNull TextView restoreTextView,
      @NonNull ScrollView scrollView2, @NonNull TextView subscrInfo, @NonNull TextView subscrTitle,
      @NonNull ActivityPaymentSupportBinding supportInclude, @NonNull TextView textFreeCloud,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.btnSubscribe = btnSubscribe;
    this.btnSubscribeFill = btnSubscribeFill;
    this.footerFeaturesList = footerFeaturesList;
    this.footerTitle = footerTitle;
    this.glLeft = glLeft;
    this.glRight = glRight;
    this.indicator = indicator;
    this.instruction = instruction;
    this.logoAccredited = logoAccredited;
    this.logoApproved = logoApproved;
    this.logoSecurity = logoSecurity;
    this.logoVerified = logoVerified;
    this.pager = pager;
    this.restoreTextView = restoreTextView;
    this.scrollView2 = scrollView2;
    this.subscrInfo = subscrInfo;
    this.subscrTitle = subscrTitle;
    this.supportInclude = supportInclude;
    this.textFreeCloud = textFreeCloud;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no parent layout params are applied and the result is left
    // detached for the caller to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive layout params from parent
    // while still returning the layout's own root. With true it would return parent, and bind
    // would then look up the IDs under the wrong view.
    View root = inflater.inflate(R.layout.activity_payment, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true, since addView is
    // called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects a view inflated from this layout; lookups search beneath rootView, and rootView itself
   * is not matched against any ID.
   */
  @NonNull
  public static ActivityPaymentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported.
    int id;
    // A failed lookup breaks out with id still set to the ID just tried, which lets the single
    // throw after this block report exactly which view was missing. All twenty checks must pass to
    // reach the return inside the block.
    missingId: {
      id = R.id.btnSubscribe;
      Button btnSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (btnSubscribe == null) {
        break missingId;
      }

      id = R.id.btnSubscribeFill;
      View btnSubscribeFill = ViewBindings.findChildViewById(rootView, id);
      if (btnSubscribeFill == null) {
        break missingId;
      }

      id = R.id.footerFeaturesList;
      ListView footerFeaturesList = ViewBindings.findChildViewById(rootView, id);
      if (footerFeaturesList == null) {
        break missingId;
      }

      id = R.id.footerTitle;
      TextView footerTitle = ViewBindings.findChildViewById(rootView, id);
      if (footerTitle == null) {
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

      id = R.id.indicator;
      CirclePageIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.instruction;
      TextView instruction = ViewBindings.findChildViewById(rootView, id);
      if (instruction == null) {
        break missingId;
      }

      id = R.id.logoAccredited;
      ImageView logoAccredited = ViewBindings.findChildViewById(rootView, id);
      if (logoAccredited == null) {
        break missingId;
      }

      id = R.id.logoApproved;
      ImageView logoApproved = ViewBindings.findChildViewById(rootView, id);
      if (logoApproved == null) {
        break missingId;
      }

      id = R.id.logoSecurity;
      ImageView logoSecurity = ViewBindings.findChildViewById(rootView, id);
      if (logoSecurity == null) {
        break missingId;
      }

      id = R.id.logoVerified;
      ImageView logoVerified = ViewBindings.findChildViewById(rootView, id);
      if (logoVerified == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPagerFitted pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.restoreTextView;
      TextView restoreTextView = ViewBindings.findChildViewById(rootView, id);
      if (restoreTextView == null) {
        break missingId;
      }

      id = R.id.scrollView2;
      ScrollView scrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView2 == null) {
        break missingId;
      }

      id = R.id.subscrInfo;
      TextView subscrInfo = ViewBindings.findChildViewById(rootView, id);
      if (subscrInfo == null) {
        break missingId;
      }

      id = R.id.subscrTitle;
      TextView subscrTitle = ViewBindings.findChildViewById(rootView, id);
      if (subscrTitle == null) {
        break missingId;
      }

      id = R.id.supportInclude;
      // Looked up as plain View, because only the included layout's root is needed here; its typed
      // children come from the nested binding built next.
      View supportInclude = ViewBindings.findChildViewById(rootView, id);
      if (supportInclude == null) {
        break missingId;
      }
      // The nested bind runs before textFreeCloud and title are checked, so any failure it raises
      // surfaces ahead of those two lookups.
      ActivityPaymentSupportBinding binding_supportInclude = ActivityPaymentSupportBinding.bind(supportInclude);

      id = R.id.textFreeCloud;
      TextView textFreeCloud = ViewBindings.findChildViewById(rootView, id);
      if (textFreeCloud == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; a different root type fails
      // here with ClassCastException even after every lookup succeeded.
      return new ActivityPaymentBinding((ConstraintLayout) rootView, btnSubscribe, btnSubscribeFill,
          footerFeaturesList, footerTitle, glLeft, glRight, indicator, instruction, logoAccredited,
          logoApproved, logoSecurity, logoVerified, pager, restoreTextView, scrollView2, subscrInfo,
          subscrTitle, binding_supportInclude, textFreeCloud, title);
    }
    // Only a break reaches this line, so id names the first missing view. Example: if every view
    // up to scrollView2 is found but subscrInfo is not, id equals R.id.subscrInfo and
    // getResourceName returns its package:type/entry name ending in id/subscrInfo.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers need not catch it; a layout missing any required ID fails as soon as
    // bind runs on it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
