/*
 * Binds the v3_placeholder_inbox_l2f layout, which exposes no child views, so the holder keeps
 * only its root LinearLayout. The inflate overloads create the tree and bind wraps it after a null
 * check and a cast.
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

public final class V3PlaceholderInboxL2fBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private V3PlaceholderInboxL2fBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V3PlaceholderInboxL2fBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V3PlaceholderInboxL2fBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; parent only shapes layout params. Attaching
    // happens through addView, so attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.v3_placeholder_inbox_l2f, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V3PlaceholderInboxL2fBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the view is not a LinearLayout.
    return new V3PlaceholderInboxL2fBinding((LinearLayout) rootView);
  }
}
