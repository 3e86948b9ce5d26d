/*
 * Binds a dialog layout whose FrameLayout root holds one required text view used as a button.
 * Either inflate overload produces the root and hands it to bind. bind checks that the view is
 * present before building the object; if it is absent, bind throws an exception naming the view's
 * id.
 */
package com.dratavo.common_uses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.common_uses.CommonUsesLayoutIds;
import com.dratavo.common_uses.CommonUsesViewIds;

public final class AppleSubscriptionDetectedDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView okThanksButton;

  private AppleSubscriptionDetectedDialogBinding(@NonNull FrameLayout rootView,
      @NonNull TextView okThanksButton) {
    this.rootView = rootView;
    this.okThanksButton = okThanksButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppleSubscriptionDetectedDialogBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = CommonUsesViewIds.ok_thanks_button;
      TextView okThanksButton = ViewBindings.findChildViewById(rootView, id);
      if (okThanksButton == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout; any other root type throws a
      // ClassCastException here.
      return new AppleSubscriptionDetectedDialogBinding((FrameLayout) rootView, okThanksButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AppleSubscriptionDetectedDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppleSubscriptionDetectedDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is false here, so the call returns the dialog root and not parent. Attaching
    // happens below, only on request, and the view passed to bind is the same either way.
    View root = inflater.inflate(CommonUsesLayoutIds.apple_subscription_detected_dialog, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
