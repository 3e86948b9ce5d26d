/*
 * Wraps the share_remove_recipient_alert layout, whose root must be a LinearLayout and whose
 * children get no typed fields. Both inflate overloads end in bind, which null-checks and casts
 * the root, and callers then reach the views through getRoot.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dratavo.R;

public final class ShareRemoveRecipientAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ShareRemoveRecipientAlertBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareRemoveRecipientAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareRemoveRecipientAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent supply layout params without attaching the view.
    // Attaching is done by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.share_remove_recipient_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareRemoveRecipientAlertBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ShareRemoveRecipientAlertBinding((LinearLayout) rootView);
  }
}
