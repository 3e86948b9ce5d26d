/*
 * Binds the lower payment popup layout, whose root must be a RelativeLayout, to its arrow and
 * textview children. inflate builds the root detached, adds it to a parent when asked and passes
 * it to bind, which throws if either child is missing.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class Payment3PopupLowerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView textview;

  private Payment3PopupLowerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrow,
      @NonNull TextView textview) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.textview = textview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Payment3PopupLowerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Payment3PopupLowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root itself; a given parent only
    // supplies layout params at this point.
    View root = inflater.inflate(R.layout.payment_3_popup_lower, parent, false);
    // A non-null parent is required when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Payment3PopupLowerBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id looked up so the code after the block can name the check that failed;
    // arrow is checked first, so a root lacking both children reports arrow.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.textview;
      TextView textview = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textview == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a RelativeLayout, even if both
      // children are present.
      return new Payment3PopupLowerBinding((RelativeLayout) rootView, arrow, textview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
