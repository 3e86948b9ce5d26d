/*
 * Binds the trial_banner_counter_layout_new_design layout: the choose-plan button and title are
 * looked up as required children, while trialBanner is the root view itself, cast to
 * RelativeLayout. bind throws naming the first missing id. inflate builds the layout unattached,
 * optionally adds it to the parent and then binds.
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

public final class TrialBannerCounterLayoutNewDesignBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView choosePlanBtn;

  @NonNull
  public final TextView title;

  /**
   * Same object that getRoot returns, since bind assigns the root to it.
   */
  @NonNull
  public final RelativeLayout trialBanner;

  private TrialBannerCounterLayoutNewDesignBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView choosePlanBtn, @NonNull TextView title,
      @NonNull RelativeLayout trialBanner) {
    this.rootView = rootView;
    this.choosePlanBtn = choosePlanBtn;
    this.title = title;
    this.trialBanner = trialBanner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrialBannerCounterLayoutNewDesignBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      // Checked before title, so a layout missing both reports choose_plan_btn.
      id = R.id.choose_plan_btn;
      TextView choosePlanBtn = ViewBindings.findChildViewById(rootView, id);
      if (choosePlanBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is not searched for by id but cast directly, and a root that is not a
      // RelativeLayout throws ClassCastException after both lookups have passed.
      RelativeLayout trialBanner = (RelativeLayout) rootView;

      return new TrialBannerCounterLayoutNewDesignBinding((RelativeLayout) rootView, choosePlanBtn,
          title, trialBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TrialBannerCounterLayoutNewDesignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrialBannerCounterLayoutNewDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the inflater returns the layout's own root, which bind then casts.
    View root = inflater.inflate(R.layout.trial_banner_counter_layout_new_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
