/*
 * Binds one payment-plan feature row. It inflates R.layout.item_payment_plan_features and exposes
 * the LinearLayout root, a TextView and an ImageView. Both inflate overloads end in bind, which
 * looks up each child by ID. bind either returns a binding that holds all three views or throws,
 * naming the first ID it could not find.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class ItemPaymentPlanFeaturesBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it is given to LinearLayout, so a root of any other
   * type fails with ClassCastException.
   */
  private final LinearLayout rootView;

  public final TextView feature;

  public final ImageView tickIcon;

  private ItemPaymentPlanFeaturesBinding(LinearLayout rootView,
      TextView feature, ImageView tickIcon) {
    this.rootView = rootView;
    this.feature = feature;
    this.tickIcon = tickIcon;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemPaymentPlanFeaturesBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always passes false for attaching, so parent only supplies layout parameters. The
   * view is added with addView afterwards when attachToParent is true, and in that case parent
   * must be non-null.
   */
  public static ItemPaymentPlanFeaturesBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_payment_plan_features, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemPaymentPlanFeaturesBinding bind(View rootView) {
    // id holds the last looked-up view ID so a missing one can be reported by name.
    int id;
    // Lookups run feature, then tick_icon. If both are missing, id still holds R.id.feature when
    // the block breaks, so the message reports feature only.
    missingId: {
      id = R.id.feature;
      TextView feature = ViewBindings.findChildViewById(rootView, id);
      if (feature == null) {
        break missingId;
      }

      id = R.id.tick_icon;
      ImageView tickIcon = ViewBindings.findChildViewById(rootView, id);
      if (tickIcon == null) {
        break missingId;
      }

      return new ItemPaymentPlanFeaturesBinding((LinearLayout) rootView, feature, tickIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
