/*
 * Gives typed access to the four child views of one inflated list row. Either inflate overload
 * creates the view and passes it to bind. bind looks the children up in a fixed order and casts
 * the root to RelativeLayout. A missing child ends bind with a NullPointerException naming the
 * first id not found.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class ItemListSaveAsCloudTypeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView text;

  @NonNull
  public final ImageView tick;

  @NonNull
  public final RelativeLayout webOnly;

  private ItemListSaveAsCloudTypeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
      @NonNull TextView text, @NonNull ImageView tick, @NonNull RelativeLayout webOnly) {
    this.rootView = rootView;
    this.icon = icon;
    this.text = text;
    this.tick = tick;
    this.webOnly = webOnly;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListSaveAsCloudTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListSaveAsCloudTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated detached so that bind receives it and not the parent. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_list_save_as_cloud_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListSaveAsCloudTypeBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    // Each step stores its id first. For example, if tick is missing but icon and text exist, the
    // message names tick and web_only is never looked up.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.tick;
      ImageView tick = ViewBindings.findChildViewById(rootView, id);
      if (tick == null) {
        break missingId;
      }

      id = R.id.web_only;
      RelativeLayout webOnly = ViewBindings.findChildViewById(rootView, id);
      if (webOnly == null) {
        break missingId;
      }

      // The root cast runs only after all four lookups succeed.
      return new ItemListSaveAsCloudTypeBinding((RelativeLayout) rootView, icon, text, tick,
          webOnly);
    }
    // getResourceName gives the id's package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
