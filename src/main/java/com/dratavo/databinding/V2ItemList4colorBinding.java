/*
 * Binds one row of the v2_item_list_4color layout: a RelativeLayout root holding a color
 * ImageView, a RadioButton and a name TextView. The inflate overloads produce a row from the
 * layout, and bind wraps an existing row view; in both cases bind checks every child and throws if
 * one is absent, so the fields of a returned instance are never null.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class V2ItemList4colorBinding implements ViewBinding {
  /**
   * bind casts its argument to RelativeLayout, so a root of another type throws ClassCastException
   * there.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView colorView;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final TextView tvColorName;

  private V2ItemList4colorBinding(@NonNull RelativeLayout rootView, @NonNull ImageView colorView,
      @NonNull RadioButton radioButton, @NonNull TextView tvColorName) {
    this.rootView = rootView;
    this.colorView = colorView;
    this.radioButton = radioButton;
    this.tvColorName = tvColorName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V2ItemList4colorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller must place the row itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V2ItemList4colorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the root's layout params here; the row is added to it only
    // when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.v2_item_list_4color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V2ItemList4colorBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.color_view;
      ImageView colorView = ViewBindings.findChildViewById(rootView, id);
      if (colorView == null) {
        break missingId;
      }

      // Searched after color_view, so if both are absent the message names color_view.
      id = R.id.radioButton;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.tv_color_name;
      TextView tvColorName = ViewBindings.findChildViewById(rootView, id);
      if (tvColorName == null) {
        break missingId;
      }

      return new V2ItemList4colorBinding((RelativeLayout) rootView, colorView, radioButton,
          tvColorName);
    }
    // id is whichever lookup failed; a row lacking tv_color_name, for example, reports that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
