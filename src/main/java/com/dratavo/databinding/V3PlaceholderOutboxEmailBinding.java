/*
 * Binds the v3_placeholder_outbox_email layout, which exposes no child views, so the holder only
 * stores its root LinearLayout. Both inflate overloads create the tree and call bind, which checks
 * for null and casts.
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

public final class V3PlaceholderOutboxEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private V3PlaceholderOutboxEmailBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V3PlaceholderOutboxEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V3PlaceholderOutboxEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, using parent only for layout params. The separate addView
    // step means parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.v3_placeholder_outbox_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V3PlaceholderOutboxEmailBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException when the view is not a LinearLayout.
    return new V3PlaceholderOutboxEmailBinding((LinearLayout) rootView);
  }
}
