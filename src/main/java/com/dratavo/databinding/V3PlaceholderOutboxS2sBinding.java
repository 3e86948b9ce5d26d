/*
 * Binds the v3_placeholder_outbox_s2s layout, which names no child views, so the holder only keeps
 * the root LinearLayout. The inflate overloads produce the tree and bind wraps it after a null
 * check.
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

public final class V3PlaceholderOutboxS2sBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private V3PlaceholderOutboxS2sBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V3PlaceholderOutboxS2sBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V3PlaceholderOutboxS2sBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is never attached by the inflater; parent only provides layout params. addView
    // below handles attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.v3_placeholder_outbox_s2s, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V3PlaceholderOutboxS2sBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException unless the root is a LinearLayout.
    return new V3PlaceholderOutboxS2sBinding((LinearLayout) rootView);
  }
}
