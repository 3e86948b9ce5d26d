/*
 * Binds a FrameLayout-rooted layout holding one checkbox. inflate builds
 * R.layout.multiselect_layout_new_design and passes the root to bind. bind requires the
 * multiselect_check child and exposes the root twice, as getRoot() and as multiselectLayout.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class MultiselectLayoutNewDesignBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckBox multiselectCheck;

  /**
   * This is the same object as rootView, taken from the root rather than found by id.
   */
  @NonNull
  public final FrameLayout multiselectLayout;

  private MultiselectLayoutNewDesignBinding(@NonNull FrameLayout rootView,
      @NonNull CheckBox multiselectCheck, @NonNull FrameLayout multiselectLayout) {
    this.rootView = rootView;
    this.multiselectCheck = multiselectCheck;
    this.multiselectLayout = multiselectLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiselectLayoutNewDesignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiselectLayoutNewDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.multiselect_layout_new_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiselectLayoutNewDesignBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Only the checkbox is looked up, so multiselect_check is the one id the error message below
    // can name.
    missingId: {
      id = R.id.multiselect_check;
      CheckBox multiselectCheck = ViewBindings.findChildViewById(rootView, id);
      if (multiselectCheck == null) {
        break missingId;
      }

      // The frame is the root, so it is cast rather than looked up. A root of another type throws
      // ClassCastException here, after the checkbox lookup has passed.
      FrameLayout multiselectLayout = (FrameLayout) rootView;

      return new MultiselectLayoutNewDesignBinding((FrameLayout) rootView, multiselectCheck,
          multiselectLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
