/*
 * Binds the empty-state version of an upload tile: R.layout.item_upload_file_empty with an icon
 * and a remove ImageView under a RelativeLayout root. Both inflate overloads delegate to bind,
 * which requires both children. bind returns a binding that holds them or throws, naming whichever
 * was missing first.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class ItemUploadFileEmptyBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView icon;

  public final ImageView remove;

  private ItemUploadFileEmptyBinding(RelativeLayout rootView, ImageView icon,
      ImageView remove) {
    this.rootView = rootView;
    this.icon = icon;
    this.remove = remove;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemUploadFileEmptyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the view itself. addView attaches it only when attachToParent is
   * true, so parent must then be non-null.
   */
  public static ItemUploadFileEmptyBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_upload_file_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemUploadFileEmptyBinding bind(View rootView) {
    // id holds the last looked-up view ID so a missing one can be reported by name.
    int id;
    // icon is searched before remove. If both are absent, id is R.id.icon when the block breaks,
    // and the message names icon.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.remove;
      ImageView remove = ViewBindings.findChildViewById(rootView, id);
      if (remove == null) {
        break missingId;
      }

      // The root view must be a RelativeLayout; another type makes this cast throw
      // ClassCastException.
      return new ItemUploadFileEmptyBinding((RelativeLayout) rootView, icon, remove);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
