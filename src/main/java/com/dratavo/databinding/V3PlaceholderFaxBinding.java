/*
 * Binds the v3_placeholder_fax layout, which exposes no child views: the binding holds only its
 * LinearLayout root, and bind just rejects null and casts.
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

public final class V3PlaceholderFaxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private V3PlaceholderFaxBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V3PlaceholderFaxBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the placeholder is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V3PlaceholderFaxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, run only when attachToParent is true and then
    // requiring a non-null parent.
    View root = inflater.inflate(R.layout.v3_placeholder_fax, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V3PlaceholderFaxBinding bind(@NonNull View rootView) {
    // Being the only check, this throws with the message "rootView" for null, and the cast below
    // throws ClassCastException for a non-LinearLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new V3PlaceholderFaxBinding((LinearLayout) rootView);
  }
}
