/*
 * Binds the v3_placeholder_inbox_sig_req layout, which exposes nothing but its root LinearLayout.
 * The inflate overloads create the tree, and bind rejects a null view and wraps the cast root.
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

public final class V3PlaceholderInboxSigReqBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private V3PlaceholderInboxSigReqBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V3PlaceholderInboxSigReqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V3PlaceholderInboxSigReqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always detached; parent only influences the layout params. Attachment is left
    // to addView below, so a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.v3_placeholder_inbox_sig_req, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V3PlaceholderInboxSigReqBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException unless the view is a LinearLayout.
    return new V3PlaceholderInboxSigReqBinding((LinearLayout) rootView);
  }
}
