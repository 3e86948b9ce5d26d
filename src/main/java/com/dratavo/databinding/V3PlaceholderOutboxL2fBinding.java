/*
 * Binds the v3_placeholder_outbox_l2f layout, keeping only its root LinearLayout since no child
 * views are exposed. The inflate overloads build the tree and pass it to bind, which rejects null
 * and casts the root.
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

public final class V3PlaceholderOutboxL2fBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private V3PlaceholderOutboxL2fBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V3PlaceholderOutboxL2fBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V3PlaceholderOutboxL2fBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here means parent only shapes layout params. Attachment is done by addView, so
    // a null parent combined with attachToParent true fails there.
    View root = inflater.inflate(R.layout.v3_placeholder_outbox_l2f, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V3PlaceholderOutboxL2fBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a LinearLayout.
    return new V3PlaceholderOutboxL2fBinding((LinearLayout) rootView);
  }
}
