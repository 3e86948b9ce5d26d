/*
 * Binds one row of the v2_item_list_fonts layout, which has a RadioButton and a font-name TextView
 * under a RelativeLayout root. Either inflate overload builds the row and passes it to bind; bind
 * may also wrap a row view directly. bind finds both children or throws, naming the first one that
 * is missing.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class V2ItemListFontsBinding implements ViewBinding {
  /**
   * Holds the row view passed to bind, cast to RelativeLayout; getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final TextView tvFontName;

  private V2ItemListFontsBinding(@NonNull RelativeLayout rootView,
      @NonNull RadioButton radioButton, @NonNull TextView tvFontName) {
    this.rootView = rootView;
    this.radioButton = radioButton;
    this.tvFontName = tvFontName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V2ItemListFontsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the row keeps default layout params until it is added elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V2ItemListFontsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens only through the addView below; with attachToParent true, a null parent
    // there throws NullPointerException.
    View root = inflater.inflate(R.layout.v2_item_list_fonts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V2ItemListFontsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // The radio button is checked first, so a row missing both children reports radioButton.
      id = R.id.radioButton;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.tvFontName;
      TextView tvFontName = ViewBindings.findChildViewById(rootView, id);
      if (tvFontName == null) {
        break missingId;
      }

      return new V2ItemListFontsBinding((RelativeLayout) rootView, radioButton, tvFontName);
    }
    // id carries the failed lookup's ID, turned into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
