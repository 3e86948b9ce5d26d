/*
 * Binds the trial_banner_layout_new_design, whose only required child is the choose-plan button
 * and whose root RelativeLayout is also exposed as trialBanner. With a single id there is no
 * labelled block: bind throws right away naming choose_plan_btn when it is absent, and otherwise
 * casts the root. inflate builds the layout unattached, adds it to the parent on request and calls
 * bind.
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

public final class TrialBannerLayoutNewDesignBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView choosePlanBtn;

  @NonNull
  public final RelativeLayout trialBanner;

  private TrialBannerLayoutNewDesignBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView choosePlanBtn, @NonNull RelativeLayout trialBanner) {
    this.rootView = rootView;
    this.choosePlanBtn = choosePlanBtn;
    this.trialBanner = trialBanner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrialBannerLayoutNewDesignBinding bind(@NonNull View rootView) {
    // A missing view is reported before the root's type is checked.
    TextView choosePlanBtn = ViewBindings.findChildViewById(rootView, R.id.choose_plan_btn);
    if (choosePlanBtn == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.choose_plan_btn);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Cast only after the lookup passes; a root that is not a RelativeLayout throws
    // ClassCastException here.
    RelativeLayout trialBanner = (RelativeLayout) rootView;

    return new TrialBannerLayoutNewDesignBinding((RelativeLayout) rootView, choosePlanBtn,
        trialBanner);
  }

  @NonNull
  public static TrialBannerLayoutNewDesignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrialBannerLayoutNewDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.trial_banner_layout_new_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
