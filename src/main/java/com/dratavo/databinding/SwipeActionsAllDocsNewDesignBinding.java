/*
 * Wraps the swipe_actions_all_docs_new_design layout, whose ConstraintLayout root has no child
 * views exposed, so the binding carries only the root. The inflate overloads create the tree and
 * pass it to bind, which checks for null and casts. The root must be a ConstraintLayout or the
 * cast throws.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.dratavo.R;

public final class SwipeActionsAllDocsNewDesignBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private SwipeActionsAllDocsNewDesignBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwipeActionsAllDocsNewDesignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwipeActionsAllDocsNewDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.swipe_actions_all_docs_new_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwipeActionsAllDocsNewDesignBinding bind(@NonNull View rootView) {
    // Checked explicitly because there are no child lookups that would otherwise fail on a null
    // root; without it a null would pass the cast and be stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SwipeActionsAllDocsNewDesignBinding((ConstraintLayout) rootView);
  }
}
