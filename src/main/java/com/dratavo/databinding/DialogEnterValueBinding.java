/*
 * Binds the enter-value dialog layout, a LinearLayout root with an action button and a value input
 * from the app's UI element library. Both inflate overloads inflate the layout and pass it to
 * bind. bind checks the button and then the input, stopping at the first missing one. The private
 * constructor stores them with the root in final fields.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvizo.ui_elements.InputNewDesign;
import com.dratavo.R;

public final class DialogEnterValueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonAction;

  @NonNull
  public final InputNewDesign inputValue;

  private DialogEnterValueBinding(@NonNull LinearLayout rootView, @NonNull Button buttonAction,
      @NonNull InputNewDesign inputValue) {
    this.rootView = rootView;
    this.buttonAction = buttonAction;
    this.inputValue = inputValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEnterValueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEnterValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent passed here supplies layout parameters only; the root is added to it afterward when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_enter_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEnterValueBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Breaking out of this block skips the return, leaving id set to the child that was not found.
    missingId: {
      id = R.id.buttonAction;
      Button buttonAction = ViewBindings.findChildViewById(rootView, R.id.buttonAction);
      if (buttonAction == null) {
        break missingId;
      }

      id = R.id.inputValue;
      // The input view is checked after the button, so when both are absent the error names
      // buttonAction.
      InputNewDesign inputValue = ViewBindings.findChildViewById(rootView, R.id.inputValue);
      if (inputValue == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind is given something other than a
      // LinearLayout.
      return new DialogEnterValueBinding((LinearLayout) rootView, buttonAction, inputValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
