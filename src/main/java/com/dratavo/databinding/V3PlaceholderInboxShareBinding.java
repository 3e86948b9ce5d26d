/*
 * Binds the v3_placeholder_inbox_share layout, which names no child views, so the holder only
 * keeps its root LinearLayout. Both inflate overloads produce the tree and route it through bind,
 * which checks for null and casts.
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

public final class V3PlaceholderInboxShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private V3PlaceholderInboxShareBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V3PlaceholderInboxShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V3PlaceholderInboxShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, with parent supplying layout params only. It is added by
    // addView afterwards, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.v3_placeholder_inbox_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V3PlaceholderInboxShareBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException when the root is not a LinearLayout.
    return new V3PlaceholderInboxShareBinding((LinearLayout) rootView);
  }
}
