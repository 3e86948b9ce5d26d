/*
 * Binds the import_document_adapter_item_view_new_design layout, a RelativeLayout root with an
 * icon ImageView and a title TextView. The inflate overloads create the views and pass them to
 * bind. bind can also take an existing view of this layout, and returns a binding only when both
 * children are found.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class ImportDocumentAdapterItemViewNewDesignBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView icon;

  public final TextView title;

  private ImportDocumentAdapterItemViewNewDesignBinding(RelativeLayout rootView,
      ImageView icon, TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ImportDocumentAdapterItemViewNewDesignBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Unlike the one-argument form, this one can attach the new view to parent. The view is inflated
   * detached first so that bind receives the layout root, not parent.
   */
  public static ImportDocumentAdapterItemViewNewDesignBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.import_document_adapter_item_view_new_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImportDocumentAdapterItemViewNewDesignBinding bind(View rootView) {
    // Looks up each required child; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ImportDocumentAdapterItemViewNewDesignBinding((RelativeLayout) rootView, icon,
          title);
    }
    // id is R.id.icon or R.id.title, whichever lookup returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
