/*
 * Exposes the five required descendants of R.layout.activity_audit_trail_details under a
 * LinearLayout root: an ImageView, two AppCompatTextViews, a TextView and a Toolbar. inflate
 * delegates to bind, which looks the five views up in a fixed order. It constructs the binding
 * only when none is missing, and otherwise throws, naming the first absent id.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class ActivityAuditTrailDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final AppCompatTextView environment;

  @NonNull
  public final AppCompatTextView geolocation;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  private ActivityAuditTrailDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView close, @NonNull AppCompatTextView environment,
      @NonNull AppCompatTextView geolocation, @NonNull TextView title, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.close = close;
    this.environment = environment;
    this.geolocation = geolocation;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuditTrailDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuditTrailDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is the layout root that bind needs.
    // addView then attaches it only when attachToParent is true, and parent must be non-null in
    // that case.
    View root = inflater.inflate(R.layout.activity_audit_trail_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuditTrailDetailsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id and is reported below.
    int id;
    // For example, if close and environment are found but geolocation is not, id is
    // R.id.geolocation, and title and toolbar are never searched.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.environment;
      // The generic lookup casts at this assignment, so a view of another class under this id
      // throws a ClassCastException and not the missing-view error.
      AppCompatTextView environment = ViewBindings.findChildViewById(rootView, id);
      if (environment == null) {
        break missingId;
      }

      id = R.id.geolocation;
      AppCompatTextView geolocation = ViewBindings.findChildViewById(rootView, id);
      if (geolocation == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only with all five views non-null. The root must be a LinearLayout for the cast to
      // pass.
      return new ActivityAuditTrailDetailsBinding((LinearLayout) rootView, close, environment,
          geolocation, title, toolbar);
    }
    // Converts the failing id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
