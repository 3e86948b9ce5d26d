/*
 * Binds the popup_tag_select_color layout, giving typed fields for a close image, a plain divider
 * view, a header and a list. Both inflate overloads create the tree and pass it to bind. bind
 * requires all four children and throws on the first absent one, so no binding is built with a
 * null field.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class PopupTagSelectColorBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView close;

  /**
   * Typed only as View, so the layout may use any view class for this id without breaking the
   * binding.
   */
  public final View divider;

  public final RelativeLayout header;

  public final ListView list;

  private PopupTagSelectColorBinding(RelativeLayout rootView, ImageView close,
      View divider, RelativeLayout header, ListView list) {
    this.rootView = rootView;
    this.close = close;
    this.divider = divider;
    this.header = header;
    this.list = list;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static PopupTagSelectColorBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PopupTagSelectColorBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_tag_select_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PopupTagSelectColorBinding bind(View rootView) {
    int id;
    // Checks run close, divider, header, list, and id follows the lookups. A missing divider makes
    // the message name the divider id, even if header and list are also missing.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout ties this binding to that root type in the layout.
      return new PopupTagSelectColorBinding((RelativeLayout) rootView, close, divider, header,
          list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
