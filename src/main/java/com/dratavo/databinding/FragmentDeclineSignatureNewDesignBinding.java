/*
 * Binds the fragment_decline_signature_new_design layout, exposing a clear-data switch and its
 * text, a decline button, two plain View dividers, an input and a toolbar over a RelativeLayout
 * root. The inflate overloads parse the layout and call bind, which resolves all seven children
 * once in a fixed order. No binding is returned unless every child exists; the first absent one is
 * named in a NullPointerException.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvizo.ui_elements.InputNewDesign;
import com.ixvizo.ui_elements.ToolbarNewDesign;
import com.dratavo.R;

public final class FragmentDeclineSignatureNewDesignBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SwitchCompat clearDataSwitch;

  @NonNull
  public final TextView clearDataText;

  @NonNull
  public final Button decline;

  /**
   * Typed as plain View because bind casts nothing for this ID; a view of any class carrying this
   * ID satisfies the lookup.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final InputNewDesign input;

  @NonNull
  public final ToolbarNewDesign toolbar;

  private FragmentDeclineSignatureNewDesignBinding(@NonNull RelativeLayout rootView,
      @NonNull SwitchCompat clearDataSwitch, @NonNull TextView clearDataText,
      @NonNull Button decline, @NonNull View divider1, @NonNull View divider2,
      @NonNull InputNewDesign input, @NonNull ToolbarNewDesign toolbar) {
    this.rootView = rootView;
    this.clearDataSwitch = clearDataSwitch;
    this.clearDataText = clearDataText;
    this.decline = decline;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.input = input;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeclineSignatureNewDesignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeclineSignatureNewDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; passing true for attachToParent with a null
    // parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_decline_signature_new_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeclineSignatureNewDesignBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.clear_data_switch;
      SwitchCompat clearDataSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (clearDataSwitch == null) {
        break missingId;
      }

      id = R.id.clear_data_text;
      TextView clearDataText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (clearDataText == null) {
        break missingId;
      }

      id = R.id.decline;
      Button decline = (Button) ViewBindings.findChildViewById(rootView, id);
      if (decline == null) {
        break missingId;
      }

      // divider1 and divider2 are checked like the typed views even though they are kept as View,
      // so a missing divider still aborts the whole binding.
      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.input;
      InputNewDesign input = (InputNewDesign) ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ToolbarNewDesign toolbar = (ToolbarNewDesign) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the root cast throws ClassCastException if
      // the layout's root is not a RelativeLayout.
      return new FragmentDeclineSignatureNewDesignBinding((RelativeLayout) rootView, clearDataSwitch,
          clearDataText, decline, divider1, divider2, input, toolbar);
    }
    // For example, if clear_data_switch and input are both absent, the switch is checked first, so
    // the message names clear_data_switch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
