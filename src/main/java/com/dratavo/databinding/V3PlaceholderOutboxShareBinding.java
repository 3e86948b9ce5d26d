/*
 * Binds the v3_placeholder_outbox_share layout, exposing only its root LinearLayout because no
 * children are named. Both inflate overloads create the tree and route it through bind, which
 * checks for null and casts.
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

public final class V3PlaceholderOutboxShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private V3PlaceholderOutboxShareBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V3PlaceholderOutboxShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V3PlaceholderOutboxShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation stays detached, with parent used only for layout params. The later addView means
    // attachToParent must be paired with a non-null parent.
    View root = inflater.inflate(R.layout.v3_placeholder_outbox_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V3PlaceholderOutboxShareBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException when the root is not a LinearLayout.
    return new V3PlaceholderOutboxShareBinding((LinearLayout) rootView);
  }
}
