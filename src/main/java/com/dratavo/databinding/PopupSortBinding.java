/*
 * Binds the popup_sort layout, exposing a close image and a list. Unlike the other bindings here,
 * bind requires only the list, so a layout without the close view still binds.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class PopupSortBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Can be null, because bind stores whatever the lookup for this id returns without checking it.
   */
  public final ImageView close;

  public final ListView list;

  private PopupSortBinding(LinearLayout rootView, ImageView close,
      ListView list) {
    this.rootView = rootView;
    this.close = close;
    this.list = list;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PopupSortBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PopupSortBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PopupSortBinding bind(View rootView) {
    int id;
    missingId: {
      // The close view is optional in this layout
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);

      // Only the list is checked, so id is overwritten before any break can happen. A failure
      // message can therefore only name the list id.
      id = R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      return new PopupSortBinding((LinearLayout) rootView, close, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
