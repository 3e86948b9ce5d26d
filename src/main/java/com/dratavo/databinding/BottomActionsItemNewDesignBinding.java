/*
 * Binds a bottom actions row with a docs icon and docs text under a ConstraintLayout root. inflate
 * loads bottom_actions_item_new_design and delegates to bind, which exposes the root twice, as
 * getRoot and as bottomActions, and resolves the icon and text by id.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class BottomActionsItemNewDesignBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same ConstraintLayout as rootView rather than a separate child.
   */
  @NonNull
  public final ConstraintLayout bottomActions;

  @NonNull
  public final ImageView bottomDocsIcon;

  @NonNull
  public final TextView bottomDocsText;

  private BottomActionsItemNewDesignBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomActions, @NonNull ImageView bottomDocsIcon,
      @NonNull TextView bottomDocsText) {
    this.rootView = rootView;
    this.bottomActions = bottomActions;
    this.bottomDocsIcon = bottomDocsIcon;
    this.bottomDocsText = bottomDocsText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root is left detached and gets no layout parameters from a container.
   */
  @NonNull
  public static BottomActionsItemNewDesignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomActionsItemNewDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_actions_item_new_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomActionsItemNewDesignBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // Taken directly from rootView before id is assigned, so a wrong root type throws
      // ClassCastException here, ahead of any child lookup, rather than the missing-view
      // exception.
      ConstraintLayout bottomActions = (ConstraintLayout) rootView;

      id = R.id.bottom_docs_icon;
      ImageView bottomDocsIcon = ViewBindings.findChildViewById(rootView, id);
      if (bottomDocsIcon == null) {
        break missingId;
      }

      id = R.id.bottom_docs_text;
      TextView bottomDocsText = ViewBindings.findChildViewById(rootView, id);
      if (bottomDocsText == null) {
        break missingId;
      }

      // The first and second arguments are both the root view, cast to ConstraintLayout twice.
      return new BottomActionsItemNewDesignBinding((ConstraintLayout) rootView, bottomActions,
          bottomDocsIcon, bottomDocsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
