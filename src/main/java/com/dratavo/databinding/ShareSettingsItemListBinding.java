/*
 * Wraps the share_settings_item_list layout, whose root is itself a TextView, exposed both through
 * getRoot and as the item field. inflate builds the view and hands it to bind, which checks and
 * casts it.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dratavo.R;

public final class ShareSettingsItemListBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView item;

  private ShareSettingsItemListBinding(@NonNull TextView rootView, @NonNull TextView item) {
    this.rootView = rootView;
    this.item = item;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareSettingsItemListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareSettingsItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.share_settings_item_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareSettingsItemListBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the item view, so item and rootView hold the same object. A root that is not a
    // TextView fails here with a ClassCastException.
    TextView item = (TextView) rootView;


    return new ShareSettingsItemListBinding((TextView) rootView, item);
  }
}
