/*
 * Inflates or binds the bottom_menu_list_item_cloud layout and exposes its itemIcon, title and
 * web_only views beneath a LinearLayout root. Both inflate overloads delegate to bind, which finds
 * each child by ID in a fixed order. If any child is absent, bind fails with the resource name of
 * the first missing ID.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class BottomMenuListItemCloudBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView itemIcon;

  public final AppCompatTextView title;

  public final RelativeLayout webOnly;

  private BottomMenuListItemCloudBinding(LinearLayout rootView, ImageView itemIcon,
      AppCompatTextView title, RelativeLayout webOnly) {
    this.rootView = rootView;
    this.itemIcon = itemIcon;
    this.title = title;
    this.webOnly = webOnly;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static BottomMenuListItemCloudBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BottomMenuListItemCloudBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching, so attachment stays under this method's flag; the parent still
    // provides layout params when given.
    View root = inflater.inflate(R.layout.bottom_menu_list_item_cloud, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BottomMenuListItemCloudBinding bind(View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error path with id still
    // holding the ID it was searching for. With itemIcon and title found but web_only absent, the
    // exception names web_only.
    missingId: {
      id = R.id.itemIcon;
      ImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.web_only;
      RelativeLayout webOnly = ViewBindings.findChildViewById(rootView, id);
      if (webOnly == null) {
        break missingId;
      }

      return new BottomMenuListItemCloudBinding((LinearLayout) rootView, itemIcon, title, webOnly);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
