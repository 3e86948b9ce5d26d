/*
 * Holds typed references to the views of fragment_auth_attachments_new_design, so callers can
 * reach the toolbar, the attachments RecyclerView, the finish button and the top and bottom
 * LinearLayouts without id lookups. inflate builds the tree from the layout and passes it to bind.
 * bind checks the five ids in the order bottomLayout, buttonFinish, recyclerViewAttachments,
 * toolbar, topLayout, and constructs the object only when each one is found. getRoot exposes the
 * ConstraintLayout that holds all of them.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class FragmentAuthAttachmentsNewDesignBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final LinearLayout bottomLayout;

  public final Button buttonFinish;

  public final RecyclerView recyclerViewAttachments;

  public final Toolbar toolbar;

  public final LinearLayout topLayout;

  private FragmentAuthAttachmentsNewDesignBinding(ConstraintLayout rootView,
      LinearLayout bottomLayout, Button buttonFinish,
      RecyclerView recyclerViewAttachments, Toolbar toolbar,
      LinearLayout topLayout) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.buttonFinish = buttonFinish;
    this.recyclerViewAttachments = recyclerViewAttachments;
    this.toolbar = toolbar;
    this.topLayout = topLayout;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentAuthAttachmentsNewDesignBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentAuthAttachmentsNewDesignBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the inflated root itself rather than the parent,
    // which is what bind needs; attaching is done by hand just after.
    View root = inflater.inflate(R.layout.fragment_auth_attachments_new_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentAuthAttachmentsNewDesignBinding bind(View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // The labeled block lets each failed lookup jump past the constructor call to the error path
    // while id still holds the resource that was not found. For example, if toolbar is missing, id
    // equals R.id.toolbar when the exception is built.
    missingId: {
      id = R.id.bottomLayout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.buttonFinish;
      Button buttonFinish = ViewBindings.findChildViewById(rootView, id);
      if (buttonFinish == null) {
        break missingId;
      }

      id = R.id.recyclerViewAttachments;
      RecyclerView recyclerViewAttachments = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewAttachments == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topLayout;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null views; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new FragmentAuthAttachmentsNewDesignBinding((ConstraintLayout) rootView, bottomLayout,
          buttonFinish, recyclerViewAttachments, toolbar, topLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
