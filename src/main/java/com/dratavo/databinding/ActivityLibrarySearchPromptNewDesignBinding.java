/*
 * Wraps the activity_library_search_prompt_new_design layout and exposes only its LinearLayout
 * root, with no child views. Both inflate methods end in bind, which has nothing to look up and so
 * cannot fail on a missing view.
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

public final class ActivityLibrarySearchPromptNewDesignBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityLibrarySearchPromptNewDesignBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLibrarySearchPromptNewDesignBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLibrarySearchPromptNewDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_library_search_prompt_new_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLibrarySearchPromptNewDesignBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently, so this explicit check is what stops a null root being
    // stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException.
    return new ActivityLibrarySearchPromptNewDesignBinding((LinearLayout) rootView);
  }
}
