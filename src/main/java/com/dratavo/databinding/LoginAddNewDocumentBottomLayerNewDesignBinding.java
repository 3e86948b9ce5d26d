/*
 * Exposes the large title and the list view of the bottom layer shown when adding a new document
 * at login. inflate inflates the layout and passes its root to bind, which can also wrap a view
 * that already exists. bind looks up large_title and then recycler_view and throws for the first
 * one absent, so both public fields of a returned binding are non-null.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class LoginAddNewDocumentBottomLayerNewDesignBinding implements ViewBinding {
  private final LinearLayoutCompat rootView;

  /**
   * Found under the layout ID large_title; the field name is that ID in camel case.
   */
  public final TextView largeTitle;

  /**
   * The RecyclerView itself; its adapter and layout manager are not set here, so callers must
   * supply them before items appear.
   */
  public final RecyclerView recyclerView;

  private LoginAddNewDocumentBottomLayerNewDesignBinding(LinearLayoutCompat rootView,
      TextView largeTitle, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.largeTitle = largeTitle;
    this.recyclerView = recyclerView;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  public static LoginAddNewDocumentBottomLayerNewDesignBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LoginAddNewDocumentBottomLayerNewDesignBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // parent contributes layout params, and attaching is left to the addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.login_add_new_document_bottom_layer_new_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LoginAddNewDocumentBottomLayerNewDesignBinding bind(View rootView) {
    // Holds the ID currently sought, so the error after the block can name whichever child was
    // missing.
    int id;
    missingId: {
      id = R.id.large_title;
      TextView largeTitle = ViewBindings.findChildViewById(rootView, id);
      if (largeTitle == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat, or this cast throws ClassCastException.
      return new LoginAddNewDocumentBottomLayerNewDesignBinding((LinearLayoutCompat) rootView,
          largeTitle, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
