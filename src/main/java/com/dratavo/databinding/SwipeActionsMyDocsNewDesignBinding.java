/*
 * Binds the swipe_actions_my_docs_new_design layout: a ConstraintLayout root with one required
 * TextView, test1. inflate creates the tree, optionally adds it to parent, and calls bind. bind
 * looks up test1 and either builds the instance through the private constructor or throws
 * NullPointerException naming the missing id.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class SwipeActionsMyDocsNewDesignBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView test1;

  private SwipeActionsMyDocsNewDesignBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView test1) {
    this.rootView = rootView;
    this.test1 = test1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwipeActionsMyDocsNewDesignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwipeActionsMyDocsNewDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root parent-aware layout params without attaching it.
    // Attachment, if requested, happens on the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.swipe_actions_my_docs_new_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwipeActionsMyDocsNewDesignBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id reported below.
    int id;
    missingId: {
      id = R.id.test1;
      TextView test1 = ViewBindings.findChildViewById(rootView, id);
      if (test1 == null) {
        break missingId;
      }

      // The root cast happens only after test1 is found, so a missing child is reported before a
      // wrong root type.
      return new SwipeActionsMyDocsNewDesignBinding((ConstraintLayout) rootView, test1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
