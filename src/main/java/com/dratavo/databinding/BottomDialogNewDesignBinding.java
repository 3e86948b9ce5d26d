/*
 * Inflates or binds the bottom_dialog_new_design layout and keeps typed references to its
 * LinearLayout root and to its content container, title and title divider. Both inflate overloads
 * end in bind, which looks each child up by ID beneath the root and constructs the binding only
 * when all are present. Otherwise bind throws a NullPointerException naming the first missing ID.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class BottomDialogNewDesignBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Refers to the same view as the root; bind fills it by casting rootView, not by an ID lookup.
   */
  public final LinearLayout bottomMenuLayout;

  public final FrameLayout contentContainer;

  public final AppCompatTextView title;

  public final View titleDivider;

  private BottomDialogNewDesignBinding(LinearLayout rootView, LinearLayout bottomMenuLayout,
      FrameLayout contentContainer, AppCompatTextView title, View titleDivider) {
    this.rootView = rootView;
    this.bottomMenuLayout = bottomMenuLayout;
    this.contentContainer = contentContainer;
    this.title = title;
    this.titleDivider = titleDivider;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static BottomDialogNewDesignBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BottomDialogNewDesignBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_dialog_new_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BottomDialogNewDesignBinding bind(View rootView) {
    int id;
    // Every lookup assigns id before searching, so breaking out of this block leaves id set to the
    // view that was not found. If content_container exists but title does not, id is R.id.title
    // and its resource name goes into the message.
    missingId: {
      LinearLayout bottomMenuLayout = (LinearLayout) rootView;

      id = R.id.content_container;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleDivider;
      View titleDivider = ViewBindings.findChildViewById(rootView, id);
      if (titleDivider == null) {
        break missingId;
      }

      return new BottomDialogNewDesignBinding((LinearLayout) rootView, bottomMenuLayout,
          contentContainer, title, titleDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
