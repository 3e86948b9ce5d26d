/*
 * Binds a layout whose root is itself an ImageButton and exposes it both as getRoot() and as
 * btnSelect. inflate builds R.layout.multiselect_element, and bind wraps the root after a null
 * check, with no child lookup.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.dratavo.R;

public final class MultiselectElementBinding implements ViewBinding {
  @NonNull
  private final ImageButton rootView;

  @NonNull
  public final ImageButton btnSelect;

  private MultiselectElementBinding(@NonNull ImageButton rootView, @NonNull ImageButton btnSelect) {
    this.rootView = rootView;
    this.btnSelect = btnSelect;
  }

  @Override
  @NonNull
  public ImageButton getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiselectElementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiselectElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.multiselect_element, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiselectElementBinding bind(@NonNull View rootView) {
    // The explicit null check gives the message "rootView", since there is no lookup here that
    // would fail first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the button, so btnSelect and rootView are the same object; a root that is not an
    // ImageButton throws ClassCastException.
    ImageButton btnSelect = (ImageButton) rootView;

    return new MultiselectElementBinding((ImageButton) rootView, btnSelect);
  }
}
