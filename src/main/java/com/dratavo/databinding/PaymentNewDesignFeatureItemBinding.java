/*
 * Binds a layout with a ConstraintLayout root to two required icon and text pairs, leftIcon with
 * leftText and rightIcon with rightText. The inflate methods create the root without attaching it,
 * add it on request, then call bind, which throws on the first missing child, checking left before
 * right.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class PaymentNewDesignFeatureItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextView rightText;

  private PaymentNewDesignFeatureItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView leftIcon, @NonNull TextView leftText, @NonNull ImageView rightIcon,
      @NonNull TextView rightText) {
    this.rootView = rootView;
    this.leftIcon = leftIcon;
    this.leftText = leftText;
    this.rightIcon = rightIcon;
    this.rightText = rightText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentNewDesignFeatureItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes get no params from a parent until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentNewDesignFeatureItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the ConstraintLayout root as the result; a given parent only supplies its layout
    // params.
    View root = inflater.inflate(R.layout.payment_new_design_feature_item, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentNewDesignFeatureItemBinding bind(@NonNull View rootView) {
    int id;
    // id holds the id just looked up. Example: if leftText and rightIcon are both missing, bind
    // breaks at leftText, so the exception names leftText and the right pair is never checked.
    missingId: {
      id = R.id.leftIcon;
      ImageView leftIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.leftText;
      TextView leftText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (leftText == null) {
        break missingId;
      }

      id = R.id.rightIcon;
      ImageView rightIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.rightText;
      TextView rightText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout.
      return new PaymentNewDesignFeatureItemBinding((ConstraintLayout) rootView, leftIcon,
          leftText, rightIcon, rightText);
    }
    // Reached only through a break; the message carries the resource name of the first missing
    // child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
