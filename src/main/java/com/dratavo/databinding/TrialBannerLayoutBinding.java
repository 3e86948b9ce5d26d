/*
 * Binds the trial_banner_layout, whose root RelativeLayout doubles as the trialBanner field and
 * must contain a trial_days text and an upgrade button. bind casts the root first, then looks the
 * two ids up in order and throws naming the first missing one. inflate builds the layout
 * unattached, optionally adds it to the parent and binds it.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class TrialBannerLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the root itself, so it is the same object as getRoot.
   */
  @NonNull
  public final RelativeLayout trialBanner;

  @NonNull
  public final TextView trialDays;

  @NonNull
  public final Button upgrade;

  private TrialBannerLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout trialBanner, @NonNull TextView trialDays, @NonNull Button upgrade) {
    this.rootView = rootView;
    this.trialBanner = trialBanner;
    this.trialDays = trialDays;
    this.upgrade = upgrade;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrialBannerLayoutBinding bind(@NonNull View rootView) {
    // Done before any lookup, so a root that is not a RelativeLayout fails with ClassCastException
    // even when both child views exist.
    RelativeLayout trialBanner = (RelativeLayout) rootView;

    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      // trial_days is checked before upgrade; if both are absent, only trial_days is named.
      id = R.id.trial_days;
      TextView trialDays = ViewBindings.findChildViewById(rootView, id);
      if (trialDays == null) {
        break missingId;
      }

      id = R.id.upgrade;
      Button upgrade = ViewBindings.findChildViewById(rootView, id);
      if (upgrade == null) {
        break missingId;
      }

      return new TrialBannerLayoutBinding((RelativeLayout) rootView, trialBanner, trialDays,
          upgrade);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TrialBannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrialBannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.trial_banner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
