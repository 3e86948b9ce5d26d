/*
 * Binds the v3_placeholder_trashbin layout, exposing its root LinearLayout twice: through getRoot
 * and through the public trashbinEmptyPlaceholder field. Both inflate overloads produce the tree
 * and pass it to bind. bind needs no child lookup, because the only named view is the root itself,
 * so this holder has no missing-ID failure.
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

public final class V3PlaceholderTrashbinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView; bind sets it from the cast root, not from a search of the
   * children.
   */
  @NonNull
  public final LinearLayout trashbinEmptyPlaceholder;

  private V3PlaceholderTrashbinBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout trashbinEmptyPlaceholder) {
    this.rootView = rootView;
    this.trashbinEmptyPlaceholder = trashbinEmptyPlaceholder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V3PlaceholderTrashbinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V3PlaceholderTrashbinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, with parent only supplying layout params. addView below
    // attaches it and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.v3_placeholder_trashbin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V3PlaceholderTrashbinBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself serves as the placeholder, so a root that is not a LinearLayout fails here
    // with ClassCastException.
    LinearLayout trashbinEmptyPlaceholder = (LinearLayout) rootView;

    return new V3PlaceholderTrashbinBinding((LinearLayout) rootView, trashbinEmptyPlaceholder);
  }
}
