/*
 * Binds the activity_do_not_disturb layout to typed final fields: a LinearLayout root with a close
 * icon, a SwitchButton, a LinearLayout container, two RelativeLayouts and two TextViews. inflate
 * builds the tree and delegates to bind, which checks seven views in a fixed order and stops at
 * the first missing one with a NullPointerException naming its resource. Only when all seven are
 * found does the private constructor store them, so every field of a returned binding is non-null.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kyleduo.switchbutton.SwitchButton;
import com.dratavo.R;

public final class ActivityDoNotDisturbBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final RelativeLayout from;

  @NonNull
  public final TextView fromTv;

  @NonNull
  public final SwitchButton notifications;

  @NonNull
  public final LinearLayout sheduleContainer;

  @NonNull
  public final RelativeLayout to;

  @NonNull
  public final TextView toTv;

  private ActivityDoNotDisturbBinding(@NonNull LinearLayout rootView, @NonNull ImageView close,
      @NonNull RelativeLayout from, @NonNull TextView fromTv,
      @NonNull SwitchButton notifications, @NonNull LinearLayout sheduleContainer,
      @NonNull RelativeLayout to, @NonNull TextView toTv) {
    this.rootView = rootView;
    this.close = close;
    this.from = from;
    this.fromTv = fromTv;
    this.notifications = notifications;
    this.sheduleContainer = sheduleContainer;
    this.to = to;
    this.toTv = toTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDoNotDisturbBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDoNotDisturbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the layout root as the return value for bind. The parent,
    // if any, only provides layout params here.
    View root = inflater.inflate(R.layout.activity_do_not_disturb, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, where a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDoNotDisturbBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.from;
      RelativeLayout from = ViewBindings.findChildViewById(rootView, id);
      if (from == null) {
        break missingId;
      }

      id = R.id.from_tv;
      TextView fromTv = ViewBindings.findChildViewById(rootView, id);
      if (fromTv == null) {
        break missingId;
      }

      // If several views are missing, only the earliest in this sequence is reported, and the next
      // one surfaces only after that one is present.
      id = R.id.notifications;
      SwitchButton notifications = ViewBindings.findChildViewById(rootView, id);
      if (notifications == null) {
        break missingId;
      }

      id = R.id.shedule_container;
      LinearLayout sheduleContainer = ViewBindings.findChildViewById(rootView, id);
      if (sheduleContainer == null) {
        break missingId;
      }

      id = R.id.to;
      RelativeLayout to = ViewBindings.findChildViewById(rootView, id);
      if (to == null) {
        break missingId;
      }

      id = R.id.to_tv;
      TextView toTv = ViewBindings.findChildViewById(rootView, id);
      if (toTv == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; another type throws ClassCastException.
      return new ActivityDoNotDisturbBinding((LinearLayout) rootView, close, from, fromTv,
          notifications, sheduleContainer, to, toTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
