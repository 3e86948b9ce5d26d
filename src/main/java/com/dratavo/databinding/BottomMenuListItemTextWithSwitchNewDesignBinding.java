/*
 * Inflates or binds the bottom_menu_list_item_text_with_switch_new_design layout, pairing a
 * SwitchMaterial with a title under a LinearLayout root. Both inflate overloads end in bind, which
 * requires both children by ID. If either is absent, bind throws with the resource name of the
 * first one missing.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.dratavo.R;

public final class BottomMenuListItemTextWithSwitchNewDesignBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Bound from the view with ID switchView. If that view is not a SwitchMaterial, assigning the
   * lookup result throws ClassCastException.
   */
  public final SwitchMaterial switchView;

  public final AppCompatTextView title;

  private BottomMenuListItemTextWithSwitchNewDesignBinding(LinearLayout rootView,
      SwitchMaterial switchView, AppCompatTextView title) {
    this.rootView = rootView;
    this.switchView = switchView;
    this.title = title;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static BottomMenuListItemTextWithSwitchNewDesignBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BottomMenuListItemTextWithSwitchNewDesignBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_menu_list_item_text_with_switch_new_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BottomMenuListItemTextWithSwitchNewDesignBinding bind(View rootView) {
    int id;
    // switchView is checked before title, so when both are absent the exception names switchView.
    missingId: {
      id = R.id.switchView;
      SwitchMaterial switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast happens only after both lookups succeed, so a missing child is reported
      // before a wrong root type would be.
      return new BottomMenuListItemTextWithSwitchNewDesignBinding((LinearLayout) rootView,
          switchView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
