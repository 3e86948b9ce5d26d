/*
 * Inflates or wraps the header_bar layout and keeps direct references to its child views, so
 * callers reach them through fields instead of repeated lookups. Both inflate overloads end in
 * bind, which resolves each child by ID and builds the instance through the private constructor.
 * bind can also be called on its own with a view inflated elsewhere. The root view doubles as the
 * header field, so the layout's root must be a RelativeLayout.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class HeaderBarBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageButton back;

  public final View divider;

  public final View dropDownAnchor;

  public final RelativeLayout header;

  public final LinearLayout headerText;

  public final TextView text;

  public final TextView text1;

  public final Toolbar toolbar;

  private HeaderBarBinding(RelativeLayout rootView, ImageButton back,
      View divider, View dropDownAnchor, RelativeLayout header,
      LinearLayout headerText, TextView text, TextView text1,
      Toolbar toolbar) {
    this.rootView = rootView;
    this.back = back;
    this.divider = divider;
    this.dropDownAnchor = dropDownAnchor;
    this.header = header;
    this.headerText = headerText;
    this.text = text;
    this.text1 = text1;
    this.toolbar = toolbar;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  public static HeaderBarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HeaderBarBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the layout's own root rather than parent, and
    // parent only supplies layout params. Attaching happens separately below, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.header_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HeaderBarBinding bind(View rootView) {
    // Looks up each required child; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.back;
      ImageButton back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.dropDownAnchor;
      View dropDownAnchor = ViewBindings.findChildViewById(rootView, id);
      if (dropDownAnchor == null) {
        break missingId;
      }

      // The header is not looked up: the root itself is used. The cast throws ClassCastException
      // if the root is not a RelativeLayout.
      RelativeLayout header = (RelativeLayout) rootView;

      id = R.id.header_text;
      LinearLayout headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new HeaderBarBinding((RelativeLayout) rootView, back, divider, dropDownAnchor, header,
          headerText, text, text1, toolbar);
    }
    // id still holds the ID being tried when the block broke. For example, if back and divider
    // exist but dropDownAnchor does not, this turns R.id.dropDownAnchor into its package:id/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
