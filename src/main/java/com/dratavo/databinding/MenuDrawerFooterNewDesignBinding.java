/*
 * Binds the drawer-footer layout, a LinearLayout root holding two text views for the privacy
 * policy and the terms, so callers get typed fields. inflate builds
 * R.layout.menu_drawer_footer_new_design and passes the root to bind. bind looks up both ids in
 * order and builds an instance only when both are found; otherwise it throws with the name of the
 * first missing id.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class MenuDrawerFooterNewDesignBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final TextView termsOfConditions;

  private MenuDrawerFooterNewDesignBinding(@NonNull LinearLayout rootView,
      @NonNull TextView privacyPolicy, @NonNull TextView termsOfConditions) {
    this.rootView = rootView;
    this.privacyPolicy = privacyPolicy;
    this.termsOfConditions = termsOfConditions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuDrawerFooterNewDesignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuDrawerFooterNewDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout parameters; the add happens below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.menu_drawer_footer_new_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuDrawerFooterNewDesignBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // If privacy_policy is absent, the break fires with id still set to it and terms_of_conditions
    // is never looked up, so only that one name reaches the message.
    missingId: {
      id = R.id.privacy_policy;
      TextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.terms_of_conditions;
      TextView termsOfConditions = ViewBindings.findChildViewById(rootView, id);
      if (termsOfConditions == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a LinearLayout.
      return new MenuDrawerFooterNewDesignBinding((LinearLayout) rootView, privacyPolicy,
          termsOfConditions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
