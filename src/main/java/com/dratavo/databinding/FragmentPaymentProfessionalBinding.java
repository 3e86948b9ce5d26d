/*
 * Holds typed references to every view of the fragment_payment_professional layout so callers can
 * use them without repeated lookups. An instance comes either from inflate, which inflates the
 * layout and then passes the root to bind, or from bind on a root that is already inflated. bind
 * looks up eighteen child views by ID in a fixed order and calls the private constructor only when
 * all of them are found. Otherwise it throws with the resource name of the first missing ID. The
 * layout root must be a ConstraintLayout, because bind casts it to that type.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;
import com.dratavo.mydocs.view.SwitchLabeled;
import com.dratavo.mydocs.view.ToggleLayoutButton;

public final class FragmentPaymentProfessionalBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind casts the view it receives to
   * ConstraintLayout before storing it, so a root of any other type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView annualBilled;

  @NonNull
  public final TextView annualSave;

  @NonNull
  public final Space featuresBottomGap;

  @NonNull
  public final ListView featuresList;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final SwitchLabeled monthAnnualSwitch;

  @NonNull
  public final ToggleLayoutButton seeMore;

  @NonNull
  public final View seeMoreDivider;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView textPrice;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  /**
   * Private, so bind is the only caller, and every argument has already been checked for null
   * there. Most parameters share the TextView type, so their order must match the call in bind
   * exactly; a swapped pair would still compile.
   */
  private FragmentPaymentProfessionalBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView annualBilled, @NonNull TextView annualSave, @NonNull Space featuresBottomGap,
      @NonNull ListView featuresList, @NonNull ImageView iconView, @NonNull ImageView imageView4,
      @NonNull SwitchLabeled monthAnnualSwitch, @NonNull ToggleLayoutButton seeMore,
      @NonNull View seeMoreDivider, @NonNull Space space, @NonNull TextView textPrice,
      @NonNull TextView textView, @NonNull TextView textView11, @NonNull TextView textView17,
      @NonNull TextView textView6, @NonNull TextView textView7, @NonNull TextView textView8,
      @NonNull TextView textView9) {
    this.rootView = rootView;
    this.annualBilled = annualBilled;
    this.annualSave = annualSave;
    this.featuresBottomGap = featuresBottomGap;
    this.featuresList = featuresList;
    this.iconView = iconView;
    this.imageView4 = imageView4;
    this.monthAnnualSwitch = monthAnnualSwitch;
    this.seeMore = seeMore;
    this.seeMoreDivider = seeMoreDivider;
    this.space = space;
    this.textPrice = textPrice;
    this.textView = textView;
    this.textView11 = textView11;
    this.textView17 = textView17;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root stored at construction, with the return type narrowed from View to
    // ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static FragmentPaymentProfessionalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentProfessionalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches by hand afterwards, so the inflater returns the layout root
    // rather than the parent; a non-null parent is still used to build the root's layout
    // parameters.
    View root = inflater.inflate(R.layout.fragment_payment_professional, parent, false);
    // When attachToParent is true, parent must be non-null despite its annotation, or addView
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup uses ViewBindings.findChildViewById, which searches the descendants of rootView,
   * and sets id just before the lookup, so after a break id holds the ID that failed. For example,
   * if annualBilled and annualSave are found but featuresBottomGap is not, control leaves the
   * block with id equal to R.id.featuresBottomGap, and the exception names that resource.
   */
  @NonNull
  public static FragmentPaymentProfessionalBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.annualBilled;
      TextView annualBilled = ViewBindings.findChildViewById(rootView, id);
      if (annualBilled == null) {
        break missingId;
      }

      id = R.id.annualSave;
      TextView annualSave = ViewBindings.findChildViewById(rootView, id);
      if (annualSave == null) {
        break missingId;
      }

      id = R.id.featuresBottomGap;
      Space featuresBottomGap = ViewBindings.findChildViewById(rootView, id);
      if (featuresBottomGap == null) {
        break missingId;
      }

      id = R.id.featuresList;
      ListView featuresList = ViewBindings.findChildViewById(rootView, id);
      if (featuresList == null) {
        break missingId;
      }

      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.monthAnnualSwitch;
      SwitchLabeled monthAnnualSwitch = ViewBindings.findChildViewById(rootView, id);
      if (monthAnnualSwitch == null) {
        break missingId;
      }

      id = R.id.seeMore;
      ToggleLayoutButton seeMore = ViewBindings.findChildViewById(rootView, id);
      if (seeMore == null) {
        break missingId;
      }

      id = R.id.seeMoreDivider;
      View seeMoreDivider = ViewBindings.findChildViewById(rootView, id);
      if (seeMoreDivider == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.textPrice;
      TextView textPrice = ViewBindings.findChildViewById(rootView, id);
      if (textPrice == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView17;
      TextView textView17 = ViewBindings.findChildViewById(rootView, id);
      if (textView17 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null views.
      return new FragmentPaymentProfessionalBinding((ConstraintLayout) rootView, annualBilled,
          annualSave, featuresBottomGap, featuresList, iconView, imageView4, monthAnnualSwitch,
          seeMore, seeMoreDivider, space, textPrice, textView, textView11, textView17, textView6,
          textView7, textView8, textView9);
    }
    // Turns the numeric ID into its full resource name in package:type/entry form so the message
    // identifies the view; this call throws Resources.NotFoundException if the ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces at bind time instead of as a null field at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
