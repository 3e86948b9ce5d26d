/*
 * Wraps the placeholder_empty_filled_forms layout, which has no child views bound by id, so the
 * binding carries only its LinearLayout root.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.dratavo.R;

import java.util.Objects;

public final class PlaceholderEmptyFilledFormsBinding implements ViewBinding {
  private final LinearLayout rootView;

  private PlaceholderEmptyFilledFormsBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PlaceholderEmptyFilledFormsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PlaceholderEmptyFilledFormsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.placeholder_empty_filled_forms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PlaceholderEmptyFilledFormsBinding bind(View rootView) {
    // With no children to look up, the only check is that a view was passed at all. A null
    // argument throws a NullPointerException labelled rootView rather than failing later in the
    // cast.
    Objects.requireNonNull(rootView, "rootView");
    return new PlaceholderEmptyFilledFormsBinding((LinearLayout) rootView);
  }
}
