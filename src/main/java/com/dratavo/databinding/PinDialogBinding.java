/*
 * Builds the pin_dialog layout's binding, giving typed access to its single EditText. inflate
 * creates the view tree and hands it to bind, which rejects the tree if that field is absent.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class PinDialogBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final EditText pinDialogEdittext;

  private PinDialogBinding(LinearLayout rootView, EditText pinDialogEdittext) {
    this.rootView = rootView;
    this.pinDialogEdittext = pinDialogEdittext;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PinDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PinDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching the view, and the explicit addView below
    // does that instead. A null parent with attachToParent true therefore throws.
    View root = inflater.inflate(R.layout.pin_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PinDialogBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.pin_dialog_edittext;
      EditText pinDialogEdittext = ViewBindings.findChildViewById(rootView, id);
      if (pinDialogEdittext == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // a ClassCastException.
      return new PinDialogBinding((LinearLayout) rootView, pinDialogEdittext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
