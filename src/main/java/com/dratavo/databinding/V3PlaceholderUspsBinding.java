/*
 * Binds the v3_placeholder_usps layout, which exposes nothing but its root LinearLayout. The
 * inflate overloads create the tree, and bind rejects null and wraps the cast root.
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

public final class V3PlaceholderUspsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private V3PlaceholderUspsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V3PlaceholderUspsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V3PlaceholderUspsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached, and parent is used only for layout params. addView below does
    // the attaching, so attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.v3_placeholder_usps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V3PlaceholderUspsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException unless the root is a LinearLayout.
    return new V3PlaceholderUspsBinding((LinearLayout) rootView);
  }
}
