/*
 * Binds the v3_placeholder_alldoc layout, which exposes no child views: the binding holds only its
 * LinearLayout root, and bind does nothing but check for null and cast.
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

public final class V3PlaceholderAlldocBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private V3PlaceholderAlldocBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V3PlaceholderAlldocBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the placeholder is left detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V3PlaceholderAlldocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView runs only when attachToParent is true, and then parent
    // must be non-null.
    View root = inflater.inflate(R.layout.v3_placeholder_alldoc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V3PlaceholderAlldocBinding bind(@NonNull View rootView) {
    // With no children to look up, this is the only check; a non-LinearLayout root throws
    // ClassCastException on the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new V3PlaceholderAlldocBinding((LinearLayout) rootView);
  }
}
